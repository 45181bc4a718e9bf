/*
 * Shows a bottom sheet of permission switches for storage, location and Bluetooth, plus media
 * management on Android 12 and later. The first three switches show whether every permission in
 * their group is granted. Tapping an unselected switch starts the runtime request for its group;
 * for media, it shows an explainer that opens a system settings screen. The switches are read
 * again from the system in onResume and after every permission result, so grants made in Settings
 * show when the user returns. The enter button closes the sheet and notifies OnBSDListener only
 * when all four switches are selected.
 */
package com.callario.actioncam.selnelor.dv.ui.weight

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.callario.BaseApplication
import com.callario.xtugo.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MyBottomSheetDialog : BottomSheetDialogFragment() {


    /**
     * Optional; if it is never set, the enter button still dismisses the sheet but nobody is
     * notified.
     */
    private var onBSDListener: OnBSDListener? = null


    /**
     * Assigned in initView during onCreateDialog; refreshPermissionSwitches reads them, so it must
     * not run before the dialog is created.
     */
    lateinit var storagePermissionSwitch: ImageView
    lateinit var locationPermissionSwitch: ImageView
    lateinit var bluetoothPermissionSwitch: ImageView
    lateinit var mediaPermissionSwitch: ImageView
    fun setOnBSDListenerEvent(event: OnBSDListener) {
        onBSDListener = event
    }







    /**
     * Opened when the fragment is constructed, from BaseApplication's context rather than the
     * fragment's, and shared by the media-switch logic in initView.
     */
    private  val  sharedPreferences = BaseApplication.getContext().getSharedPreferences("APP-FirstOpenCheck",  Context.MODE_PRIVATE)
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inflated sheet layout replaces the default content, and the parent is null because
        // the dialog has no container yet.
        val dialog = super.onCreateDialog(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_my_bottom_sheet, null
        )
        dialog.setContentView(view)
        initView(view)
        return dialog
    }


    @SuppressLint("SuspiciousIndentation")
    private fun initView(rootView: View) {
        val enterBtn = rootView.findViewById<Button>(R.id.enter)
        storagePermissionSwitch = rootView.findViewById(R.id.storagePermissionSwitch)
        locationPermissionSwitch = rootView.findViewById(R.id.locationPermissionSwitch)
        bluetoothPermissionSwitch = rootView.findViewById(R.id.bluetoothPermissionSwitch)
        val storagePermissionLy = rootView.findViewById<ConstraintLayout>(R.id.storagePermissionLy)
        val locationPermissionLy = rootView.findViewById<ConstraintLayout>(R.id.locationPermissionLy)
        val bluetoothPermissionLy = rootView.findViewById<ConstraintLayout>(R.id.bluetoothPermissionLy)
        val mMediaPermissionLy = rootView.findViewById<ConstraintLayout>(R.id.mediaPermissionLy)
        mediaPermissionSwitch = rootView.findViewById(R.id.mediaPermissionSwitch)


        // Default everything to selected. On versions before S the media switch is never touched
        // again, so it stays selected and does not block the enter button.
        storagePermissionSwitch.isSelected = true
        locationPermissionSwitch.isSelected = true
        bluetoothPermissionSwitch.isSelected = true
        mediaPermissionSwitch.isSelected = true
            storagePermissionLy.visibility = View.VISIBLE
            locationPermissionLy.visibility = View.VISIBLE
            bluetoothPermissionLy.visibility = View.VISIBLE

        // The media row is hidden unless the API-31 branch below shows it, because
        // MediaStore.canManageMedia exists only from that level.
        mMediaPermissionLy.visibility = View.GONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val isFirstOpen = sharedPreferences.getBoolean("isHomeActivityFirstOpen", true)
            if (isFirstOpen) {
                // This first-open default holds only until onResume, where
                // refreshPermissionSwitches replaces it with the real canManageMedia result.
                mediaPermissionSwitch.isSelected = false
            }
            mMediaPermissionLy.visibility = View.VISIBLE

        }

        // Overrides the defaults above with the live grant state. checkPermission2 returns true
        // for an empty array.
        storagePermissionSwitch.isSelected = checkPermission2(permissionListSTORAGE)
        locationPermissionSwitch.isSelected = checkPermission2(permissionListLOCATION)
        bluetoothPermissionSwitch.isSelected = checkPermission2(permissionListBLUETOOTH)
            storagePermissionSwitch.setOnClickListener {
                if (!storagePermissionSwitch.isSelected){
                    // The result comes back through onRequestPermissionsResult, which refreshes
                    // every switch regardless of the code.
                    requestPermissions(permissionListSTORAGE, STORAGE)
                }
            }
            locationPermissionSwitch.setOnClickListener {
                if (!locationPermissionSwitch.isSelected) {
                    requestPermissions(permissionListLOCATION, LOCATION)
                }
            }
            bluetoothPermissionSwitch.setOnClickListener {
                if (!bluetoothPermissionSwitch.isSelected) {
                    requestPermissions(permissionListBLUETOOTH, BLUETOOTH)
                }
            }
        // One editor is created here and reused by the explainer's Allow button.
        val edit = sharedPreferences.edit()
        // Read once while the view is built; the click handler below captures this value instead
        // of reading the preference again.
        val isFirstOpen = sharedPreferences.getBoolean("isHomeActivityFirstOpen", true)
        mediaPermissionSwitch.setOnClickListener {
            // The explainer appears only while the switch is unselected and the flag read at build
            // time was still true.
            if (!mediaPermissionSwitch.isSelected&&isFirstOpen) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.permission_title)
                    builder.setMessage(R.string.MediaManagePermission_content)
                    builder.setPositiveButton(R.string.button_allow) { _: DialogInterface?, _: Int ->
                        requestMediaManagerPermission()
                        // Clearing the flag means sheets created later no longer offer the
                        // explainer; denying leaves it true.
                        edit.putBoolean("isHomeActivityFirstOpen", false).apply()
                    }
                    builder.setNegativeButton(R.string.button_deny) { di: DialogInterface, _: Int -> di.dismiss() }
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }

            enterBtn.setOnClickListener {
                // All four must be selected. For example, with storage, location and Bluetooth
                // granted but media off on Android 12, the toast appears and the sheet stays open.
                if (storagePermissionSwitch.isSelected && locationPermissionSwitch.isSelected && bluetoothPermissionSwitch.isSelected&&mediaPermissionSwitch.isSelected) {
                    dismiss()
                    onBSDListener?.dialogDis()
                } else {
                        Toast.makeText(requireContext(), R.string.pls_set_permissiontoapp, Toast.LENGTH_SHORT).show();
                }
            }

    }


    private fun requestMediaManagerPermission() {
        // The settings screen returns no result here; the new state is picked up by
        // refreshPermissionSwitches in onResume when the user comes back.
        val intent = Intent(Settings.ACTION_REQUEST_MANAGE_MEDIA)
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun checkPermissionDia(permission: String): Boolean {
        // Checks a single permission, unlike checkPermission2, which requires a whole group.
        return ContextCompat.checkSelfPermission( requireContext(),permission) == PackageManager.PERMISSION_GRANTED
    }
 /**
  * Stops at the first permission that is not granted. A group counts as granted only if every
  * entry is, and an empty array gives true.
  */
 fun checkPermission2(permissions: Array<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(  requireContext(),it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult receives them but
     * handles every code the same way.
     */
    val STORAGE = 0x1
    val LOCATION = 0x2
    val BLUETOOTH = 0x3
    val OTHER = 0x4


    /**
     * These lists are built once when the fragment is constructed. From Android 13 (TIRAMISU) the
     * three READ_MEDIA permissions take the place of external-storage read and write.
     */
    val permissionListSTORAGE = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf<String>(
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
        )
    } else {
        arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }
    /**
     * Every branch yields the same coarse and fine location pair, so the switch checks the same
     * two permissions on all versions.
     */
    val permissionListLOCATION = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        arrayOf<String>(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf<String>(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    } else {
        arrayOf<String>(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }
    /**
     * Up to Android 11 (R) only the legacy BLUETOOTH permission is checked. From Android 12 both
     * remaining branches require scan, connect and advertise.
     */
    val permissionListBLUETOOTH = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        arrayOf<String>(
            Manifest.permission.BLUETOOTH
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf<String>(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE
        )
    } else {
        arrayOf<String>(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE
        )
    }

    /**
     * Wi-Fi and network-state permissions grouped under the OTHER request code.
     */
    val permissionListOTHER =
        arrayOf<String>(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
        )
    /**
     * Combined set for older devices: legacy storage read and write, location, Wi-Fi and network
     * state, and legacy Bluetooth.
     */
    val permissionListNoMoreThan29 =
        arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.BLUETOOTH,
        )
    /**
     * Keeps only external-storage read and swaps legacy Bluetooth for the scan, connect and
     * advertise trio.
     */
    val permissionListNoLessThan30 =
        arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.CHANGE_NETWORK_STATE,

            )
    /**
     * Same as the previous set, except the three READ_MEDIA permissions replace external-storage
     * read.
     */
    val permissionListNoLessThan33 =
        arrayOf<String>(
            // only of >= android 13
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.CHANGE_NETWORK_STATE,

            )


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Whatever the request code or grant results, every switch is simply read again from the
        // system.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        println("hsadjksahdkadkad  $requestCode")
        refreshPermissionSwitches()
    }

    /**
     * Runs when the user returns from a settings screen or a permission dialog, so grants made
     * there show on the switches.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionSwitches()
    }

    /**
     * The media switch is updated only on API 31 and later, where MediaStore.canManageMedia is
     * available; earlier it keeps its initial selected state.
     */
    private fun refreshPermissionSwitches() {
        storagePermissionSwitch.isSelected = checkPermission2(permissionListSTORAGE)
        locationPermissionSwitch.isSelected = checkPermission2(permissionListLOCATION)
        bluetoothPermissionSwitch.isSelected = checkPermission2(permissionListBLUETOOTH)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mediaPermissionSwitch.isSelected = MediaStore.canManageMedia(requireContext())
        }
    }

    /**
     * 弹出dialog引导用户去设置
     */
    private fun showPermissionRequestDialog(string: String) {
        val builder = AlertDialog.Builder(requireContext())
        // Not cancelable, so the user must pick OK, which opens this app's details page in system
        // settings, or Cancel.
        builder.setTitle(resources.getString(R.string.permisson_tips))
            .setMessage(string + " " + resources.getString(R.string.permisson_not_allowed))
            .setCancelable(false)
            .setPositiveButton(
                resources.getString(R.string.ok)
            ) { dialog, _ ->
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", requireContext().packageName, null)
                // The guide dialog is dismissed before the settings screen starts, so it is not
                // left behind on return.
                dialog.dismiss()
                startActivity(intent)
            }
            .setNegativeButton(
                resources.getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
        builder.create()
        builder.show()
    }

    /**
     * Called once the sheet has dismissed itself after every switch was selected.
     */
    interface OnBSDListener {
        fun dialogDis()
    }
}

/*
 * Hosts the connect button and reacts to a ConnectionViewModel through its Event callbacks. A
 * click first checks the stored privacy consent. Without consent it shows a dialog with tappable
 * agreement links, and with consent it calls connection(). The view model then reports back
 * through onShowLoading, onNotConnectionTargetWifi, onConnectionSuccess or onConnectionFailed. On
 * failure, the Wi-Fi state decides which error message appears.
 */
package cn.renvofen.qscase.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import cn.renvofen.caeuicore.showNotConnectedTargetWifiDialog
import cn.renvofen.caeuicore.widget.LoadingDialog
import cn.renvofen.qscase.App
import cn.renvofen.qscase.R
import cn.renvofen.qscase.databinding.FrgConnectionBinding
import cn.renvofen.qscase.getTextHighLightWithClick
import cn.renvofen.qscase.ui.BaseFragment
import cn.renvofen.qscase.ui.camera.ControlActivity
import cn.renvofen.qscase.ui.home.viewmodel.ConnectionViewModel
import kotlin.LazyThreadSafetyMode
import m.mifan.acase.core.DeviceInfo

class ConnectionFragment : BaseFragment(), ConnectionViewModel.Event {
    private lateinit var binding: FrgConnectionBinding
    private lateinit var viewModel: ConnectionViewModel

    /**
     * The dialog is built lazily because it needs a context, which a fragment does not have when
     * it is constructed. The NONE mode takes no lock, so it assumes first use happens on the main
     * thread.
     */
    private val loadingDialog by lazy(mode = LazyThreadSafetyMode.NONE) {
        LoadingDialog(requireContext())
    }

    override fun layout() = R.layout.frg_connection
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgConnectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewInit() {
        super.onViewInit()

        // The view model is built by reflection through its (LifecycleOwner, Context) constructor,
        // with this fragment as the owner. init receives this fragment, which implements the Event
        // interface whose callbacks are defined below.
        viewModel = ConnectionViewModel::class.java.getConstructor(
            LifecycleOwner::class.java,
            Context::class.java
        ).newInstance(this, requireContext()).apply {
            init(this@ConnectionFragment)
        }

        binding.viewButtonConnection.setOnClickListener {
            // 先过滤 用户是否同意用户权限和隐私政策
            if (!App.instance.hasAgreePrivacyPolicy()) {
                val messageText = getString(R.string.text_message_user_privacy_policy)
                val userAgreements = getString(R.string.text_user_agreements)
                val userPrivacyPolicy = getString(R.string.text_user_permission)
                // The helper is given the full message, each phrase, and a click action for each
                // phrase. The first phrase opens the USER_AGREEMENT page and the second opens the
                // PRIVACY_POLICY page.
                val content = getTextHighLightWithClick(messageText,
                    userAgreements, {
                        startActivity(
                            Intent(
                                requireContext(),
                                AgreementPermissionActivity::class.java
                            ).apply {
                                putExtra(
                                    AgreementPermissionActivity.CONTENT_TYPE_KEY,
                                    AgreementPermissionActivity.USER_AGREEMENT
                                )
                            }
                        )
                    }, userPrivacyPolicy, {
                        startActivity(
                            Intent(
                                requireContext(),
                                AgreementPermissionActivity::class.java
                            ).apply {
                                putExtra(
                                    AgreementPermissionActivity.CONTENT_TYPE_KEY,
                                    AgreementPermissionActivity.PRIVACY_POLICY
                                )
                            }
                        )
                    })


                // The view is inflated with no parent because the AlertDialog becomes its
                // container through setView.
                val view = layoutInflater.inflate(
                    R.layout.frg_dialog_agreemwnta_permission,
                    null, false
                )
                val tvMessageView = view.findViewById<TextView>(R.id.tvMessage)
                // The transparent highlight stops a tapped link from getting a coloured
                // background. LinkMovementMethod is what lets clickable spans in a TextView
                // receive taps at all.
                tvMessageView.highlightColor = resources.getColor(android.R.color.transparent)
                tvMessageView.movementMethod = LinkMovementMethod.getInstance()
                tvMessageView.text = content

                // Both buttons only store the consent flag; neither one starts a connection. After
                // agreeing, the user must tap the button again, and the click then takes the else
                // branch.
                AlertDialog.Builder(requireContext())
                    .setView(view)
                    .setPositiveButton(R.string.text_agree_continue) { dialog, which ->
                        App.instance.setAgreePrivacyPolicy(true)
                    }
                    .setNegativeButton(R.string.cancel) { dialog, which ->
                        App.instance.setAgreePrivacyPolicy(false)
                    }.show()
            } else {
                // Consent is already stored, so the view model starts connecting and later answers
                // through the callbacks below.
                viewModel.connection()
            }
        }
    }

    override fun onNotConnectionTargetWifi() {
        showNotConnectedTargetWifiDialog(requireContext())
    }

    /**
     * The DeviceInfo argument is not passed on; ControlActivity is started with a bare intent.
     */
    override fun onConnectionSuccess(info: DeviceInfo) {
        startActivity(Intent(requireContext(), ControlActivity::class.java))
    }

    override fun onConnectionFailed() {
        // If Wi-Fi is off or not associated, the Wi-Fi-specific message appears. Otherwise the
        // generic connection-failed message is used.
        if (!checkWifiOnAndConnected()) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.case_ui_core_wifi_connection_failed)
                .show()
        } else {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.case_ui_core_connection_failed)
                .show()
        }
    }

    @SuppressLint("MissingPermission")
    private fun checkWifiOnAndConnected(): Boolean {
        val wifiMgr =
            requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiMgr.connectionInfo
        // Both conditions must hold. A networkId of -1 from WifiInfo means the device is not
        // associated with any network, even while Wi-Fi is enabled.
        return wifiMgr.isWifiEnabled && wifiInfo.networkId != -1
    }

    override fun onShowLoading(loading: Boolean) {
        // hide() keeps the same dialog instance, so later calls can show it again without
        // rebuilding it.
        if (loading) loadingDialog.show() else loadingDialog.hide()
    }


}

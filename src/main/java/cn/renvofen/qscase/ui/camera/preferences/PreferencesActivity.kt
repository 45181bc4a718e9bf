/*
 * Shows camera preferences in a RecyclerView, driven by a PreferenceViewModel that reports back
 * through the Event callbacks this activity implements. onCreate reads the mode from the intent,
 * builds and initialises the view model, and then wires the adapter with header and item views and
 * the view model as its event handler. The view model then pushes preference lists, loading state,
 * messages and finish requests back here.
 */
package cn.renvofen.qscase.ui.camera.preferences

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import cn.renvofen.caeuicore.toast
import cn.renvofen.caeuicore.widget.LoadingDialog
import cn.renvofen.qscase.R
import cn.renvofen.qscase.databinding.ActivityPreferencesBinding
import cn.renvofen.qscase.ui.camera.CameraActivity
import cn.renvofen.qscase.ui.camera.preferences.widget.HeaderView
import cn.renvofen.qscase.ui.camera.preferences.widget.NormalPreferenceView
import kotlin.LazyThreadSafetyMode
import m.mifan.acase.core.preferences.Preference
import m.mifan.acase.core.preferences.PreferenceAdapter
import m.mifan.acase.core.preferences.PreferenceView
import m.mifan.acase.core.preferences.PreferenceViewBuilder
import m.mifan.acase.core.preferences.setupPreferences

class PreferencesActivity : CameraActivity(), PreferenceViewModel.Event {

    private lateinit var binding: ActivityPreferencesBinding
    private lateinit var viewModel: PreferenceViewModel
    /**
     * Stays -1 when the intent carries no mode.
     */
    private var currentMode: Int = -1

    /**
     * The Lazy is kept apart so onDestroy can check isInitialized without creating a dialog; NONE
     * drops locking.
     */
    private val loadingDialogLazy = lazy(LazyThreadSafetyMode.NONE) { LoadingDialog(this) }
    private val loadingDialog: LoadingDialog by loadingDialogLazy

    private lateinit var adapter: PreferenceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
        binding = ActivityPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        currentMode = intent.getIntExtra("currentMode", -1)

        binding.viewToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The lookup needs a public constructor taking exactly (LifecycleOwner, Context);
        // otherwise it throws at runtime, and this activity is passed as both arguments.
        viewModel = PreferenceViewModel::class.java.getConstructor(LifecycleOwner::class.java, Context::class.java).newInstance(this, this)
        // init runs before adapter is assigned, so any list it delivers must arrive after onCreate
        // returns.
        viewModel.init(event = this, currentMode = currentMode)

        val itemViewBuilder = object : PreferenceViewBuilder {
            override fun getHeaderView(context: Context): PreferenceView {
                return HeaderView(context)
            }

            override fun getItemView(context: Context): PreferenceView {
                return NormalPreferenceView(context)
            }
        }

        adapter = setupPreferences(
                recyclerView = binding.viewRecyclerView,
                builder = itemViewBuilder,
                event = viewModel
        )

    }

    override fun onLoadPreferences(list: List<Preference>) {
        adapter.submitList(list)
    }

    override fun onFinish() {
        finish()
    }

    override fun onLoading(work: Boolean) {
        // hide keeps the dialog for reuse; it is dismissed only in onDestroy.
        if(work) loadingDialog.show() else loadingDialog.hide()
    }

    override fun onDestroy() {
        // The check avoids building a dialog just to dismiss it.
        if (loadingDialogLazy.isInitialized()) loadingDialog.dismiss()
        super.onDestroy()
    }

    override fun onShowMessage(msg: Int) {
        toast(msg)
    }
}

/*
 * Builds the About screen from view binding and wires two rows in onViewInit. The clear-cache row
 * shows a success toast. The user-agreement row opens AgreementPermissionActivity and passes the
 * PRIVACY_POLICY content type.
 */
package cn.renvofen.qscase.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.renvofen.caeuicore.toast
import cn.renvofen.qscase.R
import cn.renvofen.qscase.databinding.FrgAboutBinding
import cn.renvofen.qscase.ui.BaseFragment

class AboutFragment:BaseFragment() {
    private lateinit var binding:FrgAboutBinding

    override fun layout(): Int {
        return R.layout.frg_about
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onViewInit reads binding, so this assignment has to come first, because reading a
        // lateinit before it is set throws.
        binding = FrgAboutBinding.inflate(inflater,container,false)
        return binding.root
    }


    override fun onViewInit() {
        super.onViewInit()

        binding.viewActionClearCache.setOnClickListener {
            it.toast(R.string.success_clean_cache)
        }

        // The extra decides the title that AgreementPermissionActivity shows, and that activity
        // also has a default for when the extra is missing.
        binding.viewUserAgreement.setOnClickListener {
            startActivity(
                Intent(requireContext(),AgreementPermissionActivity::class.java).apply {
                    putExtra(AgreementPermissionActivity.CONTENT_TYPE_KEY,AgreementPermissionActivity.PRIVACY_POLICY)
                }
            )
        }
    }
}

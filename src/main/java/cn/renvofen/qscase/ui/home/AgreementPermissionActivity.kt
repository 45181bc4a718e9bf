/*
 * Shows an agreement page. It reads a content-type int from the launching intent to pick the
 * title, loads a local HTML asset into a WebView, and closes when the back icon is tapped.
 */
package cn.renvofen.qscase.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.renvofen.qscase.R
import cn.renvofen.qscase.databinding.ActivityAgreementPermissionBinding

class AgreementPermissionActivity:AppCompatActivity() {
    private lateinit var binding:ActivityAgreementPermissionBinding
    /**
     * Callers use these keys and values to build the launching intent, and onCreate reads them
     * back.
     */
    companion object{
        const val CONTENT_TYPE_KEY = "contentType"
        const val PRIVACY_POLICY = 1
        const val USER_AGREEMENT = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgreementPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing, the type defaults to USER_AGREEMENT. Any value other than the
        // two constants matches no branch, so the layout's own title stays.
        val contentType = intent.getIntExtra(CONTENT_TYPE_KEY, USER_AGREEMENT)
        when(contentType){
            PRIVACY_POLICY -> binding.titleView.text = getString(R.string.text_title_privacy_policy)
            USER_AGREEMENT -> binding.titleView.text = getString(R.string.text_title_user_agreement)
        }
        // The asset file name comes from a string resource, so both content types load the same
        // page and only the title differs.
        binding.webView.loadUrl("file:///android_asset/${resources.getString(R.string.html_address)}")
        binding.ivBack.setOnClickListener {
            finish()
        }
    }


}

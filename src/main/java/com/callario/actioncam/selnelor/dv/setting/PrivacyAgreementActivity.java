/*
 * Displays either the user agreement or the privacy policy as a bundled HTML asset in a WebView,
 * chosen by the "type" extra and by G.systemLanguage. The control strip and welcome tip from the
 * layout are hidden.
 */
package com.callario.actioncam.selnelor.dv.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callario.G;
import com.callario.xtugo.R;

import java.util.Objects;

public class PrivacyAgreementActivity extends Activity {
    private LinearLayout pa_activity_content, pa_back;
    private LinearLayout pa_control;
    private TextView welcome_pr_tip;
    private int type = 1; //1:用户服务协议，2:隐私政策。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the theme has no action bar, so this activity needs one to
        // start.
        Objects.requireNonNull(getActionBar()).hide();
        setContentView(R.layout.activity_privacy_agreement);
        // A missing extra defaults to 1, and any value other than 1 loads the privacy policy.
        type = getIntent().getIntExtra("type", 1);
        initView();
        pa_back.setOnClickListener(view -> finish());
    }

    private void initView() {
        pa_activity_content = findViewById(R.id.pa_activity_content);
        pa_back = findViewById(R.id.pa_back);
        pa_control = pa_activity_content.findViewById(R.id.pa_control);
        pa_control.setVisibility(View.GONE);
        welcome_pr_tip = findViewById(R.id.welcome_pr_tip);
        welcome_pr_tip.setVisibility(View.GONE);
        WebView privacy_webView = findViewById(R.id.privacy_webView);
        WebSettings webSettings = privacy_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        privacy_webView.setWebViewClient(new WebViewClient());
        String text = "";
        // TextUtils.equals tolerates null, so anything but exactly "CN", null included, selects
        // the English files.
        if (TextUtils.equals(G.systemLanguage, "CN")) {
            if (type == 1) {
                text = "file:///android_asset/xtugo_useragreement_cn.html";
            } else {
                text = "file:///android_asset/xtugo_privacy_cn.html";
            }
        } else {
            if (type == 1) {
                text = "file:///android_asset/xtugo_useragreement_en.html";
            } else {
                text = "file:///android_asset/xtugo_privacy_en.html";
            }
        }
        privacy_webView.loadUrl(text);
    }
}

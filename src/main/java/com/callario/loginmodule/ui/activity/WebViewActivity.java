/*
 * Opens one page in a WebView with JavaScript on. start puts a title and a URL into the intent.
 * onCreate sets the title, installs a plain WebViewClient so followed links open inside the view
 * rather than in another app, and drives the progress bar from WebChromeClient progress. Back
 * steps through the page history first and closes the screen only when none is left.
 */
package com.callario.loginmodule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.callario.xtugo.R;
import com.callario.xtugo.databinding.ActivityWebBinding;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shows one web page (agreement, privacy policy, an announcement's link) with a progress bar.
 * Opened with {title, url}.
 */
@AndroidEntryPoint
public class WebViewActivity extends Hilt_WebViewActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private ActivityWebBinding mBinding;

    /**
     * args needs at least two entries, with the title at index 0 and the URL at index 1; fewer
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void start(Context context, String[] args) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, args[0]);
        intent.putExtra(EXTRA_URL, args[1]);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.setWebViewClient(new WebViewClient());
        mBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.progressbar.setProgress(newProgress);
                // At 100 the bar is hidden; any lower value, such as 40 on a new navigation, shows
                // it again.
                mBinding.progressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        mBinding.webview.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's own page history first, so, for example, after following two
        // links it takes two presses before the screen closes.
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

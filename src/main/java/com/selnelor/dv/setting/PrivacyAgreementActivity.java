/*
 * Shows the privacy agreement layout as a read-only page. It hides the action bar, hides the
 * layout's control area and welcome tip, and lets the back view close the screen.
 */
package com.selnelor.dv.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callario.xtugo.R;

import java.util.Objects;

public class PrivacyAgreementActivity extends Activity {
    private LinearLayout pa_activity_content, pa_back, pa_control;
    private TextView welcome_pr_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        // requireNonNull throws if the activity's theme provides no action bar.
        Objects.requireNonNull(actionBar).hide();
        setContentView(R.layout.activity_privacy_agreement);

        initView();

        pa_back.setOnClickListener(v -> finish());
    }

    private void initView() {
        pa_activity_content = findViewById(R.id.pa_activity_content);
        pa_back = findViewById(R.id.pa_back);
        // Looked up inside pa_activity_content rather than the whole window, so the control must
        // lie in that subtree or the next line fails on null.
        pa_control = pa_activity_content.findViewById(R.id.pa_control);
        welcome_pr_tip = findViewById(R.id.welcome_pr_tip);

        pa_control.setVisibility(View.GONE);
        welcome_pr_tip.setVisibility(View.GONE);
    }
}

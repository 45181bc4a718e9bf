/*
 * Collects a Wi-Fi network and an RTMP address for a custom live stream, then opens QRShowActivity
 * with them. The network comes back from ScanWifiActivity through onActivityResult. The address
 * comes from the text field's watcher. Each of these paths and the start button call
 * isLivePrepared, which restyles the start button and returns whether launching is allowed. ssid,
 * pwd and url start null, so a tap does nothing until all three are set.
 */
package com.selnelor.dv.remote_live.custom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callario.xtugo.R;
import com.selnelor.dv.remote_live.QRShowActivity;
import com.selnelor.dv.remote_live.ScanWifiActivity;
import com.selnelor.dv.ui.BA;

import java.util.Objects;

public class CustomLiveActivity extends BA {

    private TextView custom_live_wifi_name;
    /**
     * Set only from an accepted scan result; both this and pwd must be non-null before the stream
     * can start.
     */
    private String ssid;
    private String pwd;
    /**
     * Holds the field's text while it is non-empty, otherwise null; isLivePrepared also demands
     * that it begin with "rtmp".
     */
    private String url;
    private ImageView rl_start_live_image;
    private TextView rl_start_live_text;
    private LinearLayout start_live_button;
    private Toolbar custom_live_toolbar;
    private ConstraintLayout custom_live_wifi_scan;
    private EditText custom_live_rtmp_edit;

    // 当这个类被创建时调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_live);
        initView();
    }

    private void initView() {
        custom_live_wifi_name = findViewById(R.id.custom_live_wifi_name);
        custom_live_toolbar = findViewById(R.id.custom_live_toolbar);
        custom_live_toolbar.setTitle(R.string.rl_custom_setting);
        setSupportActionBar(custom_live_toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        custom_live_wifi_scan = findViewById(R.id.custom_live_wifi_scan);
        custom_live_wifi_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 718 is matched in onActivityResult, where only a result code of
                // 7181 under this request is taken.
                startActivityForResult(new Intent(CustomLiveActivity.this, ScanWifiActivity.class), 718);
            }
        });

        rl_start_live_image = findViewById(R.id.rl_start_live_image);
        rl_start_live_text = findViewById(R.id.rl_start_live_text);
        start_live_button = findViewById(R.id.start_live_button);

        start_live_button.setOnClickListener(view -> {
            // Readiness is checked again on each tap, so a click with a missing value opens
            // nothing.
            if (isLivePrepared()) {
                Intent qr_show = new Intent(this, QRShowActivity.class);
                qr_show.putExtra("ssid", ssid);
                qr_show.putExtra("pwd", pwd);
                qr_show.putExtra("url", url);
                startActivity(qr_show);
            }
        });

        custom_live_rtmp_edit = findViewById(R.id.custom_live_rtmp_edit);
        custom_live_rtmp_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field resets url to null, so a cleared address is not kept.
                if (!TextUtils.isEmpty(editable)) {
                    url = custom_live_rtmp_edit.getText().toString();

                } else {
                    url = null;
                }
                // Called here to restyle the button as the user types; the returned flag is not
                // needed.
                isLivePrepared();

            }
        });
    }

    private boolean isLivePrepared() {
        boolean code = ((ssid != null) & (pwd != null) & (url != null)) && url.startsWith("rtmp");
        if (code) {
            start_live_button.setBackgroundResource(R.drawable.live_platform_view_blue);
            rl_start_live_image.setImageResource(R.mipmap.rl_start_live_white);
            rl_start_live_text.setTextColor(Color.WHITE);
        } else {
            start_live_button.setBackgroundResource(R.drawable.live_platform_view_white);
            rl_start_live_image.setImageResource(R.mipmap.rl_start_live_black);
            rl_start_live_text.setTextColor(Color.BLACK);
        }
        return code;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match and data must be present before any extra is read; any other
        // result keeps the previously chosen network.
        if (resultCode == 7181 && ((data != null) & (requestCode == 718))) {
            custom_live_wifi_name.setText(data.getStringExtra("ssid"));
            ssid = data.getStringExtra("ssid");
            // The scan screen returns the password under "password", and it is passed on to the QR
            // screen under the key "pwd".
            pwd = data.getStringExtra("password");
            isLivePrepared();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

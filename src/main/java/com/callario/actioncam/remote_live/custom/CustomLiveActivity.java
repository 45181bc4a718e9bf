/*
 * Lets the user pick a Wi-Fi network through ScanWifiActivity and type an RTMP address, then
 * passes the network name, password and address to QRShowActivity. The three values live in
 * fields: ssid and pwd come from the scan result, and url comes from the text watcher on the
 * address box. isLivePrepared is the one readiness check. Each time any value changes it
 * recomputes readiness from url alone and restyles the start button, and the button's click calls
 * it once more before launching. The toolbar's up arrow closes the screen.
 */
package com.callario.actioncam.remote_live.custom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callario.actioncam.remote_live.QRShowActivity;
import com.callario.actioncam.remote_live.ScanWifiActivity;
import com.callario.xtugo.R;

public class CustomLiveActivity extends AppCompatActivity {
    private Toolbar custom_live_toolbar;
    private TextView custom_live_wifi_name;
    private ConstraintLayout custom_live_wifi_scan;
    private LinearLayout start_live_button;
    private ImageView rl_start_live_image;
    private TextView rl_start_live_text;
    private EditText custom_live_rtmp_edit;

    /**
     * Null until set: ssid and pwd come only from a scan result with request code 718, and url
     * only from the address box.
     */
    private String ssid, pwd, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_live);
        initView();
    }

    private void initView(){
        custom_live_wifi_name = findViewById(R.id.custom_live_wifi_name);


        custom_live_toolbar = findViewById(R.id.custom_live_toolbar);
        custom_live_toolbar.setTitle(R.string.rl_custom_setting);
        setSupportActionBar(custom_live_toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        custom_live_wifi_scan = findViewById(R.id.custom_live_wifi_scan);
        custom_live_wifi_scan.setOnClickListener(view -> {
            // The result comes back in onActivityResult, which acts only when this request code
            // 718 is paired with result code 7181.
            startActivityForResult(new Intent(CustomLiveActivity.this, ScanWifiActivity.class), 718);
        });
        rl_start_live_image = findViewById(R.id.rl_start_live_image);
        rl_start_live_text = findViewById(R.id.rl_start_live_text);
        start_live_button = findViewById(R.id.start_live_button);
        start_live_button.setOnClickListener(view -> {
            // Only url decides readiness, so ssid and pwd are forwarded even when still null
            // because no network was picked.
            if (isLivePrepared()){
                Intent intent = new Intent(this, QRShowActivity.class);
                intent.putExtra("ssid",ssid);
                intent.putExtra("pwd",pwd);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
        custom_live_rtmp_edit = findViewById(R.id.custom_live_rtmp_edit);
        custom_live_rtmp_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text overwrites url; empty text clears it.
                if (!TextUtils.isEmpty(editable)){
                    url = custom_live_rtmp_edit.getText().toString();
                } else {
                    url = null;
                }
                // Called on every edit so the button's look tracks whether the current text
                // qualifies.
                isLivePrepared();
            }
        });
    }

    private boolean isLivePrepared(){
        boolean isCanStart =  url != null && url.startsWith("rtmp");
        if (isCanStart){
            start_live_button.setBackgroundResource(R.drawable.live_platform_view_blue);
            rl_start_live_image.setImageResource(R.mipmap.rl_start_live_white);
            rl_start_live_text.setTextColor(Color.WHITE);
        }else{
            start_live_button.setBackgroundResource(R.drawable.live_platform_view_white);
            rl_start_live_image.setImageResource(R.mipmap.rl_start_live_black);
            rl_start_live_text.setTextColor(Color.BLACK);
        }
        return isCanStart;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 7181 & requestCode == 718 & data != null){
            custom_live_wifi_name.setText(data.getStringExtra("ssid"));
            ssid = data.getStringExtra("ssid");
            // The scan result's extra is named password but is forwarded to QRShowActivity under
            // pwd.
            pwd = data.getStringExtra("password");
            isLivePrepared();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home item is the up arrow enabled in initView.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

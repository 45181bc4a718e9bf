/*
 * Shows a QR code encoding the network name, password and URL from the launching intent, sized to
 * 80% of the screen width. The activity closes at once when no URL is given, and also when the
 * toolbar's up arrow is tapped.
 */
package com.callario.actioncam.remote_live;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callario.xtugo.R;

public class QRShowActivity extends AppCompatActivity {
    private static final String TAG = "QRShowActivity";
    /**
     * Found in initView, which runs only after the URL check passes.
     */
    private ImageView qr_show_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_show);

        String ssid = getIntent().getStringExtra("ssid");
        String pwd = getIntent().getStringExtra("pwd");
        String url = getIntent().getStringExtra("url");

        // Only the URL is required. A missing ssid or pwd still reaches QRContentBean and is
        // encoded as the text "null".
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        initView();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // For example, a 1080 px wide display gives 864. The same value is passed as both height
        // and width, which satisfies the equal-size check in zxingQRBitmap.
        int qrSize = (int) (dm.widthPixels * 0.8);
        QRContentBean qrContentBean = new QRContentBean(ssid, pwd, url);
        // The password is deliberately left out of this log line, although the encoded content
        // includes it.
        Log.d(TAG, "onCreate: [SSID:" + ssid + ",URL:" + url + "]");
        try {
            // A null bitmap from an encoding failure clears the image rather than throwing.
            qr_show_image.setImageBitmap(QRCodeUtil.getInstance().zxingQRBitmap(qrSize, qrSize, qrContentBean.toString()));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void initView() {
        Toolbar qr_show_toolbar = findViewById(R.id.qr_show_toolbar);
        qr_show_toolbar.setTitle(R.string.rl_scan_code_live);
        setSupportActionBar(qr_show_toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        qr_show_image = findViewById(R.id.qr_show_image);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the toolbar's up arrow.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}

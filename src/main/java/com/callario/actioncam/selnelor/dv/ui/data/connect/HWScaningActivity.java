/*
 * Scans a Wi-Fi QR code for a camera connection: an embedded scan view reads codes inside a
 * centred square, pulls the S: and P: fields out of a WIFI: payload and shows them. It hands them
 * back to the caller with result code 123, then closes after one second. The activity's lifecycle
 * calls are passed on to the scan view. A lazily built SoundPool can play one short clip.
 */
package com.callario.actioncam.selnelor.dv.ui.data.connect;

import android.content.Intent;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callario.BaseApplication;
import com.callario.xtugo.R;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

public class HWScaningActivity extends AppCompatActivity {

    int mSceenWidth;
    int mSceenHeight;
    /**
     * Side of the scan square in dp; it is scaled by screen density into pixels.
     */
    final int SCAN_FRAME_SIZE = 300;
    public static final String SCAN_RESULT = "scanResult";
    private RemoteView remoteView;
    private SoundPool soundPool = null;
    /**
     * Sample id from SoundPool.load, or -1 while no clip has been loaded.
     */
    private int vPid = -1;
    private boolean loadFinished = false;
    String ssid = "";
    String password = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwscaning);
        final TextView viewSSID=findViewById(R.id.viewSSIDhw);
        final TextView viewPSW=findViewById(R.id.viewPSWhw);
        final LinearLayout viewWifiContainer=findViewById(R.id.viewWifiContainerhw);

        float density = getResources().getDisplayMetrics().density;
        mSceenWidth = getResources().getDisplayMetrics().widthPixels;
        mSceenHeight = getResources().getDisplayMetrics().heightPixels;

        Rect rect = new Rect();
        // Centres a square of SCAN_FRAME_SIZE times density pixels. At density 3 on a 1080x2340
        // screen the side is 900, giving left 90, right 990, top 720 and bottom 1620.
        rect.left = mSceenWidth / 2 - (int)(SCAN_FRAME_SIZE * density) / 2;
        rect.right = mSceenWidth / 2 + (int)(SCAN_FRAME_SIZE * density) / 2;
        rect.top = mSceenHeight / 2 - (int)(SCAN_FRAME_SIZE * density) / 2;
        rect.bottom = mSceenHeight / 2 + (int)(SCAN_FRAME_SIZE * density) / 2;

        remoteView = new RemoteView.Builder().setContext(this)
                .setBoundingBox(rect).setFormat(8191).build();

        // Load the customized view to the activity.
        remoteView.onCreate(savedInstanceState);
        // The scan view calls this with its decoded results; only the first entry is read.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // The container is shown on every callback, including one with no usable result.
                viewWifiContainer.setVisibility(View.VISIBLE);
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty((CharSequence)result[0].getOriginalValue())) {
                    Log.e("hasjfgdjhagdj  信息",result[0].getOriginalValue());
                    String urls=result[0].getOriginalValue();
                    // All three markers must be present; any other code shows the no-Wi-Fi message
                    // and scanning continues.
                    if (urls.contains("WIFI:") && urls.contains("P:") && urls.contains("S:")){
                        // e.g. WIFI:T:WPA;S:<ssid>;P:<password>;;
                        String[] strings=urls.split(";");
                        password=subString(urls,"P:",";");
                        ssid=subString(urls,"S:",";");
                        viewSSID.setText("ssid:"+ssid);
                        viewPSW.setText("password:"+password);
                        // Stops the scan view once Wi-Fi data has been parsed.
                        remoteView.onStop();
                        if (viewWifiContainer.getVisibility()==View.VISIBLE){
                            // Nothing is returned unless the ssid is non-empty; the password may
                            // be empty for an open network.
                            if (!ssid.equals("")){
                                // Result code 123 with extras "ssid" and "password" is what the
                                // caller reads.
                                setResult(123,new Intent().putExtra("ssid",ssid).putExtra("password",password));
                                //Handler 延时启动
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {

                                        //execute the task
                                        finish();
                                    }
                                }, 1000);
                            }
                        }

                    }else {
                        viewSSID.setText(R.string.scan_no_wifiinfo);
                        viewPSW.setText("");
                    }
                }
            }
        });


        // Add the customized view to the page.
        FrameLayout frameLayout = findViewById(R.id.rim);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);
        ImageView viewBack = findViewById(R.id.back_img);
        // Back closes with whatever result was set so far; if no Wi-Fi code was read, the caller
        // gets the default canceled result.
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });
    }
    // Returns the text after the two-character start marker up to the next end marker.
    public String subString(String str, String strStart, String strEnd) {
        // If strEnd does not occur after the start, the text runs to the end of the string. A
        // missing start marker makes the search begin at index 1.
        int strStartIndex = str.indexOf(strStart) + 2;
        // For "WIFI:T:WPA;S:home;P:abc;;" and "S:", the start is 11 + 2 = 13, the next ";" is at
        // 17, and the result is "home"; "P:" likewise gives "abc".
        int strEndIndex = str.indexOf(strEnd, strStartIndex);
        return str.substring(strStartIndex, strEndIndex == -1 ? str.length() : strEndIndex);
    }
    /**
     * Creates the SoundPool on first use and reuses it afterwards.
     */
    private SoundPool getSoundPool() {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().build();
        }
        return soundPool;
    }

    /**
     * The first call loads the clip and plays it from the load-complete listener. Calls made while
     * loading play nothing. Later calls play it at once.
     */
    public void sound() {
        final SoundPool sound = getSoundPool();

        if (vPid == -1) {
            loadFinished = false;

            //该方法存在多个重载，可以自行查阅API文档
            vPid = sound.load(BaseApplication.getContext(), R.raw.video_sound, 0);

            sound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    loadFinished = true;


                    sound.play(vPid, 1, 1, 1, 0, 1);
                }
            });
        }

        if (loadFinished) {
            sound.play(vPid, 1, 1, 1, 0, 1);
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the scan view fails to resume, the activity closes instead of showing a dead scanner.
        try {
            remoteView.onResume();
        } catch(Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }
}

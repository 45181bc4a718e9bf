// Stand-in for the iCatch vendor player module (com.example.icatchplayerlibrary, native-backed, not served on
// Maven Central): it takes the camera file path ("path") and hands on to the app's own iCatch player screen.
package com.example.icatchplayerlibrary;

import android.app.Activity;
import android.os.Bundle;

import m.mifan.acase.icatch.IcatchVideoPlayerActivity;

public class VideoPbActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        IcatchVideoPlayerActivity.open(this, path == null ? "" : path);
        finish();
    }
}

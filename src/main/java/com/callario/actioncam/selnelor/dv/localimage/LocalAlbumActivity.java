/*
 * Hosts AlbumFragmentCaddx in the fl_local_album container of its own layout.
 */
package com.callario.actioncam.selnelor.dv.localimage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.callario.xtugo.R;
import com.callario.xtugo.databinding.ActivityLocalAlbumBinding;

/**
 * The phone's album as a screen of its own (opened from the device list): AlbumFragmentCaddx.
 */
public class LocalAlbumActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLocalAlbumBinding binding = ActivityLocalAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // After recreation the fragment manager restores the fragment by itself, and adding it
        // again would stack a second album over the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_local_album, new AlbumFragmentCaddx())
                    .commit();
        }
    }
}

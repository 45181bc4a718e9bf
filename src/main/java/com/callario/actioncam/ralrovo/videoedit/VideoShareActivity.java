/*
 * Reads a file path from the "videoPath" extra, shows the file's name as the title, and starts
 * playing it at once in the layout's video view. Save puts the file into the system album through
 * FilePathUtils and shows a toast with the result. Share turns the path into a content Uri through
 * MediaIntentHelper and offers it to other apps through a chooser.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.renvofen.caeuicore.album.MediaIntentHelper;

import com.callario.xtugo.R;
import com.callario.xtugo.databinding.ActivityVideoShareBinding;

import java.io.File;

/**
 * Shows an edited video (extra videoPath): plays it, saves it into the album's video folder, or
 * shares it.
 */
public class VideoShareActivity extends AppCompatActivity {
    private ActivityVideoShareBinding binding;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        videoPath = getIntent().getStringExtra("videoPath");
        // The extra is required: without it videoPath is null, and new File(null) throws a
        // NullPointerException here.
        binding.tvTitle.setText(new File(videoPath).getName());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.videoview.setVideoPath(videoPath);
        binding.videoview.start();
        binding.tvSave.setOnClickListener(v -> save());
        binding.tvShare.setOnClickListener(v -> share());
    }

    private void save() {
        boolean saved = FilePathUtils.saveVideoToSystemAlbum(videoPath, this);
        Toast.makeText(this, saved ? R.string.saved : R.string.save_failed, Toast.LENGTH_SHORT).show();
    }

    private void share() {
        Uri uri = MediaIntentHelper.INSTANCE.getUri(this, videoPath);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        // The read-grant flag lets the receiving app open the content Uri without holding a
        // storage permission of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, getString(R.string.action_share)));
    }
}

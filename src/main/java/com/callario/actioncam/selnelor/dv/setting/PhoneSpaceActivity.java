/*
 * Shows storage use of the external storage directory as a percentage ring and a formatted text
 * line. onCreate reads the total and free bytes through StatFs once and derives both displays from
 * them; nothing refreshes them later.
 */
package com.callario.actioncam.selnelor.dv.setting;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callario.actioncam.ralrovo.widget.MyCircleProgress;
import com.callario.xtugo.R;

public class PhoneSpaceActivity extends AppCompatActivity {
    private ImageView ic_back;
    private TextView mode_set_tv, device_set_tv;
    private MyCircleProgress mcp_space;
    private TextView tv_space;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_space);
        ic_back = findViewById(R.id.ic_back);
        mode_set_tv = findViewById(R.id.mode_set_tv);
        device_set_tv = findViewById(R.id.device_set_tv);
        mcp_space = findViewById(R.id.mcp_space);
        tv_space = findViewById(R.id.tv_space);
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mode_set_tv.setText(getString(R.string.mobile_storage_title));
        device_set_tv.setVisibility(View.GONE);
        long total_int = getphoneallsize();
        long free_int = getphonesize();
        // Percent used, e.g. total 64 GiB and free 16 GiB give 100.0 * 48 / 64 = 75.
        mcp_space.SetCurrent((int) (100.0 * (total_int - free_int) / total_int));
        double use_int = (total_int - free_int);
        // free_double holds the used space in GiB and total_double holds the free space in GiB.
        // They fill the hint string's first and second placeholders in that order, e.g. 48.0 and
        // 16.0. The %.1f format follows the default locale, so the decimal mark may be a comma.
        double free_double = use_int / 1024 / 1024 / 1024;
        double total_double = free_int / 1024.0D / 1024 / 1024;
        tv_space.setText(String.format(getString(R.string.mobile_storage_hint), String.format("%.1f", free_double), String.format("%.1f", total_double)));

    }



    //手机可用空间大小
    private long getphonesize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        // Both values are longs, so the byte count of a large volume does not overflow int.
        return availableBlocks * blockSize;
    }

    //手机总的空间大小
    private long getphoneallsize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long allBlocks = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSizeLong();
        long allSize = allBlocks * blockSize;
        return allSize;
    }
}

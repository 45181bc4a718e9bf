/*
 * Shows how much of the external storage volume is in use, both as a circular percentage gauge and
 * as used and free gigabytes. onCreate binds the views, retitles the header, and hides the device
 * subtitle. It then asks the two StatFs helpers for total and available bytes and derives the used
 * amount from their difference. Each helper stats the same directory separately.
 */
package com.selnelor.dv.setting;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callario.xtugo.R;
import com.selnelor.dv.ui.BA;
import com.ralrovo.widget.MyCircleProgress;

import java.io.File;

public class PhoneSpaceActivity extends BA {

    private ImageView ic_back;
    private TextView mode_set_tv;
    private TextView device_set_tv;
    private MyCircleProgress mcp_space;
    private TextView tv_space;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phone_space);

        ic_back = this.findViewById(R.id.ic_back);
        mode_set_tv = this.findViewById(R.id.mode_set_tv);
        device_set_tv = this.findViewById(R.id.device_set_tv);
        mcp_space = this.findViewById(R.id.mcp_space);
        tv_space = this.findViewById(R.id.tv_space);

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mode_set_tv.setText(getString(R.string.mobile_storage_title));
        device_set_tv.setVisibility(View.GONE);

        //总空间
        long getphoneallsize = getphoneallsize();
        //剩余空间
        long getphonesize = getphonesize();

        // Used share as a whole percent, truncated by the int cast: 64 GiB total with 16 GiB free
        // gives 48 / 64 * 100 = 75. A zero total makes 0.0 / 0 = NaN, which the cast turns into 0.
        mcp_space.SetCurrent((int) (100.0 * (double) (getphoneallsize - getphonesize) / getphoneallsize));
        // Dividing by 1024 three times turns bytes into GiB, printed with one decimal: 17179869184
        // bytes becomes "16.0". Used space fills the first slot of the format string and free
        // space the second.
        tv_space.setText(String.format(getString(R.string.mobile_storage_hint),
                String.format("%.1f", (double) (getphoneallsize - getphonesize) / 1024 / 1024 / 1024),
                String.format("%.1f", (double) getphonesize / 1024 / 1024 / 1024)));

    }



    private long getphonesize() {
        //磁盘可用大小
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // getAvailableBlocksLong counts only blocks usable by apps, so this byte figure can be
        // below the raw free space.
        return availableBlocks * blockSize;
    }

    private long getphoneallsize() {
        //磁盘总大小
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        long blockCount = stat.getBlockCountLong();
        // Block count times block size gives the volume's full capacity in bytes, the denominator
        // of the gauge.
        return blockCount * blockSize;
    }

}

/*
 * Shows one local image through a GPUImage filter chosen by an effect type, lets a seek bar tune
 * the filter's strength, and on done writes the filtered image back over the source file. open()
 * passes the path and the type as extras. init builds the filter, gives the same filter instance
 * to both the view and a FilterAdjuster, and loads the image. Each seek bar move goes through the
 * adjuster and triggers a re-render. Saving captures the rendered bitmap on a background task, and
 * the UI thread then either closes the screen or shows a failure toast.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callario.xtugo.R;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class ImageEditEffectActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_quit_select_all)
    ImageView mIvCancel;
    @BindView(R.id.iv_done)
    ImageView mIvDone;
    @BindView(R.id.iv_cover)
    GPUImageView mIvCover;
    @BindView(R.id.sb_seekbar)
    SeekBar mSbSeekbar;
    private String mSourceImagePath;
    /**
     * Wraps the same filter that mIvCover renders, so adjusting it changes the live image. It
     * stays null if init returns early, which onProgressChanged checks for.
     */
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster = null;

    private static final String ARG_PATH = "path";
    private static final String ARG_EFFECT_TYPE = "effect_type";

    public static void open(Context context, String imagePath, int effectType) {
        Intent intent = new Intent(context, ImageEditEffectActivity.class);
        intent.putExtra(ARG_PATH, imagePath);
        intent.putExtra(ARG_EFFECT_TYPE, effectType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit_effect);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mSbSeekbar.setOnSeekBarChangeListener(this);
        mSourceImagePath = intent.getStringExtra(ARG_PATH);
        // The filter is set on the view, and the action bar title is set to the effect's name,
        // before the image is loaded.
        setGPUImageFilterAdjust(intent.getIntExtra(ARG_EFFECT_TYPE, 0));
        mIvCover.setImage(Uri.fromFile(new File(mSourceImagePath)));
    }

    @OnClick({R.id.iv_done, R.id.iv_quit_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_quit_select_all:
                finish();
                break;
            case R.id.iv_done:
                saveImageForBackground();
                break;
        }
    }

    //保存
    private boolean saveImage(String dir) {
        // Returns true only when compress reports success; any exception, or an OutOfMemoryError
        // while capturing or compressing, yields false. The inner finally closes the stream before
        // the outer finally recycles the bitmap, so the bitmap is not freed while it is still
        // being written.
        Bitmap bitmap = null;
        try {
            // capture() returns the view's current rendering, so the saved file includes the
            // filter at its current strength. It waits for that rendering, which is why saving
            // runs in doInBackground.
            bitmap = mIvCover.capture();
            FileOutputStream out = new FileOutputStream(dir);
            try {
                // Writes JPEG at quality 80 to the given path. Callers pass the source path, so
                // the original file is overwritten.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {

        } finally {
            if (bitmap != null) bitmap.recycle();
        }
        return false;
    }

    /**
     * Set after a save attempt that succeeded.
     */
    public static boolean refreshImage = false;

    private void saveImageForBackground() {
        // Not cancelable, so the user cannot dismiss the dialog while the file is being written.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                //线程中执行
                return saveImage(mSourceImagePath);
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                // Runs on the UI thread with the value returned by saveImage, and refreshImage
                // takes that value, true or false.
                super.onPostExecute(saved);
                //线程中执行完成
                refreshImage = saved;
                // The dialog is dismissed and the screen closed only if the activity is not
                // already finishing. A failed save keeps the screen open and says so.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    if (saved) {
                        finish();
                    } else {
                        Toast.makeText(ImageEditEffectActivity.this, R.string.failed, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("7894654", "onProgressChanged:  -------------------   " + progress);
        // adjust turns the seek bar's progress into a value for the wrapped filter. requestRender
        // then redraws the image so the change shows at once.
        if (mFilterAdjuster != null) {
            mFilterAdjuster.adjust(progress);
        }
        mIvCover.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Each call replaces both the view's filter and the adjuster, keeping them on the same filter
     * instance.
     */
    private void setGPUImageFilterAdjust(int poi) {
        GPUImageFilter filter = getFilterEffectForType(poi);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mIvCover.setFilter(filter);
    }


    private GPUImageFilter getFilterEffectForType(int poi) {
        GPUImageFilterTools.FilterType filterType = null;
        String title = null;
        // Types are matched by number. Any type not listed, including the default 0 that init uses
        // when the extra is missing, leaves filterType null and the title unchanged.
        switch (poi) {
            case 4://亮度
                filterType = GPUImageFilterTools.FilterType.BRIGHTNESS;
                title = getResources().getString(R.string.editor_tools_brightness);
                break;
            case 5://对比度
                filterType = GPUImageFilterTools.FilterType.CONTRAST;
                title = getResources().getString(R.string.editor_tools_contrast);
                break;
            case 6://饱和度
                filterType = GPUImageFilterTools.FilterType.SATURATION;
                title = getResources().getString(R.string.editor_tools_saturation);
                break;
            case 7://锐化
                filterType = GPUImageFilterTools.FilterType.SHARPEN;
                title = getResources().getString(R.string.editor_tools_sharpness);
                break;
            case 8://曝光
                filterType = GPUImageFilterTools.FilterType.EXPOSURE;
                title = getResources().getString(R.string.editor_tools_exposure);
                break;
            case 9://色度
                filterType = GPUImageFilterTools.FilterType.HUE;
                title = getResources().getString(R.string.editor_tools_hue);
                break;
            case 18://高斯模糊
                filterType = GPUImageFilterTools.FilterType.GAUSSIAN_BLUR;
                title = getResources().getString(R.string.spec_effect_blur);
                break;
            case 19://卡通效果
                filterType = GPUImageFilterTools.FilterType.TOON;
                title = getResources().getString(R.string.spec_effect_toon);

                break;
            case 20://浮雕
                filterType = GPUImageFilterTools.FilterType.EMBOSS;
                title = getResources().getString(R.string.spec_effect_emboss);
                break;
            case 21://白平衡
                filterType = GPUImageFilterTools.FilterType.WHITE_BALANCE;
                title = getResources().getString(R.string.spec_effect_white_balance);
                break;
            case 22://草图
                filterType = GPUImageFilterTools.FilterType.SKETCH;
                title = getResources().getString(R.string.spec_effect_sketch);
                break;
        }

        // The action bar title changes only when a listed type has set a title.
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        return GPUImageFilterTools.createFilterForType(this, filterType);
    }
}

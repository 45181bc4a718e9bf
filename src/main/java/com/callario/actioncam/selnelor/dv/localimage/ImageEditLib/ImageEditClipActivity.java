/*
 * Lets the user crop one local image with the uCrop views and writes the crop back to that image's
 * own path. open() passes the path and a starting rotation as extras. onCreate binds the views,
 * and iniView loads the image, applies the rotation once loading completes, and wires the overlay
 * so each frame change updates the crop rectangle and the size label. Tapping done crops and saves
 * as JPEG. setResultUri then reports the result, asks the media scanner to index the file, posts
 * an EventBus event and closes the screen.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.xtugo.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ImageEditClipActivity extends AppCompatActivity {

    private static final String TAG = "ImageEditClipActivity";
    private static final String ARG_PATH = "path";
    private static final String ARG_ROTATION = "rotation";

    /**
     * The path must name a readable file. The rotation goes to postRotate once the image has
     * loaded; 0 means none.
     */
    public static void open(Context context, String imagePath, float rotation) {
        Intent intent = new Intent(context, ImageEditClipActivity.class);
        intent.putExtra(ARG_PATH, imagePath);
        intent.putExtra(ARG_ROTATION, rotation);
        context.startActivity(intent);
    }

    @BindView(R.id.ucv_cover)
    UCropView mUcvCover;
    @BindView(R.id.iv_quit_select_all)
    ImageView mIvCancel;
    @BindView(R.id.iv_done)
    ImageView mIvDone;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * These are taken from mUcvCover in iniView rather than bound by ButterKnife, so they are null
     * until iniView runs.
     */
    OverlayView mOverlayView;
    GestureCropImageView mGestureCropImageView;

    private String mSourceImagePath;
    /**
     * Returned with the result under CROP_RESULT_ASPECT_RATIO; nothing shown here changes it from
     * 0.
     */
    private float mCropAspectRatio = 0;
    private float mRotation = 0;
    private ProgressDialog mProgressDialog;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    int cnt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit_clip);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after ButterKnife.bind because iniView reads the bound mUcvCover and mTvSize.
        iniView();
    }

    @OnClick({R.id.iv_done, R.id.iv_quit_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_quit_select_all:
                finish();
                break;
            case R.id.iv_done:
                saveCropPhoto();
                break;
        }
    }

    private void saveCropPhoto() {
        // Quality 100 is the JPEG quality. The output goes to the Uri passed as the second
        // argument of setImageUri in iniView, which is the source path, so the crop replaces the
        // original file. On success setResultUri finishes the screen; on failure the error is only
        // logged and the screen stays open.
        mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                setResultUri(resultUri);
                Log.e(TAG, "onBitmapCropped:  -------resultUri.getPath()----------   " + resultUri.getPath());
            }

            @Override
            public void onCropFailure(Throwable throwable) {
                Log.e(TAG, "onCropFailure:  ----------------  " + throwable.toString());
            }
        });
    }

    private void setResultUri(Uri resultUri) {
        Log.e(TAG, "setResultUri:  ----------------  " + resultUri.toString());
        // The result Intent carries the output Uri as its data plus the aspect ratio extra, for a
        // caller that started this screen for a result.
        setResult(RESULT_OK, new Intent().setData(resultUri).putExtra(CROP_RESULT_ASPECT_RATIO, mCropAspectRatio));
        // Asks the system media scanner to index the rewritten file so that galleries pick up its
        // new content.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));

        // Subscribers to MessageEvent learn that the image at this path changed. For the file
        // written here, the path is the same as the source path.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setUpdateImageEditActivity(true);
        messageEvent.setPath(resultUri.getPath());
        EventBus.getDefault().post(messageEvent);
        finish();
    }

    public static final String CROP_RESULT_ASPECT_RATIO = "cropResultAspectRatio";

    private void iniView() {
        Intent intent = getIntent();
        if (intent != null) {
            mSourceImagePath = intent.getStringExtra(ARG_PATH);
            mRotation = intent.getFloatExtra(ARG_ROTATION, 0);
        }
        mOverlayView = mUcvCover.getOverlayView();
        mGestureCropImageView = mUcvCover.getCropImageView();
        mGestureCropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadComplete() {
                // A rotation of 0 skips this step and leaves the image as loaded. After postRotate
                // the image may no longer cover the crop frame, so setImageToWrapCropBounds
                // rescales and moves it until it fills the frame again.
                if (mRotation != 0) {
                    mGestureCropImageView.postRotate(mRotation);
                    mGestureCropImageView.setImageToWrapCropBounds();
                }
            }

            @Override
            public void onLoadFailure(Exception e) {
            }

            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }
        });
        // A null path makes split throw. The exception is caught and printed, so the screen opens
        // with no image instead of crashing.
        try {
            Log.e(TAG, "iniView:  -----------   "+mSourceImagePath );
            String[] filePaths = mSourceImagePath.split("/");
            String result = filePaths[filePaths.length-1].split("\\.")[0];
            FileUtils.getMediaPath();
            cnt++;
            // The first Uri is the file to load; the second, parsed from the same path, is where
            // cropAndSaveImage writes.
            mGestureCropImageView.setImageUri(Uri.fromFile(new File(mSourceImagePath)), Uri.parse(mSourceImagePath));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The frame and grid are drawn, and a target ratio of 0 with freestyle mode lets the user
        // drag the frame to any shape.
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setShowCropGrid(true);
        mOverlayView.setupCropBounds();
        mOverlayView.setTargetAspectRatio(0F);
        mOverlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE);
        mOverlayView.setOverlayViewChangeListener(new OverlayViewChangeListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                // Keeps the image view's crop rectangle in step with the overlay, so cropping and
                // wrap-to-bounds use the frame the user sees.
                mGestureCropImageView.setCropRect(cropRect);
                float v1 = cropRect.width();
                float v2 = cropRect.height();
                float currentScale = mGestureCropImageView.getCurrentScale();
                // The frame size is in view pixels, and dividing by the image's current scale
                // gives image pixels. Example: a 540 by 360 frame at scale 0.5 shows a width of
                // 1080 and a height of 720.
                mTvSize.setText(String.format("图片宽度：%s  图片高度：%s", Math.round(v1 / currentScale), Math.round(v2 / currentScale)));
            }
        });
        // Rotation comes only from the intent extra; users can pinch to zoom but cannot twist to
        // rotate.
        mGestureCropImageView.setRotateEnabled(false);
        mGestureCropImageView.setScaleEnabled(true);
        mGestureCropImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mGestureCropImageView.setImageToWrapCropBounds(true);
    }
}

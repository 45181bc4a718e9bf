/*
 * Screen that edits one local picture. It copies the picture into the cache, shows it in a
 * zoomable view, and lists tool, filter and effect entries in a horizontal list that three tabs
 * switch between. Turning and filtering go through a lazily made ImageEdit, whose progress shows a
 * blocking dialog. Clipping and the other effects open separate pages, and a clip comes back as a
 * MessageEvent that replaces the source. Path getters fall back to the cache copy, and the last
 * shown result is what the save menu copies into the ActionCam or DashCam photo folder before the
 * screen finishes.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callario.G;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.localimage.weight.SimpleTabLinearLayout;
import com.callario.actioncam.ralrovo.OldUi.playback.presenter.SSPlaybackNewPresenter;
import com.callario.xtugo.R;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoView;

public class ImageEditActivity extends AppCompatActivity implements SimpleTabLinearLayout.TabSelectListener
        , ImageEditObjAdapter.OnEditObjSelectListener, ColorFilterPreviewTask.Callback, ImageEdit.ImageEditProgressListener, Toolbar.OnMenuItemClickListener {
    private static final String ARG_PATH = "imagepath";
    private static final String TAG = ImageEditActivity.class.getSimpleName();
    @BindView(R.id.tab)
    SimpleTabLinearLayout mTab;
    @BindView(R.id.rlv_action)
    RecyclerView mRlvAction;
    @BindView(R.id.pv_cover)
    PhotoView mPvCover;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private String mImageSourcePath;//本地源文件路径
    private String mImageColorFilterPath;//滤镜后的图片路径
    private String mImageRotationPath;//旋转后的图片路径
    /**
     * Set by every refreshCover; saving and the effect page read it.
     */
    private String mImageResultPath;//效果处理后的图片路径
    private List<ImageEditObj> mFilterObjs;//滤镜效果
    private List<ImageEditObj> mEffectObjs;//特效效果
    private List<ImageEditObj> mToolsObjs;//工具效果
    /**
     * The list the adapter shows; compared by reference with mFilterObjs to decide when previews
     * must redraw.
     */
    private List<ImageEditObj> mCurrentEffectObjs;
    private ImageEditObjAdapter mEditObjAdapter;
    private ImageEdit mImageEdit;
    private ProgressDialog mProgressDialog;
    /**
     * Set by each turn so the filter tab rebuilds its previews from the turned image.
     */
    private boolean isRotation;
    /**
     * Accumulated turn in degrees, -90 per left turn and +90 per right turn, without wrapping:
     * four right turns give 360.
     */
    private float mCoverRotation;
    /**
     * Total rotation already contained in the filter output.
     */
    private float mColorFilterRotation;
    /**
     * ActionCam or DashCam, taken from the incoming path; it picks the save folder.
     */
    private String cameraType;

    /**
     * 打开图片编辑
     *
     * @param localImagePath 必须是本地绝对路径
     */
    public static void open(Context context, String localImagePath) {
        Intent intent = new Intent(context, ImageEditActivity.class);
        intent.putExtra(ARG_PATH, localImagePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        ButterKnife.bind(this);
        init();
        // The title is the part after the last '/' of mImageSourcePath, which init has already
        // replaced with the cache copy's path.
        String path = mImageSourcePath;
        String[] split = path.split("/");
        String name = split[split.length - 1];
        mToolbar.setTitle(name);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(this);
        mTab.setTabSelectListener(this);
        mTab.setSelectTabForIndex(1);
        // Registered for the clip page's MessageEvent; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void init() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mImageSourcePath = intent.getStringExtra(ARG_PATH);
        if (TextUtils.isEmpty(mImageSourcePath)) {
            return;
        }
        // Any path containing the text ActionCam counts as ActionCam; every other path counts as
        // DashCam.
        if (!mImageSourcePath.contains("ActionCam")) {
            cameraType = "DashCam";
        } else {
            cameraType = "ActionCam";
        }
        // Edits work on the copy, and the copy becomes the fallback for every path getter.
        mImageSourcePath = ImageEditFactory.copyToCachePath(this, mImageSourcePath);
        Glide.with(this).load(mImageSourcePath).dontAnimate().dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mPvCover);
        setUpActionRecycleView();
    }

    private void refreshCover(String sourePath) {
        // An empty path leaves both the cover and the result path unchanged; this is how failed
        // edits, which report null, are ignored.
        if (TextUtils.isEmpty(sourePath)) {
            return;
        }
        mImageResultPath = sourePath;
        // Caching is off because turn and filter outputs reuse fixed file names, so one path can
        // hold a new image.
        Glide.with(this).load(sourePath).dontAnimate().dontTransform()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mPvCover);

    }

    private void setUpActionRecycleView() {
        mEditObjAdapter = new ImageEditObjAdapter(this, this);
        mRlvAction.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                int item_margin = getResources().getDimensionPixelSize(R.dimen.image_edit_action_item_margin);
                int item_margin2 = getResources().getDimensionPixelSize(R.dimen.image_edit_action_item_margin2);
                RecyclerView.Adapter adapter = parent.getAdapter();
                int countIndex = -1;
                if (adapter != null) {
                    // With 5 items countIndex is 4: item 0 gets the wider margin2 on the left,
                    // item 4 gets it on the right, and the rest get margin on both sides. Without
                    // an adapter countIndex stays -1, so no item gets the wider right margin.
                    countIndex = adapter.getItemCount() - 1;
                }
                outRect.left = itemPosition == 0 ? item_margin2 : item_margin;
                outRect.right = itemPosition == countIndex ? item_margin2 : item_margin;
            }
        });
        mRlvAction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRlvAction.setAdapter(mEditObjAdapter);
        // Filter previews start here, from the source since nothing is turned yet, so thumbnails
        // can be ready before the filter tab opens.
        mFilterObjs = checkNullDatas(mFilterObjs, 2);
        new ColorFilterPreviewTask(this, getRotationImagePath(), this).execute(mFilterObjs);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onTabSelect(View tabView) {
        switch (tabView.getId()) {
            case R.id.ll_tab_1:
                mToolsObjs = checkNullDatas(mToolsObjs, 1);
                mCurrentEffectObjs = mToolsObjs;
                break;
            case R.id.ll_tab_2:
                mFilterObjs = checkNullDatas(mFilterObjs, 2);
                mCurrentEffectObjs = mFilterObjs;
                // Previews are rebuilt only if a turn happened since they were last made, so they
                // show the turned picture.
                if (isRotation) {
                    isRotation = false;
                    new ColorFilterPreviewTask(this, getRotationImagePath(), this).execute(mFilterObjs);
                }
                break;
            case R.id.ll_tab_3:
                mEffectObjs = checkNullDatas(mEffectObjs, 3);
                mCurrentEffectObjs = mEffectObjs;
                break;
        }
        mEditObjAdapter.switchDatas(mCurrentEffectObjs);
    }

    private List<ImageEditObj> checkNullDatas(List<ImageEditObj> datas, int type) {
        // Builds each list once and then keeps the same instance; onPreviewImageCallback relies on
        // that identity.
        return datas == null ? ImageEditFactory.buildImageEditObjs(this, type) : datas;
    }

    private void resetImageCover() {
        // Zooms back out only when the cover is not already at minimum scale.
        if (mPvCover.getScale() != mPvCover.getMinimumScale()) {
            mPvCover.setScale(mPvCover.getMinimumScale());
        }
    }

    private ImageEdit getImageEdit() {
        if (mImageEdit == null) {
            // The activity is the progress listener, so each turn or filter shows the dialog.
            mImageEdit = new ImageEdit(this, this);
        }
        return mImageEdit;
    }

    private String getColorFilterImagePath() {
        return TextUtils.isEmpty(mImageColorFilterPath) ? mImageSourcePath : mImageColorFilterPath;
    }

    // 获取当前最新路径
    private String getRotationImagePath() {
        return TextUtils.isEmpty(mImageRotationPath) ? mImageSourcePath : mImageRotationPath;
    }

    private void rotationImage(float rotation) {
        // Example: a filter applied after one right turn sets mColorFilterRotation to 90, and a
        // second right turn makes rotation 180, so the filter output is turned by 90; with no
        // filter the source is turned by the full 180.
        isRotation = true;
        // The filter output is turned by the angle it still lacks; the source gets the full
        // accumulated angle.
        getImageEdit().rotationImage(getColorFilterImagePath(), TextUtils.isEmpty(mImageColorFilterPath) ? rotation : rotation - mColorFilterRotation, new ImageEdit.CallBack() {
            @Override
            public void imageEditResult(String result) {
                refreshCover(result);
                // A failed turn reports null: the cover stays as it was, but mImageRotationPath is
                // cleared, so getRotationImagePath falls back to the source.
                mImageRotationPath = result;
            }
        });
    }

    @Override
    public void onEditObjSelect(int index) {
        // obj.getEffect selects the action; codes without a case do nothing.
        ImageEditObj obj = mCurrentEffectObjs.get(index);
        boolean needToOpenEditPage = false;
        switch (obj.getEffect()) {
            // Codes 1 and 2 turn the picture left and right by 90 degrees and redraw from the new
            // total angle.
            case 1:
                mCoverRotation -= 90;
                rotationImage(mCoverRotation);
                break;
            case 2:
                mCoverRotation += 90;
                rotationImage(mCoverRotation);
                break;
            case 3:
                // The clip page gets the cache copy without edits, plus the total angle.
                ImageEditClipActivity.open(this, mImageSourcePath, mCoverRotation);
                break;
            // 这些效果需要打开效果编辑页
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                // These open the effect page on the latest shown result.
                needToOpenEditPage = true;
                break;
            case 273:
                // The filter runs on the latest turned image, or on the source if nothing is
                // turned.
                getImageEdit().setColorFilter(getRotationImagePath(), obj.getFilter(), new ImageEdit.CallBack() {
                    @Override
                    public void imageEditResult(String result) {
                        refreshCover(result);
                        // The result equals the source only for an empty filter before any turn,
                        // and then no filter path is kept. A failed filter reports null, which
                        // also clears the path, so later turns start from the source.
                        mImageColorFilterPath = TextUtils.equals(mImageSourcePath, result) ? null : result;
                        // Records the angle already contained in the filter output, for later
                        // turns to subtract.
                        mColorFilterRotation = mCoverRotation;
                    }
                });
                break;
        }
        if (needToOpenEditPage) {
            ImageEditEffectActivity.open(this, getResultPath(), obj.getEffect());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The effect page sets this static flag; it is cleared here and the cover is reloaded from
        // the result path.
        if (ImageEditEffectActivity.refreshImage) {
            ImageEditEffectActivity.refreshImage = false;
            refreshCover(getResultPath());
        }
    }

    private String getResultPath() {
        return TextUtils.isEmpty(mImageResultPath) ? mImageSourcePath : mImageResultPath;
    }

    @Override
    public void onPreviewImageCallback(int index, String previewImagePath) {
        // index follows the task's publish order, which matches mFilterObjs because that same list
        // was passed to the task.
        ImageEditObj imageEditObj = mFilterObjs.get(index);
        imageEditObj.setPreviewImagePath(previewImagePath);
        // Redraws only while the filter list is the one shown.
        if (mCurrentEffectObjs != null && mCurrentEffectObjs == mFilterObjs) {
            mEditObjAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStartEdit() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Back presses and outside touches cannot close it; only onFinishEdit does.
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void onFinishEdit() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // realPath is the file name after the last slash; the result, which lies in the edit
            // cache that closing the editor clears, is copied to sdPath in the photo folder, and
            // that copy is scanned and shown in the toast.
            String realPath = getResultPath().substring(getResultPath().lastIndexOf("/") + 1);
            String sdPath = TextUtils.equals(cameraType, "ActionCam") ? G.localDCIMActionCamPhotoDataPath.toString() + "/" + realPath : G.localDCIMDashCamPhotoDataPath.toString() + "/" + realPath;
            // A turn or filter output has a fixed cache name, so if an earlier save took that name
            // this one gets a time prefix instead of overwriting it.
            if (!TextUtils.equals(getResultPath(), mImageSourcePath) && new File(sdPath).exists()) {
                // Cutting realPath's length off the end keeps the folder and its trailing slash,
                // so .../rotation.jpg becomes .../<millis>_rotation.jpg; a result that is the
                // cache copy itself keeps its name.
                sdPath = sdPath.substring(0, sdPath.length() - realPath.length()) + System.currentTimeMillis() + "_" + realPath;
            }
            ImageEditFactory.copy(getResultPath(), sdPath);
            // Android 10 (API 29) and newer use a separate routine to register the copied photo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SSPlaybackNewPresenter.downloadToDcimNoLessThan29(this, sdPath,cameraType);
            } else {
                SSPlaybackNewPresenter.downloadToDcimNoMoreThan28(this, sdPath,cameraType);
            }
            ToastUtils.show(this, sdPath);
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImageEdit != null) {
            // Clears the edit cache and stops results of edits still running from reaching this
            // screen.
            mImageEdit.release(this);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.isUpdateImageEditActivity()) {
            // The event path becomes the new source, so later edits and fallbacks start from it.
            // The clip is saved already turned by mCoverRotation, so the count starts again at 0.
            mImageSourcePath = messageEvent.getPath();
            mImageRotationPath = null;
            mImageColorFilterPath = null;
            mCoverRotation = 0;
            // mColorFilterRotation is left as is, since it is read only while
            // mImageColorFilterPath is set; refreshCover also makes the clip the new result path.
            refreshCover(messageEvent.getPath());
        }
    }
}

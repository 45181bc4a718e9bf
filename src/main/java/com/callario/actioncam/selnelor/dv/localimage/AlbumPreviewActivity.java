/*
 * Full-screen pager for browsing local album files one at a time, started through open() with a
 * list, a start position and a TYPE. onCreate binds the views, and initData then reads the extras,
 * builds the pager, and keeps currentPosition and the "n/total" title in step with the page shown.
 * From the current page the user can delete the file, edit it, share it, or tap it to open
 * TrackActivity with its path. Deleting removes the item from the in-memory list, deletes the file
 * through FileUtils, asks the media scanner to rescan, and posts a MessageFileEvent on EventBus.
 */
package com.callario.actioncam.selnelor.dv.localimage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.localimage.ImageEditLib.ImageEditActivity;
import com.callario.actioncam.selnelor.dv.refesh.AlbumItemModel;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Data.MediaNewScanTask;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter.PreviewPagerNewAdapter;
import com.callario.actioncam.ralrovo.newUi.event.MessageFileEvent;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.xtugo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumPreviewActivity extends AppCompatActivity
        implements Toolbar.OnMenuItemClickListener,
        PreviewPagerNewAdapter.OnAlbumPreviewItemClickListener{

    private static final String TAG = "AlbumPreviewActivity";

    /**
     * These Intent extra keys are shared by open() and initData, and both must use the same
     * strings.
     */
    private static final String ARG_DATA = "data";
    private static final String ARG_POSITION = "position";
    private static final String ARG_TYPE = "TYPE";

    /**
     * Read from the Intent extras in initData, and null if that extra is missing. delete removes
     * items from it in place.
     */
    private List<AlbumNewItemModel> mDatas;

    private PreviewPagerNewAdapter mAdapter;

    /**
     * The index of the page the pager last reported. It starts at the start position and is
     * updated in onPageSelected.
     */
    private int currentPosition;
    /**
     * Reads 0 when the extra is absent. It is passed to FileUtils.delete, and when it is 1,
     * CURRENT_APP_TYPE decides whether the edit button shows.
     */
    private int TYPE;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.vpager)
    ViewPager mVpager;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;

    /**
     * selectPosition is the page shown first, and TYPE is passed on to FileUtils.delete and decides
     * edit visibility. The screen pages through AlbumNewItemModel items, so the scan's items are
     * handed on as those.
     */
    public static void open(Context context, List<AlbumItemModel> datas, int selectPosition,int TYPE) {
        Intent intent = new Intent(context, AlbumPreviewActivity.class);
        ArrayList<AlbumNewItemModel> items = new ArrayList<>();
        // The loop keeps the input order, so selectPosition points at the same item in the
        // converted list.
        for (AlbumItemModel data : datas) {
            items.add(new AlbumNewItemModel(data.getPath(), data.getAddedDate(), data.getType()));
        }
        intent.putParcelableArrayListExtra(ARG_DATA, items);
        intent.putExtra(ARG_POSITION, selectPosition);
        intent.putExtra(ARG_TYPE, TYPE);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_preview);
        // bind must run before any use of mToolbar, mVpager, mIvDelete or mIvEdit, because it is
        // what assigns them.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbar.setOnMenuItemClickListener(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // If no Intent is present, the screen closes at once, and nothing below runs.
        if (intent == null) {
            Log.e(TAG, "Intent is empty!!!");
            finish();
            return;
        }
        // Missing extras fall back to position 0 and TYPE 0.
        int preSelectPosition = intent.getIntExtra(ARG_POSITION, 0);
        TYPE = intent.getIntExtra(ARG_TYPE, 0);
        currentPosition = preSelectPosition;
        mDatas = intent.getParcelableArrayListExtra(ARG_DATA);
        if (mDatas != null && mDatas.size() > 0) {
            // Edit visibility comes from the first item, not the one shown: it is hidden when that
            // item is a video or an HD video. The single | evaluates both calls.
            if(mDatas.get(0).isVideo() | mDatas.get(0).isHDVideo()){
                mIvEdit.setVisibility(View.GONE);
            }else{
                mIvEdit.setVisibility(View.VISIBLE);
            }
            // Titles are 1-based, so start position 2 in a list of 5 shows "3/5".
            syncTitle(preSelectPosition+1);
        }

        // The adapter gets this activity as its item-click listener, which leads to
        // onAlbumPreviewItemClick.
        mAdapter = new PreviewPagerNewAdapter(mDatas, this);
        mVpager.setAdapter(mAdapter);
        mVpager.setCurrentItem(preSelectPosition);
        mVpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition is what the title uses after a delete, while delete itself reads
                // the pager's current item.
                currentPosition = position;
                syncTitle(position+1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // For TYPE 1 this overrides the choice made from the first item, and edit shows only when
        // CURRENT_APP_TYPE is APP_XTU.
        if (TYPE == 1) {
            if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU){
                mIvEdit.setVisibility(View.VISIBLE);
            }else{
                mIvEdit.setVisibility(View.GONE);
            }
        }
    }

    private void syncTitle(int position) {
        // The caller passes the 1-based position. The total is the list's current size, so it
        // shrinks after a delete.
        String title = position + "/" + mDatas.size();
        setTitle(title);
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        // Deletion runs only when the user confirms. Cancel has a null listener, which only
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_file_tips)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete();
                    }
                })
                .show();
    }

    @OnClick(R.id.iv_edit)
    public void onImageEditClick() {
        // This reads the pager's current item, not currentPosition.
        int selectPosition = mVpager.getCurrentItem();
        ImageEditActivity.open(this, mDatas.get(selectPosition).getPath());
    }


    private void delete() {
        // The path is read before removal because removal shifts later items down. Deleting index
        // 2 of 5 leaves 4 items, and the old index 3 becomes index 2.
        int position = mVpager.getCurrentItem();
        String path = mDatas.get(position).getPath();
        mDatas.remove(position);
        // The adapter is notified right after the removal so the pager stops showing the removed
        // item.
        mAdapter.notifyDataSetChanged();

        FileUtils.delete(path, this,TYPE);

        //通知媒体库扫描刷新
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        MediaNewScanTask.refresh();

        // When the last file is gone, the screen closes. finish does not return, so the title
        // update and the event below still run.
        if (mDatas.size() == 0) {
            finish();
        }
        syncTitle(currentPosition + 1);
        // The event is posted on the default EventBus after the file is removed, carrying the code
        // set on it here.
        MessageFileEvent messageFileEvent = new MessageFileEvent();
        messageFileEvent.setMESSAGE_FILE_EVENT(6);
        EventBus.getDefault().post(messageFileEvent);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the share menu, and selections are handled in onMenuItemClick.
        getMenuInflater().inflate(R.menu.menu_album_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            int position = mVpager.getCurrentItem();
            AlbumNewItemModel data = mDatas.get(position);
            shareContent(data.isImage(), data.getPath());
        }
        // Returns true for every item, so any click counts as handled.
        return true;
    }

    private void shareContent(boolean isImage, String path) {
        File shareFile = new File(path);
        String type = isImage ? "image" : "video";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type + "/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this,
                    AlbumPreviewActivity.getAuthority(BaseApplication.getContext()), shareFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(new File(path));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        // The chooser is shown with an empty title.
        startActivity(Intent.createChooser(intent, ""));
    }

    public static String getAuthority(Context context) {
        // The authority is the package name plus ".FileProvider". It has to equal the authority of
        // a declared FileProvider, or getUriForFile throws.
        return context.getPackageName() + ".FileProvider";
    }

    @Override
    public void onAlbumPreviewItemClick(int position) {
        AlbumNewItemModel data = mDatas.get(position);
        String path = data.getPath();
        if (path==null){return;}
        Log.d(TAG, "onAlbumPreviewItemClick: path: " + path);

        // Any tapped item that has a path, image or video, opens TrackActivity with that path
        // under the key "LocalVideoPath".
        Intent intent = new Intent(AlbumPreviewActivity.this, TrackActivity.class);

        intent.putExtra("LocalVideoPath", path);
        startActivity(intent);
    }

}

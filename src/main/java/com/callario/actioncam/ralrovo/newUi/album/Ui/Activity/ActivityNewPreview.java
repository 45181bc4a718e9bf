/*
 * Shows a swipeable full-screen preview of a list of album items passed in an Intent, with share,
 * delete, photo-edit and video-edit actions. open() packs the list, start index and type as
 * extras. onCreate reads them, picks one of two bottom toolbars by
 * CameraParameters.CURRENT_APP_TYPE and hands the list to PreviewPagerNewAdapter. The fields
 * mData, currentPosition and TYPE are shared state: the page listener and delete() update them,
 * and the edit-button toggles read TYPE to choose between the image and video edit buttons. The
 * back key, the toolbar's up arrow and deleting the last item all go through exitAndNotify(),
 * which posts a MessageEventModel on EventBus before finishing.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvofen.caeuicore.album.MediaIntentHelper;

import com.callario.actioncam.selnelor.dv.localimage.ImageEditLib.ImageEditActivity;
import com.callario.actioncam.selnelor.dv.localimage.TrackActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.model.MessageEventModel;
import com.callario.actioncam.selnelor.dv.ui.weight.BottomButtomItem;
import com.callario.actioncam.ralrovo.OldUi.playback.model.player.OnlineAndOfflinePlayer;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Data.MediaNewScanTask;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter.PreviewPagerNewAdapter;
import com.callario.actioncam.ralrovo.newUi.album.Utils.FavoriteDatabaseUtils;
import com.callario.actioncam.ralrovo.newUi.album.Utils.FileNewUtils;
import com.callario.actioncam.ralrovo.newUi.event.MessageFileEvent;
import com.callario.actioncam.ralrovo.videoedit.VideoEditActivity;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.gkucamplayer.utils.JumpUtils;
import com.callario.xtugo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityNewPreview extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, PreviewPagerNewAdapter.OnAlbumPreviewItemClickListener {

    /**
     * Intent extra keys shared by open() and onCreate(). If the two sides used different strings,
     * onCreate would fall back to position 0, type 0 and a null list.
     */
    private static final String ARG_DATA = "data";
    private static final String ARG_POSITION = "position";
    private static final String ARG_TYPE = "TYPE";
    /**
     * Handler bound to the main looper; delete() hands it to FileNewUtils.deleteMediaFromDCIM.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "ActivityNewPreview";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.vpager)
    ViewPager mVpager;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.iv_video_edit)
    ImageView mIvVideoEdit;
    @BindView(R.id.local_album_preview)
    FrameLayout mFrameLayout;
    @BindView(R.id.local_album_preview_tool_bar)
    LinearLayout mLinearLayoutTool;
    @BindView(R.id.local_album_preview_tool_bar_yutupro)
    LinearLayout mLinearLayoutToolYutupro;
    @BindView(R.id.iv_share_yutupro)
    BottomButtomItem mIvShareYutupro;
    @BindView(R.id.iv_delete_yutupro)
    BottomButtomItem mIvDeleteYutupro;
    @BindView(R.id.iv_edit_yutupro)
    BottomButtomItem mImageEditYutupro;
    @BindView(R.id.iv_video_edit_yutupro)
    BottomButtomItem mIvVideoEditYutupro;
    /**
     * Items shown by the pager, read from the Intent and passed to the adapter; delete() removes
     * the shown item from it before notifying the adapter.
     */
    private PreviewPagerNewAdapter mAdapter;
    private List<AlbumNewItemModel> mData;
    /**
     * Index of the selected page, set in onCreate and by the page-change listener; syncTitle shows
     * it one-based.
     */
    private int currentPosition;
    /**
     * Media type of the selected item, compared with AlbumNewItemModel.TYPE_IMAGE to decide
     * whether the image or the video edit button is visible. It starts from the Intent extra, not
     * from the list.
     */
    private int TYPE;

    /**
     * open ActivityNewPreview
     *
     * @param context context.
     * @param data    List<AlbumNewItemModel>.
     * @param selectPosition start play position.
     * @param TYPE    media type of the selected item.
     */
    public static void open(Context context, List<AlbumNewItemModel> data, int selectPosition, int TYPE) {
        Intent intent = new Intent(context, ActivityNewPreview.class);
        // The cast only succeeds if the caller passes an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra(ARG_DATA, (ArrayList<? extends Parcelable>) data);
        intent.putExtra(ARG_POSITION, selectPosition);
        intent.putExtra(ARG_TYPE, TYPE);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_preview);
        // Binds the @BindView fields and the @OnClick handler through
        // ActivityNewPreview_ViewBinding; every view field is null before this call.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAndNotify();
            }
        });
        mToolbar.setOnMenuItemClickListener(this);

        Intent intent = getIntent();
        // Finishes the screen instead of reading extras from a null Intent.
        if (intent == null) {
            Log.d(TAG, "Intent is empty!!!");
            exitAndNotify();
            return;
        }
        int position = intent.getIntExtra(ARG_POSITION, 0);
        TYPE = intent.getIntExtra(ARG_TYPE, 0);
        // The YUTU app type gets the BottomButtomItem toolbar placed at the bottom left with
        // margins and hides the plain toolbar; every other type keeps the plain toolbar and hides
        // the YUTU one.
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU) {
            mFrameLayout.setBackgroundResource(R.color.local_album_bg_yutupro);
            mLinearLayoutTool.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            // The bottom margin is three times the dimension: a 16px dimension gives 48px at the
            // bottom and 16px on the left.
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.local_album_margin_yutupro) * 3;
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.local_album_margin_yutupro);
            mLinearLayoutToolYutupro.setLayoutParams(params);
            mLinearLayoutToolYutupro.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.local_album_preview_tool_bar_bg, null));
            mIvShareYutupro.setImage(R.mipmap.share_yutupro);
            mIvShareYutupro.setBtnText(getResources().getString(R.string.action_share));
            mImageEditYutupro.setImage(R.mipmap.beautify_yutupro);
            mImageEditYutupro.setBtnText(getResources().getString(R.string.photo_edit_yutupro));
            // At this point TYPE comes from the Intent extra, because the list has not been read
            // yet.
            hideIvEditYutupro();
            mIvDeleteYutupro.setImage(R.mipmap.delete_media_yutupro);
            mIvDeleteYutupro.setBtnText(getResources().getString(R.string.action_delete));
        } else {
            mLinearLayoutToolYutupro.setVisibility(View.GONE);
            hideIvEdit();
        }

        currentPosition = position;
        // The list extra must be present, because syncTitle reads mData.size() on the next line.
        mData = intent.getParcelableArrayListExtra(ARG_DATA);
        // The title is one-based: start index 2 with 5 items shows "3/5".
        syncTitle(position + 1);

        mAdapter = new PreviewPagerNewAdapter(mData, this);
        mVpager.setAdapter(mAdapter);
        // setCurrentItem runs after setAdapter so the pager already has pages to jump to.
        mVpager.setCurrentItem(position);
        mVpager.setOffscreenPageLimit(0);
        mVpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                syncTitle(currentPosition + 1);
                // The guard only skips the TYPE update for a null or empty list; the title above
                // is updated regardless.
                if (mData != null && mData.size() > 0) {
                    TYPE = mData.get(currentPosition).getType();
                    // Chooses the toggle by APP_XTU, so an app type that is neither XTU nor YUTU
                    // falls through to hideIvEditYutupro.
                    if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
                        hideIvEdit();
                    } else {
                        hideIvEditYutupro();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // exitAndNotify runs after the default handling, so the back key also posts the EventBus
        // message.
        super.onBackPressed();
        exitAndNotify();
    }

    /**
     * Shows one of the two plain edit buttons rather than hiding both: the photo editor for
     * TYPE_IMAGE, the video editor for any other type.
     */
    private void hideIvEdit() {
        if (TYPE == AlbumNewItemModel.TYPE_IMAGE) {
            mIvEdit.setVisibility(View.VISIBLE);
            mIvVideoEdit.setVisibility(View.GONE);
        } else {
            mIvEdit.setVisibility(View.GONE);
            mIvVideoEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * YUTU counterpart of hideIvEdit. Image items get the beautify button; any other type gets the
     * video button, whose icon and label are set again on every call.
     */
    private void hideIvEditYutupro() {
        if (TYPE == AlbumNewItemModel.TYPE_IMAGE) {
            mImageEditYutupro.setVisibility(View.VISIBLE);
            mIvVideoEditYutupro.setVisibility(View.GONE);
        } else {
            mIvVideoEditYutupro.setVisibility(View.VISIBLE);
            mImageEditYutupro.setVisibility(View.GONE);
            mIvVideoEditYutupro.setImage(R.mipmap.create_yutupro);
            mIvVideoEditYutupro.setBtnText(getResources().getString(R.string.action_edit));
        }
    }

    /**
     * Takes a one-based index and sets "index/total" as the activity title; mData must be
     * non-null.
     */
    private void syncTitle(int position) {
        setTitle(position + "/" + mData.size());
    }

    /**
     * Handles the buttons of both toolbars. Each branch acts on the pager's current item rather
     * than on currentPosition.
     */
    @OnClick({R.id.iv_delete, R.id.iv_edit, R.id.iv_share_yutupro, R.id.iv_video_edit, R.id.iv_delete_yutupro, R.id.iv_edit_yutupro, R.id.iv_video_edit_yutupro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
            case R.id.iv_delete_yutupro:
                // delete() runs only from the listener passed last to the tip dialog; the other
                // two listener arguments are null.
                SSDialog.showTipDialog(this, getResources().getString(R.string.warning), getResources().getString(R.string.dialog_message), getResources().getString(R.string.dialog_cancel), getResources().getString(R.string.dialog_ok),
                        false, null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delete();
                            }
                        }).show();
                break;
            case R.id.iv_edit:
            case R.id.iv_edit_yutupro:
                int currentItem = mVpager.getCurrentItem();
                ImageEditActivity.open(this, mData.get(currentItem).getPath());
                break;
            case R.id.iv_share_yutupro:
                AlbumNewItemModel model = mData.get(mVpager.getCurrentItem());
                shareContent(model.isImage(), model.getPath(), model.getFileUri());
                break;
            case R.id.iv_video_edit:
            case R.id.iv_video_edit_yutupro:
                int videoIndex = mVpager.getCurrentItem();
                VideoEditActivity.start(this, mData.get(videoIndex).getPath(), "video");
                break;
        }
    }

    /**
     * Removes the current item from disk, the favourites data, the list and the pager, then
     * refreshes the scans and notifies listeners. The path and the favourites row are read before
     * mData.remove, which shifts every later item down by one.
     */
    private void delete() {
        int currentItem = mVpager.getCurrentItem();
        String path = mData.get(currentItem).getPath();
        FileNewUtils.getInstance().deleteMediaFromDCIM(path, this,mainHandler,TYPE);

        FavoriteDatabaseUtils.getInstance().updateFavoriteDataInSpecifiedRow(mData.get(currentItem), 0);
        mData.remove(currentItem);
        mAdapter.notifyDataSetChanged();
        // Example: deleting index 4 of 5 leaves four items, so the clamp below reads index 3;
        // deleting index 1 reads the item that has moved into index 1.
        if (mData.size() > 0) {
            // The next item may slide into the same index without a page change, so TYPE is synced here.
            TYPE = mData.get(Math.min(currentItem, mData.size() - 1)).getType();
            if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
                hideIvEdit();
            } else {
                hideIvEditYutupro();
            }
        }
        // Asks the system media scanner to rescan the deleted path so the media index drops it.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);

        MediaNewScanTask.refresh();

        // finish() does not end this method, so the title update and the refresh event below still
        // run after the last item is removed.
        if (mData.size() == 0) {
            exitAndNotify();
        }
        // Uses currentPosition as last set by onCreate or the page listener; this method does not
        // change it.
        syncTitle(currentPosition + 1);

        // Posts a refresh MessageFileEvent for EventBus subscribers after every deletion.
        MessageFileEvent event = new MessageFileEvent();
        event.setMESSAGE_FILE_EVENT(MessageFileEvent.refresh);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts a MessageEventModel built with 2 and position 2 before finish(), so EventBus
     * subscribers learn that the preview closed.
     */
    private void exitAndNotify() {
        MessageEventModel messageEventModel = new MessageEventModel(2);
        messageEventModel.setPosition(2);
        EventBus.getDefault().post(messageEventModel);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the XTU app type inflates the share menu; the YUTU type shares through the button
        // in its bottom toolbar.
        if(CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
            getMenuInflater().inflate(R.menu.menu_album_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            AlbumNewItemModel model = mData.get(mVpager.getCurrentItem());
            shareContent(model.isImage(), model.getPath(), model.getFileUri());
        }
        return true;
    }

    private void shareContent(boolean isImage, String path, Uri fileUri) {
        File file = new File(path);
        String type = isImage ? "image" : "video";
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type + "/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(fileUri == null) {
                fileUri = MediaIntentHelper.INSTANCE.getUri(this, path);
            }
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, fileUri);
        } else {
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        }
        startActivity(Intent.createChooser(share, ""));
    }

    private String getAuthority(Context context) {
        return context.getPackageName() + ".FileProvider";
    }

    // Dash cam videos open the track view, all others open the player.
    @Override
    public void onAlbumPreviewItemClick(int pos) {
        // A null path does nothing; a path containing "DashCam" anywhere opens TrackActivity.
        final String path = mData.get(pos).getPath();
        if (path==null) return;
        if (path.contains("DashCam")){
            Intent intent = new Intent(this, TrackActivity.class);
            intent.putExtra("LocalVideoPath",path);
            startActivity(intent);
        }else {
            // The last argument is the file name: "/sdcard/DCIM/a.mp4" splits on "/" and its last
            // piece, "a.mp4", is passed.
            JumpUtils.gotoOnlinePlayback(this, OnlineAndOfflinePlayer.class,
                    path, path.split("/")[path.split("/").length-1]);
        }
    }
}

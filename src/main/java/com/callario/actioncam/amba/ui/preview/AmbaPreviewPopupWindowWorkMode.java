/*
 * Shows a popup that lets the user pick the camera's capture mode from a list of video or photo
 * modes and switches the camera to the chosen one. The String constructor drives the list. It
 * checks whether the current mode is a video mode, builds a RecyclerView adapter over the shared
 * list field, and changeGroupStr fills that list with one item per known video or photo mode, with
 * the current one flagged. Tapping the Video or Photo tab refills the same list. Tapping an item
 * asks the activity's presenter to set that mode, and the main-thread handler dismisses the popup
 * when the presenter reports success. The int constructor instead splits a two-digit work code and
 * toggles the group layouts, and it never builds the list or the adapter.
 */
package com.callario.actioncam.amba.ui.preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.selnelor.dv.live.adapter.CameraModelRecAdapter;
import com.callario.actioncam.selnelor.dv.live.mode.NewAppModelItem;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;

import java.util.ArrayList;

public class AmbaPreviewPopupWindowWorkMode extends PopupWindow {
    private static final String TAG = "AmbaPreviewPopupWindowWorkMode";

    private TextView tvMasterModeVideo;
    private TextView tvMasterModePhoto;
    private TextView tvMasterModeMulti;
    private ImageView ivCircleForVideo;
    private ImageView ivCircleForPhoto;
    private ImageView ivCircleForMulti;
    private LinearLayout modeGroupVideo;
    private LinearLayout modeGroupPhoto;
    private LinearLayout modeGroupMulti;
    private LinearLayout slaveModeVideoNormal;
    private LinearLayout slaveModeVideoLoop;
    private LinearLayout slaveModeVideoSlow;
    private LinearLayout slaveModeVideoTimelapse;
    private LinearLayout slaveModeQuickVideo;
    private LinearLayout slaveModePhotoSingle;
    private LinearLayout slaveModePhotoTimer;
    private LinearLayout slaveModeMultiBurst;
    private LinearLayout slaveModeMultiTimelapse;
    private LinearLayout slaveModeMultiContinuous;



    private RecyclerView itemRecyclerView;

    /**
     * Jagged table of marker views indexed by the [master][slave] digits of an int work mode, with
     * rows of 2, 3 and 4 cells. setUiByWorkMode shows a marker only if its cell holds a view.
     */
    private ImageView[][] imageMarksNo = {new ImageView[2], new ImageView[3], new ImageView[4]};

    /**
     * Handles taps on the Video and Photo tabs. Each tap rebuilds list in place for that category
     * with G.dv.Strmode flagged as current and refreshes the adapter, so the adapter must already
     * exist. Any other id, including the Multi tab, does nothing.
     */
    final private View.OnClickListener masterModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tvMasterModeVideo:
                    changeGroupStr(0);
                    removeAllList();
                    addVideoList(G.dv.Strmode);
                    Log.d("12131", "setUiByWorkMode:  --------tvMasterModeVideo--------  " + list.size());
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.tvMasterModePhoto:
                    changeGroupStr(1);
                    removeAllList();
                    addPhotoList(G.dv.Strmode);
                    Log.d("12131", "setUiByWorkMode:  --------tvMasterModePhoto--------  " + list.size());
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    private Context mContext;
    private AmbaPreviewActivity mActivity;
    /**
     * Backing list for adapter. It is cleared and refilled in place and never reassigned, so
     * notifyDataSetChanged is enough for the RecyclerView to show the new contents.
     */
    private ArrayList<NewAppModelItem> list = new ArrayList<>();
    private CameraModelRecAdapter adapter;
    private RelativeLayout circleRela1;
    private RelativeLayout circleRela2;
    private RelativeLayout circleRela3;
    private LinearLayout oldVersionLayout;

    /**
     * Runs on the main looper so that dismiss() touches the popup on the UI thread. Message 1
     * dismisses. Message 0 starts a worker thread that only logs and posts message 1 back, so it
     * also ends in a dismissal on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.d("changemodelog", "run:  -----------------    模式切换成功");
                            handler.sendEmptyMessage(1);
                        }
                    }.start();
                    break;
                case 1:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Takes a two-digit int work code, for example 12 for master 1 and slave 2. This path sets no
     * adapter on the RecyclerView.
     */
    public AmbaPreviewPopupWindowWorkMode(Context context, int currentWorkMode, AmbaPreviewActivity activity) {
        // 弹出窗体可点击
        super(LayoutInflater.from(context).inflate(R.layout.menu_work_mode, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mContext = context;
        initView();
        setUiByWorkMode(currentWorkMode);

        mActivity = activity;
    }

    /**
     * mActivity is assigned after setUiByWorkMode. The item listener installed there reads it only
     * when an item is tapped, which happens after construction has finished.
     */
    public AmbaPreviewPopupWindowWorkMode(Context context, String CurrentModel, AmbaPreviewActivity activity) {
        // 弹出窗体可点击
        super(LayoutInflater.from(context).inflate(R.layout.menu_work_mode, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;

        initView();
        setUiByWorkMode(CurrentModel);

        mActivity = activity;
    }

    private void initView() {
        setOutsideTouchable(true);
        setTouchable(true);
        // 设置popup的背景，点击屏幕其它地方，系统将dismiss这个popupWindow
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // findViews must run before setListener, because setListener attaches to the views that
        // findViews looks up.
        View contentView = getContentView();
        findViews(contentView);

        setListener();
    }

    /**
     * Hides all three circle markers first, then shows one group and its marker: 0 shows the photo
     * group, 1 the multi group and 2 the video group. Any other value leaves every marker hidden
     * and the group visibility unchanged.
     */
    private void changeGroup(int modeMaster) {

        ivCircleForPhoto.setVisibility(View.INVISIBLE);
        ivCircleForVideo.setVisibility(View.INVISIBLE);
        ivCircleForMulti.setVisibility(View.INVISIBLE);

        switch (modeMaster) {
            case 0:
                modeGroupPhoto.setVisibility(View.VISIBLE);
                ivCircleForPhoto.setVisibility(View.VISIBLE);
                modeGroupMulti.setVisibility(View.GONE);
                modeGroupVideo.setVisibility(View.GONE);
                break;
            case 1:
                modeGroupPhoto.setVisibility(View.GONE);
                modeGroupMulti.setVisibility(View.VISIBLE);
                ivCircleForMulti.setVisibility(View.VISIBLE);
                modeGroupVideo.setVisibility(View.GONE);
                break;
            case 2:
                modeGroupPhoto.setVisibility(View.GONE);
                modeGroupMulti.setVisibility(View.GONE);
                modeGroupVideo.setVisibility(View.VISIBLE);
                ivCircleForVideo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * Switches between the video (0) and photo (1) groups and rebuilds list for that category,
     * marking G.dv.Strmode as current. The chosen category's circle becomes visible and the other
     * becomes GONE. For any other value both circles end INVISIBLE and the list is left alone.
     * Requires adapter to be set, which setUiByWorkMode(String) does before its first call here.
     */
    private void changeGroupStr(int modeMaster) {

        ivCircleForPhoto.setVisibility(View.INVISIBLE);
        ivCircleForVideo.setVisibility(View.INVISIBLE);


        switch (modeMaster) {
            case 0:
                modeGroupPhoto.setVisibility(View.GONE);
                ivCircleForPhoto.setVisibility(View.GONE);
                modeGroupVideo.setVisibility(View.VISIBLE);
                ivCircleForVideo.setVisibility(View.VISIBLE);
                removeAllList();
                addVideoList(G.dv.Strmode);
                Log.d("12131", "changeGroupStr:  ---------333--------   " + list.size());
                adapter.notifyDataSetChanged();
                break;
            case 1:
                modeGroupPhoto.setVisibility(View.VISIBLE);
                ivCircleForPhoto.setVisibility(View.VISIBLE);
                modeGroupVideo.setVisibility(View.GONE);
                ivCircleForVideo.setVisibility(View.GONE);
                removeAllList();
                addPhotoList(G.dv.Strmode);
                Log.d("12131", "changeGroupStr:  ---------444--------   " + list.size());
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    private void hideAllMarker() {

    }

    private void setUiByWorkMode(int workMode) {
        hideAllMarker();

        // Example: workMode 12 gives master 1 and slave 2; row 1 has 3 cells, so index 2 is in
        // range and the marker is shown if present. workMode 35 gives master 3, which is past the
        // 3 rows, so no marker is shown.
        int modeMaster = workMode / 10;
        int modeSlave = workMode % 10;
        if (modeMaster < imageMarksNo.length && modeSlave < imageMarksNo[modeMaster].length
                && imageMarksNo[modeMaster][modeSlave] != null) {
            imageMarksNo[modeMaster][modeSlave].setVisibility(View.VISIBLE);
        }
        changeGroup(modeMaster);
    }

    private void setUiByWorkMode(String CurrentModel) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        itemRecyclerView.setLayoutManager(manager);
        int modeMaster = 0;
        // list may already hold items, so it is emptied before the adapter is built over it.
        if (list.size() != 0) {
            list.clear();
        }
        // 0 when the current mode is one of the video modes, -1 otherwise
        int flag = -1;
        // Linear search over the known video modes. A match picks the video tab (0). Anything
        // else, including a name that matches no known mode, falls back to the photo tab (1).
        for (int i = 0; i < CameraParameters.VideoModel.length; i++) {
            if (CameraParameters.VideoModel[i].equals(CurrentModel)) {
                flag = 0;
                break;
            }
        }
        if (flag == 0) {

            modeMaster = flag;
        } else {
            modeMaster = 1;
        }

        // The adapter wraps this same list object, so the fill that changeGroupStr does right
        // after is what it displays.
        adapter = new CameraModelRecAdapter(list);
        Log.d("12131", "setUiByWorkMode:  --------23121332----------   " + list.size());
        itemRecyclerView.setAdapter(adapter);
        changeGroupStr(modeMaster);
        // An item tap dismisses first, then reads the selected item's mode string. Choosing the
        // mode that is already active only posts another dismissal. Otherwise the live video view
        // is torn down before the presenter is asked to switch, and both success and failure
        // dismiss the progress dialog.
        adapter.setOnItemClickListener(new CameraModelRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dismiss();
                String SelectModel = list.get(position).getSmdStr();
                if (G.dv.Strmode.equals(SelectModel)){
                    handler.sendEmptyMessage(1);
                }else {
                    mActivity.destroyVideoView();
                    mActivity.getAmbaPreviewPresenter().setCurWorkMode(SelectModel, new AmbaRequestCallback() {
                        @Override
                        public void success() {
                            handler.sendEmptyMessage(1);
                            mActivity.dismissProgressDialog();
                        }

                        @Override
                        public void failure() {
                            Log.d("mode_debug", "Select model " + SelectModel + " failure");
                            mActivity.dismissProgressDialog();
                        }
                    });
                }

            }
        });
    }

    /**
     * Appends one item per entry of CameraParameters.VideoModel in array order, flags the one
     * equal to CurrentModel, then localizes the names across list. Callers clear list first, or
     * items would pile up. The icon is looked up by name: 'Slow Motion' maps to 'SlowRec', giving
     * 'ic_image_slowrec'. 'Quick Stories' gives 'ic_image_quick stories', which becomes
     * 'ic_image_quickstories' once spaces are removed. Resources.getIdentifier returns 0 when no
     * drawable has that name, including the bare 'ic_image_' left by an unmapped mode.
     */
    private void addVideoList(String CurrentModel) {
        for (int i = 0; i < CameraParameters.VideoModel.length; i++) {
            String ModelName = exchangeVideoModel(CameraParameters.VideoModel[i]);
            String resName = "ic_image_" + ModelName.toLowerCase();
            if (resName.contains(" ")){
                resName = resName.replaceAll(" ", "");
            }
            NewAppModelItem newAppModelItem = new NewAppModelItem(CameraParameters.VideoModel[i], mContext.getResources().getIdentifier(resName, "drawable", mContext.getPackageName()), CurrentModel.equals(CameraParameters.VideoModel[i]), CameraParameters.VideoModel[i],"Video");
            list.add(newAppModelItem);
        }
        replaceItemName(list);

    }

    /**
     * Rewrites each item's model name in place with LanguageUtil's locale string. It walks the
     * whole list, so it touches every item present, not only those just added.
     */
    public void replaceItemName(ArrayList<NewAppModelItem> list){

        for (NewAppModelItem item: list){
            String itemName = item.getModelName();
            String replaceName = LanguageUtil.getInstance().replaceLocaleString(itemName);
            item.setModelName(replaceName);
        }

    }

    /**
     * Photo counterpart of addVideoList. For example, 'Long Exposure' maps to 'Night Timelapse
     * Photo' and so to 'ic_image_nighttimelapsephoto'.
     */
    private void addPhotoList(String CurrentModel) {
        for (int i = 0; i < CameraParameters.PhotoModel.length; i++) {
            String ModelName = exchangePhotoModel(CameraParameters.PhotoModel[i]);
            String resName = "ic_image_" + ModelName.toLowerCase();
            if (resName.contains(" ")){
                resName = resName.replaceAll(" ", "");
            }
            NewAppModelItem newAppModelItem = new NewAppModelItem(CameraParameters.PhotoModel[i], mContext.getResources().getIdentifier(resName, "drawable", mContext.getPackageName()), CurrentModel.equals(CameraParameters.PhotoModel[i]), CameraParameters.PhotoModel[i], "Photo");
            list.add(newAppModelItem);
        }
        replaceItemName(list);
    }

    /**
     * Folds the compact and spaced spellings of a photo mode onto one key, which is used only to
     * build the drawable name. Unmatched names return an empty string.
     */
    private String exchangePhotoModel(String modeName){
        if (modeName.equals("NormalPhoto") || modeName.equals("Normal Photo")){
            return "NormalPhoto";
        }else if (modeName.equals("PhotoLapse") || modeName.equals("Timelapse Photo")) {
            return "PhotoLapse";
        } else if (modeName.equals("TimerPhoto") || modeName.equals("Timing Photo")) {
            return "TimerPhoto";
        } else if (modeName.equals("Burst") || modeName.equals("Burst Photo")) {
            return "Burst";
        } else if (modeName.equals("Night Photo")) {
            return "Night Photo";
        } else if (modeName.equals("Night Timelapse Photo") || modeName.equals("Long Exposure")) {
            return "Night Timelapse Photo";
        } else if (modeName.equals("Raw Photo")) {
            return "Raw Photo";
        }
        return "";
    }

    /**
     * Does the same for video modes. 'Quick video' and 'Quick Video' both map to the already
     * lowercase 'quickvideo', and 'Car Looping' maps to 'CarMode'.
     */
    private String exchangeVideoModel(String modeName){
        if (modeName.equals("NormalVideo") || modeName.equals("Normal Video")){
            return "NormalVideo";
        }else if (modeName.equals("VideoLapse") || modeName.equals("Timelapse Video")){
            return "VideoLapse";
        }else if (modeName.equals("SlowRec") || modeName.equals("Slow Motion")){
            return "SlowRec";
        }else if (modeName.equals("CarMode") || modeName.equals("Car Looping")){
            return "CarMode";
        }else if (modeName.equals("VideoPhoto") || modeName.equals("Video and Photo")){
            return "VideoPhoto";
        }else if (modeName.equals("Quick video") || modeName.equals("Quick Video")){
            return "quickvideo";
        }else if (modeName.equals("Quick Stories")){
            return "Quick Stories";
        }else if (modeName.equals("Under Water")){
            return "Under Water";
        }else if (modeName.equals("Time Stretch")){
            return "Time Stretch";
        }else if (modeName.equals("Loop Video")){
            return "Loop Video";
        }
        return "";
    }

    private void removeAllList(){
        list.clear();
    }

    /**
     * The Multi tab gets the listener too, but findViews hides it and masterModeListener ignores
     * its id.
     */
    private void setListener() {
        tvMasterModeVideo.setOnClickListener(masterModeListener);
        tvMasterModePhoto.setOnClickListener(masterModeListener);
        tvMasterModeMulti.setOnClickListener(masterModeListener);

    }

    /**
     * Looks up each view by id, then hides the Multi tab, the third circle layout and the old
     * layout, and shows the RecyclerView that setUiByWorkMode(String) fills.
     */
    private void findViews(View contentView) {

        tvMasterModeVideo = contentView.findViewById(R.id.tvMasterModeVideo);
        tvMasterModePhoto = contentView.findViewById(R.id.tvMasterModePhoto);
        tvMasterModeMulti = contentView.findViewById(R.id.tvMasterModeMulti);
        ivCircleForVideo = contentView.findViewById(R.id.ivCircleForVideo);
        ivCircleForPhoto = contentView.findViewById(R.id.ivCircleForPhoto);
        ivCircleForMulti = contentView.findViewById(R.id.ivCircleForMulti);
        modeGroupVideo = contentView.findViewById(R.id.modeGroupVideo);
        modeGroupPhoto = contentView.findViewById(R.id.modeGroupPhoto);
        modeGroupMulti = contentView.findViewById(R.id.modeGroupMulti);
        circleRela1 = contentView.findViewById(R.id.layout_1);
        circleRela2 = contentView.findViewById(R.id.layout_2);
        circleRela3 = contentView.findViewById(R.id.layout_3);
        itemRecyclerView = contentView.findViewById(R.id.item_recycler);
        oldVersionLayout = contentView.findViewById(R.id.layout_old_layout);

        tvMasterModeMulti.setVisibility(View.GONE);
        circleRela3.setVisibility(View.GONE);
        oldVersionLayout.setVisibility(View.GONE);
        itemRecyclerView.setVisibility(View.VISIBLE);
    }



}

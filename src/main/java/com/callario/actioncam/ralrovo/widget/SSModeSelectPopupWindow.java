/*
 * Shows a popup for choosing a camera work mode: a video tab and a photo tab above a list of the
 * modes stored in allList under the key "video" or "photo". The tab shown first depends on whether
 * curWorkMode is in the video list. selectModeType keeps the tab check marks, the tab text colours
 * and the adapter's contents in step whenever a tab is tapped. Picking a mode other than the
 * current one does one of two things, depending on the constructor. It either sends an SSRequest
 * built by SSCommandUtil.setCurWorkMode and forwards start, success and failure to
 * SSModeSelectCallback, or it just passes the mode to SSModeSelectLis.
 */
package com.callario.actioncam.ralrovo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.SSCommandUtil;
import com.callario.actioncam.ralrovo.util.SSRequest;
import com.callario.actioncam.ralrovo.widget.adapter.SSModeSelectPopupListAdapter;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

public class SSModeSelectPopupWindow extends PopupWindow {

    /**
     * Maps each tab key ("video" or "photo") to its modes. selectModeType looks up one of these
     * keys to refill the adapter.
     */
    private HashMap<String, ArrayList<String>> allWorkMode;
    private View video_selected;
    private View photo_selected;

    private TextView video_text;
    private TextView photo_text;

    private LinearLayout selectPopupWindow;     //整个Popup

    /**
     * Created in each constructor before the first selectModeType call, which relies on it
     * whenever allWorkMode is non-null.
     */
    private SSModeSelectPopupListAdapter adapter;
    private Context mContext;

    /**
     * @param context     上下文
     * @param curWorkMode 当前工作模式
     * @param allList     所有的工作模式列表
     * @param callBack    回调
     */
    public SSModeSelectPopupWindow(Context context, String curWorkMode, HashMap<String, ArrayList<String>> allList, SSModeSelectCallback callBack) {
        // allList must hold a non-null "video" list, and curWorkMode must be non-null. Both are
        // dereferenced unconditionally below.
        super(context);

        this.allWorkMode = allList;

        //初始化布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_mode_select_popup_view, null, false);

        //找到视图
        LinearLayout layoutVideo = contentView.findViewById(R.id.layout_ss_mode_select_popup_video);
        video_selected = contentView.findViewById(R.id.layout_ss_mode_select_popup_video_selected);

        LinearLayout layoutPhoto = contentView.findViewById(R.id.layout_ss_mode_select_popup_photo);
        photo_selected = contentView.findViewById(R.id.layout_ss_mode_select_popup_photo_selected);

        //selectModeType 需要的文字视图和上下文
        video_text = contentView.findViewById(R.id.popup_video_text);
        photo_text = contentView.findViewById(R.id.popup_photo_text);
        // mContext and the two text views must be assigned before the first selectModeType call,
        // because that method reads them to set colours.
        mContext = context;

        RecyclerView recyclerView = contentView.findViewById(R.id.layout_ss_mode_select_popup_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //判读当前工作模式 是录像  还是拍照
        boolean isVideo = allList.get("video").contains(curWorkMode);
        // Any mode not in the video list is treated as photo. For example, a curWorkMode listed
        // under neither key still opens on the photo tab with the photo list.
        adapter = new SSModeSelectPopupListAdapter(context, curWorkMode, isVideo ? allList.get("video") : allList.get("photo"));
        //设置Adapter点击事件
        adapter.setOnModeItemClickListener(mode -> {
            // Tapping the mode that is already active sends nothing. curWorkMode is the
            // constructor argument and is not changed after a successful switch.
            if (curWorkMode.equals(mode)) {
                return;
            }
            // callBack is used without a null check, so it must be supplied. Its startRequest
            // relays the startRequest hook of SSRequest.
            new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {

                @Override
                public void onSuccess(Response response) {
                    callBack.onSuccess(response, mode);
                }

                @Override
                public void onFailure(Exception e) {
                    callBack.onFailure(e);
                }

                @Override
                public void startRequest() {
                    callBack.startRequest();
                }
            }, true).requestAsync(SSCommandUtil.setCurWorkMode(mode));

        });

        // The initial selectModeType call after this replaces the adapter's list with the same
        // tab's modes, so the list and the highlighted tab start out matching.
        recyclerView.setAdapter(adapter);

        //设置当前模式为视频还是拍照
        selectModeType(video_selected, photo_selected, isVideo);

        //设置layoutVideo 和 layoutPhoto的点击事件
        layoutVideo.setOnClickListener(view -> selectModeType(video_selected, photo_selected, true));
        // Tapping a tab only switches the highlighted tab and the list shown. No request is sent
        // until a mode row is tapped.
        layoutPhoto.setOnClickListener(view -> selectModeType(video_selected, photo_selected, false));


        setContentView(contentView);
        //设置PopupWindow宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //PopupWindow获得焦点
        setFocusable(true);
        //设置PopupWindow外部可触摸
        setOutsideTouchable(true);

        //设置PopupWindow打开和关闭时的动画
        setAnimationStyle(R.style.PopupScaleAnimation);

    }

    /**
     * Uses the same layout and tab logic as the other constructor. A chosen mode is only reported
     * through callBack.onSelect, so any request to the camera is the caller's job.
     */
    public SSModeSelectPopupWindow(Context context, String curWorkMode, HashMap<String, ArrayList<String>> allList, SSModeSelectLis callBack) {
        super(context);

        this.allWorkMode = allList;

        //初始化布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_mode_select_popup_view, null, false);

        //找到视图

        LinearLayout layoutVideo = contentView.findViewById(R.id.layout_ss_mode_select_popup_video);
        LinearLayout layoutPhoto = contentView.findViewById(R.id.layout_ss_mode_select_popup_photo);

        video_selected = contentView.findViewById(R.id.layout_ss_mode_select_popup_video_selected);
        photo_selected = contentView.findViewById(R.id.layout_ss_mode_select_popup_photo_selected);

        video_text = contentView.findViewById(R.id.popup_video_text);
        photo_text = contentView.findViewById(R.id.popup_photo_text);

        selectPopupWindow = contentView.findViewById(R.id.select_popup_view);

        // Applies only when the app type is APP_YUTU. The outer view gets its own background, the
        // tab backgrounds are cleared and the check marks use the yutupro image. The black text
        // set here is then recoloured by the selectModeType call further down.
        if(CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU){
            selectPopupWindow.setBackgroundResource(R.drawable.bg_select_popup_window);

            layoutVideo.setBackground(null);
            layoutPhoto.setBackground(null);

            video_selected.setBackgroundResource(R.mipmap.motion_selected_yutupro);
            photo_selected.setBackgroundResource(R.mipmap.motion_selected_yutupro);

            video_text.setTextColor(context.getResources().getColor(R.color.black));
            photo_text.setTextColor(context.getResources().getColor(R.color.black));
        }

        mContext = context;

        RecyclerView recyclerView = contentView.findViewById(R.id.layout_ss_mode_select_popup_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //判读当前工作模式 是录像  还是拍照
        boolean isVideo = allList.get("video").contains(curWorkMode);
        adapter = new SSModeSelectPopupListAdapter(context, curWorkMode, isVideo ? allList.get("video") : allList.get("photo"));
        //设置Adapter点击事件
        adapter.setOnModeItemClickListener(mode -> {
            // Same rule as the other constructor: re-selecting the constructor's curWorkMode
            // reports nothing.
            if (curWorkMode.equals(mode)) {

                return;
            }
            callBack.onSelect(mode);

        });

        recyclerView.setAdapter(adapter);

        //设置当前模式为视频还是拍照

        selectModeType(video_selected, photo_selected, isVideo);

        //设置layoutVideo 和 layoutPhoto的点击事件
        layoutVideo.setOnClickListener(view -> {
            selectModeType(video_selected, photo_selected, true);
        });
        layoutPhoto.setOnClickListener(view -> {
            selectModeType(video_selected, photo_selected, false);
        });


        setContentView(contentView);
        //设置PopupWindow宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //PopupWindow获得焦点
        setFocusable(true);
        //设置PopupWindow外部可触摸
        setOutsideTouchable(true);

        //设置PopupWindow打开和关闭时的动画
        setAnimationStyle(R.style.PopupScaleAnimation);

    }

    /**
     * Shows the check mark for the chosen tab and hides the other one, colours the chosen text
     * black and the other gray, then, if allWorkMode is set, swaps the adapter's list. For
     * example, video=false shows photo_selected, greys video_text and loads
     * allWorkMode.get("photo"). Every call in this class passes the fields themselves as the two
     * view arguments.
     */
    private void selectModeType(View video_selected, View photo_selected, boolean video) {

        video_selected.setVisibility(video ? View.VISIBLE : View.INVISIBLE);
        video_text.setTextColor(video ? mContext.getResources().getColor(R.color.black) :mContext.getResources().getColor(R.color.gray_yutupro));
        photo_selected.setVisibility(video ? View.INVISIBLE : View.VISIBLE);
        photo_text.setTextColor(video ? mContext.getResources().getColor(R.color.gray_yutupro) :mContext.getResources().getColor(R.color.black));

        if (allWorkMode != null) {
            adapter.updateModeType(allWorkMode.get(video ? "video" : "photo"));
        }
    }

    /**
     * Marks curWorkMode as current in the adapter, then moves the tabs and the list to the group
     * that contains it, using the same video-or-photo rule as the constructors. allWorkMode must
     * hold a "video" list here. The click handlers still compare against the mode given to the
     * constructor, not this one.
     */
    @Deprecated
    public void updateCurWorkMode(String curWorkMode) {
        if (adapter != null) {
            adapter.setCurrentMode(curWorkMode);
        }

        boolean isVideo = allWorkMode.get("video").contains(curWorkMode);

        if (allWorkMode != null && adapter != null) {
            adapter.updateModeType(isVideo ? allWorkMode.get("video") : allWorkMode.get("photo"));
        }

        if (video_selected != null & photo_selected != null) {
            selectModeType(video_selected, photo_selected, isVideo);
        }


    }

    /**
     * Receives the lifecycle of the mode-change request that the first constructor sends; mode is
     * the one that was tapped.
     */
    public interface SSModeSelectCallback {

        void onSuccess(Response response, String mode);

        void onFailure(Exception e);

        void startRequest();
    }

    /**
     * Receives the tapped mode when it differs from the mode the popup was opened with.
     */
    public interface SSModeSelectLis {

        void onSelect(String curWorkMode );
    }
}

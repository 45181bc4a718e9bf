/*
 * Shows a wrap-content popup that lists the options of one setting and marks the option equal to
 * the bean's current value. The constructor chosen decides what a tap does. With
 * SSFastSettingCallback, the popup sends an asynchronous SSRequest built by
 * SSCommandUtil.setCurParam from cmd, type and the tapped value, then forwards the response or
 * exception. With SSFastSettingClickback, it only hands cmd, type and value back so the caller can
 * act. Both paths use the nested adapter, which gets the option list and current value once and
 * reports taps with the raw option text.
 */
package com.callario.actioncam.ralrovo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.SSCommandUtil;
import com.callario.actioncam.ralrovo.bean.SSecondItemBean;
import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.actioncam.ralrovo.util.SSRequest;
import com.callario.xtugo.R;

import java.util.List;

import okhttp3.Response;

public class SSFastSettingPopupWindow extends PopupWindow {


    /**
     * fastSettingCallback may be null: the command is still sent on a tap, but its outcome is
     * dropped. The tapped value is captured by the lambda so onSuccess can report which option the
     * response belongs to.
     */
    public SSFastSettingPopupWindow(Context context, String cmd, String type, SSecondItemBean itemBean, SSFastSettingCallback fastSettingCallback) {
        super(context);

        //初始化布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_fast_setting_popup_view, null, false);

        //初始化RecyclerView
        RecyclerView recyclerView = contentView.findViewById(R.id.ss_fast_setting_popup_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The current value is read only here, so the check mark shows the value at construction
        // time until a new popup is built.
        SSFastSettingPopupListAdapter listAdapter = new SSFastSettingPopupListAdapter(itemBean.getItemList(),itemBean.getCurValue());

        //设置 点击 response
        listAdapter.setOnSettingItemClickListener(value -> {
            // A new SSRequest is made for every tap, so repeated taps send repeated requests.
            // Nothing here dismisses the popup or moves the check mark after a success; that is
            // left to whoever owns the callback.
            new SSRequest().setRequestCallback(new SSRequest.SSRequestCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (fastSettingCallback != null) {
                        fastSettingCallback.onSuccess(response, value);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (fastSettingCallback != null) {
                        fastSettingCallback.onFailure(e);
                    }
                }
            }).requestAsync(SSCommandUtil.setCurParam(cmd, type, value));
        });

        recyclerView.setAdapter(listAdapter);


        // With a background drawable set and outside touch enabled, a touch outside the popup
        // dismisses it. The visible look comes only from the inflated layout, because the
        // background is transparent.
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
        setAnimationStyle(R.style.PopupExpandAnimation);
    }

    /**
     * fastSettingClickback is called directly on each tap, so it must be non-null. This path sends
     * no request itself.
     */
    public SSFastSettingPopupWindow(Context context, String cmd, String type, SSecondItemBean itemBean, SSFastSettingClickback fastSettingClickback) {
        super(context);

        //初始化布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_fast_setting_popup_view, null, false);

        //初始化RecyclerView
        RecyclerView recyclerView = contentView.findViewById(R.id.ss_fast_setting_popup_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SSFastSettingPopupListAdapter listAdapter = new SSFastSettingPopupListAdapter(itemBean.getItemList(),itemBean.getCurValue());

        //设置 点击 response
        listAdapter.setOnSettingItemClickListener(value -> fastSettingClickback.onClick(cmd, type, value));

        recyclerView.setAdapter(listAdapter);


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
        setAnimationStyle(R.style.PopupExpandAnimation);
    }

    /**
     * Builds one row per option, and getItemCount treats a null list as empty. Each bind compares
     * currentValue with the raw option to show or hide the check image. INVISIBLE is used rather
     * than GONE so that every row keeps the space for the check.
     */
    public static class SSFastSettingPopupListAdapter extends RecyclerView.Adapter<SSFastSettingPopupListAdapter.ViewHolder> {

        private List<String> fastSettingItemList;//快速设置的选项
        private String currentValue;

        private OnSettingItemClickListener onSettingItemClickListener;

        public SSFastSettingPopupListAdapter(List<String> fastSettingItemList, String currentValue) {
            this.fastSettingItemList = fastSettingItemList;
            this.currentValue = currentValue;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fast_setting_popup_recycle_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String itemText = fastSettingItemList.get(position);
            // Only the displayed label goes through SSFileUtils.changeStr. The unconverted
            // itemText is what is matched against currentValue and passed to the listener, so a
            // row with a converted label still reports its original list entry.
            holder.ss_fast_setting_popup_list_item_text.setText(SSFileUtils.getInstance().changeStr(itemText));
            // currentValue must be non-null, because equals is called on it for every bound row.
            if (currentValue.equals(itemText)) {
                holder.ss_fast_setting_popup_list_item_selected.setVisibility(View.VISIBLE);
            } else {
                holder.ss_fast_setting_popup_list_item_selected.setVisibility(View.INVISIBLE);
            }


            // The row listener is attached only if one was set before this bind. Setting a
            // listener later has no effect on rows that are already bound until they bind again.
            if (onSettingItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    onSettingItemClickListener.onSettingItemClick(itemText);
                });
            }

        }

        @Override
        public int getItemCount() {
            return fastSettingItemList == null ? 0 : fastSettingItemList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView ss_fast_setting_popup_list_item_text;

            public ImageView ss_fast_setting_popup_list_item_selected;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ss_fast_setting_popup_list_item_text = itemView.findViewById(R.id.ss_fast_setting_popup_list_item_text);
                ss_fast_setting_popup_list_item_selected = itemView.findViewById(R.id.ss_fast_setting_popup_list_item_selected);
            }
        }

        public interface OnSettingItemClickListener {

            void onSettingItemClick(String value);
        }

        public void setOnSettingItemClickListener(OnSettingItemClickListener onSettingItemClickListener) {
            this.onSettingItemClickListener = onSettingItemClickListener;
        }
    }

    /**
     * Receives the result of the request the popup sends itself; value is the option that was
     * tapped.
     */
    public interface SSFastSettingCallback {

        void onSuccess(Response response, String value);

        void onFailure(Exception e);
    }

    /**
     * Receives the setting's cmd and type together with the tapped option, so the caller can build
     * its own request.
     */
    public interface SSFastSettingClickback {
        void onClick(String cmd, String type, String value);
    }


}

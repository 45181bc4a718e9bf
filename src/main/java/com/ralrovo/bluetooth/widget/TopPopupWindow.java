/*
 * Shows a full-width popup with one row per entry in a scanned SSID list, each row holding text
 * built from the given ssid and a button. The RecyclerView adapter turns a button press into a row
 * position and passes it to the popup. The popup then calls TopPopClickCallback with that position
 * and the ssid and pwd given to the constructor.
 */
package com.ralrovo.bluetooth.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.xtugo.R;
import com.callario.BaseApplication;

import java.util.List;

public class TopPopupWindow extends PopupWindow {
    private topPopupListAdapter adapter;


    public TopPopupWindow(Context context, String ssid, List<String> scanSsidList, String pwd, TopPopClickCallback topPopClickCallback) {
        super(context);

        // Inflated with a null root, so layout params on the XML root are not applied; the width
        // and height set below decide the popup's size.
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_top_popup_view, null, false);

        RecyclerView topPopupList = popupView.findViewById(R.id.top_popup_list);
        topPopupList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new topPopupListAdapter(ssid, scanSsidList);
        topPopupList.setAdapter(adapter);

        // Each press reports only the row position. ssid and pwd are fixed at construction, so
        // every row delivers the same pair and the receiver must use the position to tell rows
        // apart.
        adapter.setOnItemClickListener(new topPopupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                topPopClickCallback.onClick(ssid, pwd, position);
            }
        });
        setContentView(popupView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with focusable and outside-touchable lets a tap outside the popup,
        // or the back key, dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupScaleAnimation);
    }

    public interface TopPopClickCallback {
        void onClick(String ssid, String pwd, int position);
    }

    /**
     * The row count comes from scanSsidList, but binding never reads the list's entries; a list of
     * three names gives three rows with identical text.
     */
    public static class topPopupListAdapter extends RecyclerView.Adapter<topPopupListAdapter.ViewHolder> {
        private List<String> scanSsidList;


        @Override
        public topPopupListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.layout_top_popup_recycle_item, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull topPopupListAdapter.ViewHolder holder, final int position) {
            // The ssid is filled into the popup_Window format string through the application
            // context, so the text does not depend on position.
            holder.popup_text.setText(BaseApplication.getContext().getString(R.string.popup_Window, ssid));
            holder.popup_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the button is clicked, not when the row is bound,
                    // so setting it after binding still takes effect; presses made while it is
                    // null are ignored.
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of an exception.
            return scanSsidList == null? 0 : scanSsidList.size();
        }
        private String ssid;

        public topPopupListAdapter(String ssid, List<String> scanSsidList){
            this.ssid = ssid;
            this.scanSsidList = scanSsidList;
        }
        public static class ViewHolder extends RecyclerView.ViewHolder{
            public TextView popup_text;
            public ImageView popup_image;
            public Button popup_button;
            /**
             * Looks up the row's views once when the row is inflated, so binding does not search
             * the layout again.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                popup_text = itemView.findViewById(R.id.popup_text);
                popup_image = itemView.findViewById(R.id.popup_image);
                popup_button = itemView.findViewById(R.id.popup_button);
            }
        }

        private OnItemClickListener onItemClickListener;
        // 点击监听器接口
        public interface OnItemClickListener {
            void onItemClick(int position);
        }

        // 设置点击监听器的方法
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }
    }
}

/*
 * Builds the non-focusable popup of album selection actions and forwards each button tap to the
 * one OnImageViewClickListener given by the caller. The constructor inflates a single layout
 * holding two button groups and shows only one of them, chosen by
 * CameraParameters.CURRENT_APP_TYPE. The APP_XTU group has favorite and delete image buttons; the
 * other group has favorite, share and delete BottomButtomItem buttons. Only the APP_XTU group
 * keeps a field, so refreshFavorite can later swap the favorite icon there and does nothing for
 * the other group.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.PopupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.weight.BottomButtomItem;
import com.callario.xtugo.R;

public class SelectPopupWindow extends PopupWindow {

    /**
     * Set only in the APP_XTU branch of the constructor and left null otherwise, which
     * refreshFavorite checks for.
     */
    private ImageView img_favorites;

    /**
     * All setup happens here, so the popup is ready to show once constructed. The listener must be
     * non-null, because every button calls it without a check.
     */
    public SelectPopupWindow(Context context, OnImageViewClickListener onImageViewClickListener){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_select_view, null, false);
        RelativeLayout layoutXTu = view.findViewById(R.id.popup_selection);
        LinearLayout layoutYUTUpro = view.findViewById(R.id.popup_selection_yutupro);
        // One group ends up VISIBLE and the other GONE, so only the listener methods of the shown
        // group can fire.
        if(CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU){
            layoutXTu.setVisibility(View.VISIBLE);
            layoutYUTUpro.setVisibility(View.GONE);
            img_favorites = view.findViewById(R.id.favorites);//收藏/取消收藏
            ImageView img_delete = view.findViewById(cn.renvofen.qscase.R.id.delete);//删除

            /**
             * 收藏／取消收藏 按钮点击事件
             */
            img_favorites.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageViewClickListener.OnFavoritesClick();
                }
            });
            /**
             * 删除 按钮点击事件
             */
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageViewClickListener.OnDeleteClick();
                }
            });
        }
        else {
            layoutYUTUpro.setVisibility(View.VISIBLE);
            layoutXTu.setVisibility(View.GONE);
            BottomButtomItem  favoriteItem = view.findViewById(R.id.iv_favorite_yutupro);//收藏/取消收藏
            favoriteItem.setImage(R.mipmap.favorites_white_yutupro);
            favoriteItem.setBtnText(context.getResources().getString(R.string.collect));
            favoriteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast holds because this listener is attached only to favoriteItem, a
                    // BottomButtomItem. Passing the item lets the caller change how it looks.
                    onImageViewClickListener.onFavoritesYUTUproClick((BottomButtomItem)view);
                }
            });
            BottomButtomItem shareItem = view.findViewById(R.id.iv_share_la_yutupro);//分享
            shareItem.setImage(R.mipmap.local_album_tool_bar_share_unselected_yutupro);
            shareItem.setBtnText(context.getResources().getString(R.string.action_share));
            shareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onImageViewClickListener.onShareYUTUproClick((BottomButtomItem)view);
                }
            });
            BottomButtomItem deleteItem = view.findViewById(R.id.iv_delete_la_yutupro);//删除
            deleteItem.setImage(R.mipmap.local_album_tool_bar_delete_unselected_yutupro);
            deleteItem.setBtnText(context.getResources().getString(R.string.action_delete));
            deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onImageViewClickListener.onDeleteYUTUproClick((BottomButtomItem)view);
                }
            });
        }
        // The popup wraps the inflated view at its own size. The transparent background lets the
        // layout's own drawing show through the popup frame.
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable, so the popup does not take input focus from the window it is shown over.
        setFocusable(false);
        //点击空白处框体不关闭
        setOutsideTouchable(false);
        //动画
        setAnimationStyle(R.style.PopupExpandAnimation);
    }

    /**
     * The first two callbacks serve the APP_XTU group. The last three serve the other group and
     * receive the tapped item.
     */
    public interface OnImageViewClickListener {
        void OnFavoritesClick();
        void OnDeleteClick();
        void onFavoritesYUTUproClick(BottomButtomItem v);
        void onShareYUTUproClick(BottomButtomItem v);
        void onDeleteYUTUproClick(BottomButtomItem v);
    }

    /**
     * In the non-APP_XTU layout img_favorites is null, so this call changes nothing.
     */
    public void refreshFavorite(int resourceId){
        if(img_favorites != null){
            img_favorites.setImageResource(resourceId);
        }
    }
}

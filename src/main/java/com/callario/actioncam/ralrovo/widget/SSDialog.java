/*
 * Builds app-styled AlertDialogs from inflated layouts, and supplies the RecyclerView adapters
 * that back its list dialogs. createSSDialog is the shared step: it wraps a content view in a
 * dialog with the ss_universal_dialog style, sets touch-outside cancelling and an optional cancel
 * listener, and leaves showing to the caller. Most other factories inflate a layout, fill its text
 * views, and wire its buttons so that any caller callback runs before the dialog is dismissed.
 * Some then show the dialog themselves; others return it unshown. The list dialogs pair a
 * fixed-type adapter with a click listener that closes the dialog and then forwards the chosen
 * item.
 */
package com.callario.actioncam.ralrovo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.bean.SSListDialogRecycleItemBean;
import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSecondItemValueBean;
import com.callario.xtugo.R;

import java.util.ArrayList;

public class SSDialog {
    public static final String TAG = "SSDialog";

    /**
     * Returns null only for a null content view. The dialog is created but not shown. Cancelable
     * keeps its default, so the back key can still cancel the dialog and fire onCancelListener
     * even when touch-outside cancelling is off.
     */
    public static AlertDialog createSSDialog(Context mContext, View customerContentView, boolean bcanceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        if (customerContentView == null) {
            return null;
        }
        AlertDialog customerDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.ss_universal_dialog);
        builder.setView(customerContentView);
        customerDialog = builder.create();
        customerDialog.setCanceledOnTouchOutside(bcanceledOnTouchOutside);
        if (onCancelListener != null) {
            customerDialog.setOnCancelListener(onCancelListener);
        }
        return customerDialog;
    }

    /**
     * Spinner dialog that a touch outside cannot close. The caller shows and dismisses it.
     */
    public static AlertDialog createProgressDialog(Context mContext, DialogInterface.OnCancelListener onCancelListener) {
        View progressDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_ss_progress, null, false);
        return createSSDialog(mContext, progressDialog, false, onCancelListener);
    }

    /**
     * Same as createProgressDialog, but inflates the progress layout variant that includes text.
     */
    public static AlertDialog createProgressDialogHasText(Context mContext, DialogInterface.OnCancelListener onCancelListener) {
        View progressDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_ss_progress_text, null, false);
        return createSSDialog(mContext, progressDialog, false, onCancelListener);
    }

    /**
     * Shows the dialog at once and returns nothing, so the caller holds no handle to it. Cancel
     * only closes it. Confirm runs confirmListener first and then closes it.
     */
    public static void showMessageTipDialog(Context mContext, String title, String contentMessage, @Nullable View.OnClickListener confirmListener) {
        View messageTipDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_ss_message_tip, null, false);
        TextView dialogTitle = messageTipDialog.findViewById(R.id.dialog_title);
        TextView messageContentMessage = messageTipDialog.findViewById(R.id.ss_dialog_message_tip_message);
        Button messageCancel = messageTipDialog.findViewById(R.id.ss_dialog_message_tip_cancel);
        Button messageConfirm = messageTipDialog.findViewById(R.id.ss_dialog_message_tip_ok);
        dialogTitle.setText(title);
        messageContentMessage.setText(contentMessage);
        // The content view is non-null here, so createSSDialog returns a dialog and the unchecked
        // dismiss and show calls below hold.
        AlertDialog messageTip = createSSDialog(mContext, messageTipDialog, false, null);
        messageCancel.setOnClickListener(v -> {
            if (messageTip != null) {
                messageTip.dismiss();
            }
        });
        messageConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            messageTip.dismiss();
        });
        messageTip.show();
    }

    /**
     * Single-button variant whose label comes from CancelName. A click runs cancelListener and
     * then dismisses. The dialog is returned unshown, so the caller must call show().
     */
    public static AlertDialog showTipNoConfirmDialog(Context mContext, String title, String contentMessage, String CancelName, boolean CancelOnTouchOutsize, DialogInterface.OnCancelListener onCancelListener
            , @Nullable View.OnClickListener cancelListener) {
        View TipNoConfirmDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_no_confirm_tip, null, false);
        TextView dialogTitle = TipNoConfirmDialog.findViewById(R.id.dialog_title);
        TextView dialogMessage = TipNoConfirmDialog.findViewById(R.id.ss_dialog_tip_message);
        Button dialogCanel = TipNoConfirmDialog.findViewById(R.id.ss_dialog_tip_cancel);
        dialogTitle.setText(title);
        dialogMessage.setText(contentMessage);
        dialogCanel.setText(CancelName);
        AlertDialog tipDialog = createSSDialog(mContext, TipNoConfirmDialog, CancelOnTouchOutsize, onCancelListener);
        dialogCanel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
        });
        return tipDialog;
    }

    /**
     * Two-button tip returned unshown. Each button runs its own optional listener and then
     * dismisses. onCancelListener fires only on a cancel, from the back key or an outside touch
     * when CancelOnTouchOutsize is true; button clicks only dismiss and never trigger it.
     */
    public static AlertDialog showTipDialog(Context mContext, String title, String contentMessage, String cancelTxt, String confirmTxt, boolean CancelOnTouchOutsize, DialogInterface.OnCancelListener onCancelListener,
                                            @Nullable View.OnClickListener cancelListener, @Nullable View.OnClickListener confirmListener) {
        View tipDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_tip, null, false);
        TextView dialogTitle = tipDialog.findViewById(R.id.dialog_title);
        TextView dialogMessage = tipDialog.findViewById(R.id.dialog_tip_message);
        Button dialogCanel = tipDialog.findViewById(R.id.dialog_tip_cancel);
        Button dialogConfirm = tipDialog.findViewById(R.id.dialog_tip_confirm);
        dialogTitle.setText(title);
        dialogMessage.setText(contentMessage);
        dialogCanel.setText(cancelTxt);
        dialogConfirm.setText(confirmTxt);
        AlertDialog ssDialog = createSSDialog(mContext, tipDialog, CancelOnTouchOutsize, onCancelListener);
        dialogCanel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            if (ssDialog != null) {
                ssDialog.dismiss();
            }
        });
        dialogConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            if (ssDialog != null) {
                ssDialog.dismiss();
            }
        });
        return ssDialog;
    }

    /**
     * Built directly rather than through createSSDialog, so touch-outside cancelling keeps the
     * platform default and no cancel listener is set. The confirm button only calls
     * confirmListener and does not dismiss; closing is left to the caller through the returned,
     * unshown dialog.
     */
    public static AlertDialog showJumpDialog(Context mContext, Drawable mResidBackground, String tipContent, @Nullable View.OnClickListener confirmListener) {
        View JumpDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_jump, null, false);
        ImageView dialogBackImage = JumpDialog.findViewById(R.id.dialog_image);
        TextView dialogContent = JumpDialog.findViewById(R.id.dialog_tips);
        Button dialogStartJumpConfirm = JumpDialog.findViewById(R.id.dialog_confirm);
        dialogBackImage.setImageDrawable(mResidBackground);
        dialogContent.setText(tipContent);
        AlertDialog jumpDialog = new AlertDialog.Builder(mContext, R.style.ss_universal_dialog).setView(JumpDialog).create();
        dialogStartJumpConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        return jumpDialog;
    }

    /**
     * Shows a file-details dialog at once and returns nothing. Only its Cancel button or a
     * back-key cancel, which also reaches onCancelListener, closes it.
     */
    public static void showFileInfoDialog(Context mContext, String title, String m_strFileName, String m_strFileSize, String m_strFileCreateTime, String fullpath, DialogInterface.OnCancelListener onCancelListener) {
        View fileInfoDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_ss_info, null, false);
        TextView dialogTitle = fileInfoDialog.findViewById(R.id.dialog_title);
        TextView messageFileName = fileInfoDialog.findViewById(R.id.ss_dialog_info_message_name);
        TextView messageFileSize = fileInfoDialog.findViewById(R.id.ss_dialog_info_message_size);
        TextView messageFileCreateTime = fileInfoDialog.findViewById(R.id.ss_dialog_info_message_create);
        TextView messageFilePath = fileInfoDialog.findViewById(R.id.ss_dialog_info_message_path);
        Button messageCancel = fileInfoDialog.findViewById(R.id.ss_dialog_info_cancel);
        dialogTitle.setText(title);
        // Each string resource is a format template, and its placeholder is filled with the
        // matching argument.
        messageFileName.setText(String.format(mContext.getString(R.string.ss_file_info_name), m_strFileName));
        messageFileSize.setText(String.format(mContext.getString(R.string.ss_file_info_size), m_strFileSize));
        messageFileCreateTime.setText(String.format(mContext.getString(R.string.ss_file_info_create), m_strFileCreateTime));
        messageFilePath.setText(String.format(mContext.getString(R.string.ss_file_info_path), fullpath));
        AlertDialog infoDialog = createSSDialog(mContext, fileInfoDialog, false, onCancelListener);
        messageCancel.setOnClickListener(v -> {
            if (infoDialog != null) {
                infoDialog.dismiss();
            }
        });
        infoDialog.show();
    }

    /**
     * Adapter whose rows all share one view type fixed at construction. FILE_OPERATE rows show an
     * icon and a label; SETTING rows show a label and a selection mark.
     */
    public static class SSListDialogRecycleAdapter extends RecyclerView.Adapter<SSListDialogRecycleAdapter.ViewHolder> {
        /**
         * Chosen once. getItemViewType returns its ordinal for every position.
         */
        private TYPE_SHOW_ITEM type;
        /**
         * Held by reference, not copied, so changes the caller makes to the list are what later
         * binds and clicks read.
         */
        ArrayList<SSListDialogRecycleItemBean> showList;
        /**
         * Must be set before rows are bound, because onBindViewHolder attaches a click handler
         * only if this is non-null at bind time.
         */
        private OnSSDialogListItemClickListener onSSDialogListItemClickListener;

        public SSListDialogRecycleAdapter(TYPE_SHOW_ITEM type, ArrayList<SSListDialogRecycleItemBean> showList) {
            this.type = type;
            this.showList = showList;
        }

        public void setOnSSDialogListItemClickListener(OnSSDialogListItemClickListener onSSDialogListItemClickListener) {
            this.onSSDialogListItemClickListener = onSSDialogListItemClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is the ordinal from getItemViewType, so this tests for FILE_OPERATE's
            // ordinal 1. Any other value, that is SETTING's 0, gets the setting row layout.
            if (viewType == TYPE_SHOW_ITEM.FILE_OPERATE.ordinal()) {
                return new OperateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ss_list_dialog_recycle_operate_item, parent, false));
            }
            return new SettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ss_list_dialog_recycle_setting_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (onSSDialogListItemClickListener != null) {
                // The lambda captures the position at bind time but reads the list when clicked,
                // so it passes whichever item sits at that index at click time.
                holder.itemView.setOnClickListener(view -> {
                    onSSDialogListItemClickListener.onItemClick(showList.get(position));
                });
            }
            SSListDialogRecycleItemBean dataBean = showList.get(position);
            if (holder instanceof SettingViewHolder) {
                SettingViewHolder itemViewHolder = (SettingViewHolder) holder;
                // A null bean leaves the row's views as they were inflated or last bound.
                if (dataBean != null) {
                    // INVISIBLE rather than GONE keeps the mark's space in the row layout.
                    itemViewHolder.ss_list_dialog_recycle_setting_item_selected.setVisibility(dataBean.isbSelected() ? View.VISIBLE : View.INVISIBLE);
                    String name = dataBean.getName();
                    // The display text is the result of SSFileUtils.changeStr. The bean keeps its
                    // own name.
                    name = SSFileUtils.getInstance().changeStr(name);
                    itemViewHolder.ss_list_dialog_recycle_setting_item_name.setText(name);
                }
            } else if (holder instanceof OperateViewHolder) {
                OperateViewHolder itemViewHolder = (OperateViewHolder) holder;
                itemViewHolder.ss_list_dialog_recycle_operate_item_name.setText(dataBean.getName());
                // The icon is chosen by comparing the row name with localized string resources, so
                // the match follows the current language. The CADDX app type picks its own
                // drawable set. A name that matches none of the three leaves the icon unchanged.
                if(CameraParameters.CURRENT_APP_TYPE==CameraParameters.APP_CADDX){
                    if (dataBean.getName().equals(BaseApplication.getContext().getString(R.string.ss_delete))) {
                        itemViewHolder.ss_list_dialog_recycle_operate_item_icon.setImageResource(R.drawable.pop_menu_icon_trash_caddx);
                    } else if (dataBean.getName().equals(BaseApplication.getContext().getString(R.string.ss_download))) {
                        itemViewHolder.ss_list_dialog_recycle_operate_item_icon.setImageResource(R.drawable.pop_menu_icon_download_caddx);
                    } else if (dataBean.getName().equals(BaseApplication.getContext().getString(R.string.ss_file_info))) {
                        itemViewHolder.ss_list_dialog_recycle_operate_item_icon.setImageResource(R.drawable.pop_menu_icon_detail_caddx);
                    }
                }else{
                    if (dataBean.getName().equals(BaseApplication.getContext().getString(R.string.ss_delete))) {
                        itemViewHolder.ss_list_dialog_recycle_operate_item_icon.setImageResource(R.drawable.pop_menu_icon_trash);
                    } else if (dataBean.getName().equals(BaseApplication.getContext().getString(R.string.ss_download))) {
                        itemViewHolder.ss_list_dialog_recycle_operate_item_icon.setImageResource(R.drawable.pop_menu_icon_download);
                    } else if (dataBean.getName().equals(BaseApplication.getContext().getString(R.string.ss_file_info))) {
                        itemViewHolder.ss_list_dialog_recycle_operate_item_icon.setImageResource(R.drawable.pop_menu_icon_detail);
                    }
                }

            }
        }

        @Override
        public int getItemViewType(int position) {
            // The same type for every position, so each adapter instance uses a single holder
            // class.
            return type.ordinal();
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return showList == null ? 0 : showList.size();
        }

        /**
         * Common base, so onCreateViewHolder can return either row holder.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public static class SettingViewHolder extends ViewHolder {
            public ImageView ss_list_dialog_recycle_setting_item_selected;
            public TextView ss_list_dialog_recycle_setting_item_name;

            public SettingViewHolder(@NonNull View itemView) {
                super(itemView);
                ss_list_dialog_recycle_setting_item_name = itemView.findViewById(R.id.ss_list_dialog_recycle_setting_item_name);
                ss_list_dialog_recycle_setting_item_selected = itemView.findViewById(R.id.ss_list_dialog_recycle_setting_item_selected);
            }
        }

        public static class OperateViewHolder extends ViewHolder {
            public ImageView ss_list_dialog_recycle_operate_item_icon;
            public TextView ss_list_dialog_recycle_operate_item_name;

            public OperateViewHolder(@NonNull View itemView) {
                super(itemView);
                ss_list_dialog_recycle_operate_item_icon = itemView.findViewById(R.id.ss_list_dialog_recycle_operate_item_icon);
                ss_list_dialog_recycle_operate_item_name = itemView.findViewById(R.id.ss_list_dialog_recycle_operate_item_name);
            }
        }

        /**
         * The ordinals double as RecyclerView view types: SETTING is 0 and FILE_OPERATE is 1.
         */
        public enum TYPE_SHOW_ITEM {
            SETTING,
            FILE_OPERATE
        }

        public interface OnSSDialogListItemClickListener {
            void onItemClick(SSListDialogRecycleItemBean sampleBean);
        }
    }

    /**
     * Same structure as SSListDialogRecycleAdapter, but over FastSecondItemValueBean items with
     * its own listener interface. Binding fills setting rows and uses isSelect for the selection
     * mark.
     */
    public static class FastSettingSecondListDialogRecycleAdapter extends RecyclerView.Adapter<FastSettingSecondListDialogRecycleAdapter.ViewHolder> {
        private TYPE_SHOW_ITEM type;
        ArrayList<FastSecondItemValueBean> showList;
        private OnFastSettingSecondListDialogClickListener onFastSettingSecondListDialogClickListener;

        public FastSettingSecondListDialogRecycleAdapter(TYPE_SHOW_ITEM type, ArrayList<FastSecondItemValueBean> showList) {
            this.type = type;
            this.showList = showList;
        }

        public void setOnFastSettingSecondListDialogClickListener(OnFastSettingSecondListDialogClickListener onFastSettingSecondListDialogClickListener) {
            this.onFastSettingSecondListDialogClickListener = onFastSettingSecondListDialogClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_SHOW_ITEM.FILE_OPERATE.ordinal()) {
                return new OperateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ss_list_dialog_recycle_operate_item, parent, false));
            }
            return new SettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ss_list_dialog_recycle_setting_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Same bind-time rule: the listener must already be set when rows bind, or those rows
            // get no click handler.
            if (onFastSettingSecondListDialogClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    onFastSettingSecondListDialogClickListener.onItemClick(showList.get(position));
                });
            }
            FastSecondItemValueBean dataBean = showList.get(position);
            if (holder instanceof SettingViewHolder) {
                SettingViewHolder itemViewHolder = (SettingViewHolder) holder;
                if (dataBean != null) {
                    itemViewHolder.ss_list_dialog_recycle_setting_item_selected.setVisibility(dataBean.isSelect() ? View.VISIBLE : View.INVISIBLE);
                    String name = dataBean.getName();
                    name = SSFileUtils.getInstance().changeStr(name);
                    itemViewHolder.ss_list_dialog_recycle_setting_item_name.setText(name);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return type.ordinal();
        }

        @Override
        public int getItemCount() {
            return showList == null ? 0 : showList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public static class SettingViewHolder extends ViewHolder {
            public ImageView ss_list_dialog_recycle_setting_item_selected;
            public TextView ss_list_dialog_recycle_setting_item_name;

            public SettingViewHolder(@NonNull View itemView) {
                super(itemView);
                ss_list_dialog_recycle_setting_item_name = itemView.findViewById(R.id.ss_list_dialog_recycle_setting_item_name);
                ss_list_dialog_recycle_setting_item_selected = itemView.findViewById(R.id.ss_list_dialog_recycle_setting_item_selected);
            }
        }

        public static class OperateViewHolder extends ViewHolder {
            public ImageView ss_list_dialog_recycle_operate_item_icon;
            public TextView ss_list_dialog_recycle_operate_item_name;

            public OperateViewHolder(@NonNull View itemView) {
                super(itemView);
                ss_list_dialog_recycle_operate_item_icon = itemView.findViewById(R.id.ss_list_dialog_recycle_operate_item_icon);
                ss_list_dialog_recycle_operate_item_name = itemView.findViewById(R.id.ss_list_dialog_recycle_operate_item_name);
            }
        }

        /**
         * A separate enum from the other adapter's, so its constants go only to this adapter and
         * to showFastSettingSecondListDialog.
         */
        public enum TYPE_SHOW_ITEM {
            SETTING,
            FILE_OPERATE
        }

        public interface OnFastSettingSecondListDialogClickListener {
            void onItemClick(FastSecondItemValueBean sampleBean);
        }
    }


    /**
     * Shows a titled list whose rows come from showList. Tapping a row dismisses the dialog and
     * then calls listItemClickListener, which is called without a null check and so must be
     * supplied. mDissmissListener is set on the dialog, so it covers closing by Cancel and by a
     * row tap alike.
     */
    public static void showListDialog(Context mContext, SSListDialogRecycleAdapter.TYPE_SHOW_ITEM type, String title, ArrayList<SSListDialogRecycleItemBean> showList
            , SSListDialogRecycleAdapter.OnSSDialogListItemClickListener listItemClickListener, DialogInterface.OnDismissListener mDissmissListener) {
        View listDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_ss_list, null, false);
        TextView dialogTitle = listDialog.findViewById(R.id.dialog_title);
        Button messageCancel = listDialog.findViewById(R.id.ss_dialog_list_cancel);
        RecyclerView recycleView = listDialog.findViewById(R.id.ss_dialog_list_recycle);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        SSListDialogRecycleAdapter recycleAdapter = new SSListDialogRecycleAdapter(type, showList);
        recycleView.setAdapter(recycleAdapter);
        dialogTitle.setText(title);
        // No cancel listener is passed here; closing is tracked through the dismiss listener set
        // below instead.
        AlertDialog settingModeDialog = createSSDialog(mContext, listDialog, false, null);
        messageCancel.setOnClickListener(v -> {
            if (settingModeDialog != null) {
                settingModeDialog.dismiss();
            }
        });
        settingModeDialog.setOnDismissListener(mDissmissListener);
        // Set after setAdapter but before show, so it is in place when the rows are first bound
        // during layout.
        recycleAdapter.setOnSSDialogListItemClickListener(sampleBean -> {
            settingModeDialog.dismiss();
            listItemClickListener.onItemClick(sampleBean);
        });
        // Shown only for an Activity context that is not finishing. Any other Context builds the
        // dialog but never displays it.
        if (mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing()) {
                settingModeDialog.show();
            }
        }
    }

    /**
     * Mirror of showListDialog for fast-setting values, with the same order: dismiss first, then
     * forward the chosen bean. The same Activity-only show rule applies.
     */
    public static void showFastSettingSecondListDialog(Context mContext, FastSettingSecondListDialogRecycleAdapter.TYPE_SHOW_ITEM type, String title, ArrayList<FastSecondItemValueBean> showList
            , FastSettingSecondListDialogRecycleAdapter.OnFastSettingSecondListDialogClickListener listItemClickListener, DialogInterface.OnDismissListener mDissmissListener) {
        View listDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_ss_list, null, false);
        TextView dialogTitle = listDialog.findViewById(R.id.dialog_title);
        Button messageCancel = listDialog.findViewById(R.id.ss_dialog_list_cancel);
        RecyclerView recycleView = listDialog.findViewById(R.id.ss_dialog_list_recycle);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        FastSettingSecondListDialogRecycleAdapter recycleAdapter = new FastSettingSecondListDialogRecycleAdapter(type, showList);
        recycleView.setAdapter(recycleAdapter);
        dialogTitle.setText(title);
        AlertDialog settingModeDialog = createSSDialog(mContext, listDialog, false, null);
        messageCancel.setOnClickListener(v -> {
            if (settingModeDialog != null) {
                settingModeDialog.dismiss();
            }
        });
        settingModeDialog.setOnDismissListener(mDissmissListener);
        // listItemClickListener is called without a null check here as well, so it must be
        // supplied.
        recycleAdapter.setOnFastSettingSecondListDialogClickListener(sampleBean -> {
            settingModeDialog.dismiss();
            listItemClickListener.onItemClick(sampleBean);
        });
        if (mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing()) {
                settingModeDialog.show();
            }
        }
    }
}

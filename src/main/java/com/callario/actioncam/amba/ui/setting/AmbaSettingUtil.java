/*
 * Turns parallel arrays of setting names and values read from the camera into SettingItemModel
 * rows for a settings list, and opens the pick-one dialog used to change a value. getModeItem
 * builds text rows for mode settings and disables image stabilization after a high frame rate
 * resolution. getDeviceItem picks a row kind for each item from its value and from its option list
 * in secondMenuItem. The two static view factories supply the text and switch widgets the rows
 * hold, and showSelectItemDialog wraps ShowItemDialog.Builder.
 */
package com.callario.actioncam.amba.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callario.actioncam.amba.base.IjkBaseActivity;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUtils;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.actioncam.selnelor.dv.ui.weight.WeChatSwitchButton;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AmbaSettingUtil {

    /**
     * Every row is built as type 2 with a text view showing the localized value. item and value
     * are parallel, and value must be at least as long as item or indexing throws. Array order
     * matters: for item {"Resolution","ImageStabilize"} and value {"1080P120","ON"} the second row
     * is disabled, but with the two entries swapped it stays enabled, because isenable is only
     * changed once the resolution has been read.
     */
    public ArrayList<SettingItemModel> getModeItem(String[] item, String[] value, Context mContext ){

        ArrayList<SettingItemModel> settingItemModels = new ArrayList<>();

        // once a high frame rate resolution has been seen, image stabilization stays disabled for the following items
        boolean isenable = true;
        for (int i = 0; i < item.length; i++) {
            String inName = item[i];
            String outName = value[i];
            TextView outTv = SetDataUtils.getInstance().creatTextView(mContext);
            outTv.setText(LanguageUtil.getInstance().replaceLocaleString(outName));
            // Only these eight exact strings count as high frame rate; the match is
            // case-sensitive, and any other Resolution value leaves isenable as it was.
            if (item[i].equals("Resolution") && (value[i].equals("720P100")
                    || value[i].equals("720P200")
                    || value[i].equals("1080P100")
                    || value[i].equals("1080P200")
                    || value[i].equals("720P120")
                    || value[i].equals("720P240")
                    || value[i].equals("1080P120")
                    || value[i].equals("1080P240"))) {
                isenable = false;
            }
            if (item[i].equals("ImageStabilize")) {
                // The raw name and value are stored alongside their localized forms, and i records
                // the row's position in the input arrays.
                settingItemModels.add(new SettingItemModel(2, i, inName, outName, LanguageUtil.getInstance().replaceLocaleString(inName), LanguageUtil.getInstance().replaceLocaleString(outName), outTv,isenable));
            } else {
                settingItemModels.add(new SettingItemModel(2, i, inName, outName, LanguageUtil.getInstance().replaceLocaleString(inName), LanguageUtil.getInstance().replaceLocaleString(outName), outTv,true));
            }

        }
        return settingItemModels;
    }

    /**
     * Items with no entry in secondMenuItem are skipped, so the stored index i is the position in
     * itemName and the rows can have gaps in it. Row kind is 1 with no view when the value is
     * empty, 3 with a switch when the value is ON or OFF and there are at most two options, and 2
     * with a text view otherwise. For example, value ON with options {ON, OFF} gives a checked
     * switch, while value ON with three options gives a text row.
     */
    public static ArrayList<SettingItemModel> getDeviceItem(Context mContext, String[] itemName, String[] itemValue, HashMap<String, String[]> secondMenuItem){

        ArrayList<SettingItemModel> settingItemModels = new ArrayList<>();

        for (int i = 0; i < itemName.length; i++) {

            String[] strings = secondMenuItem.get(itemName[i]);
            if (strings != null) {

                String inName = LanguageUtil.getInstance().replaceLocaleString(itemName[i]);
                String outName = LanguageUtil.getInstance().replaceLocaleString(itemValue[i]);

                if (itemValue[i].equals("")) {

                    settingItemModels.add(new SettingItemModel(1, i, itemName[i], itemValue[i], inName, outName, null,true));
                } else {
                    if (itemValue[i].equals("ON") || itemValue[i].equals("OFF")) {

                        if (strings.length > 2) {
                            TextView outTv = creatTextView(mContext);
                            outTv.setText(outName);

                            settingItemModels.add(new SettingItemModel(2, i, itemName[i], itemValue[i], inName, outName, outTv,true));
                        } else {

                            WeChatSwitchButton wbs = createSwitch(mContext,itemValue[i].equals("ON") ? true : false);

                            settingItemModels.add(new SettingItemModel(3, i, itemName[i], itemValue[i], inName, outName, wbs,true));
                        }
                    } else {
                        TextView outTv = creatTextView(mContext);
                        outTv.setText(outName);

                        settingItemModels.add(new SettingItemModel(2, i, itemName[i], itemValue[i], inName, outName, outTv,true));
                    }
                }
            }
        }
        return settingItemModels;
    }

    /**
     * Returns a wrap-content switch with 5 px padding on each side, starting checked when IsSelect
     * is true and set not to take clicks itself.
     */
    public static WeChatSwitchButton createSwitch(Context mContext,boolean IsSelect) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WeChatSwitchButton wbs = new WeChatSwitchButton(mContext, IsSelect);
        wbs.setLayoutParams(params);
        wbs.setClickable(false);
        wbs.setPadding(5, 5, 5, 5);
        return wbs;
    }

    /**
     * Returns a wrap-content TextView in white at 16 sp, used as the value label of text rows.
     */
    public static TextView creatTextView(Context mContext){
        TextView tv = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return  tv;
    }

    /**
     * context must be an IjkBaseActivity, since it is cast to one to check isFinishing. select
     * marks the entry equal to it with the check icon, so it must be in the same form as strArray.
     * The item listener runs before the dialog dismisses itself, and onCancelListener only runs on
     * a cancel.
     */
    public void showSelectItemDialog(Context context, String[] strArray, String title, String select, AdapterView.OnItemClickListener itemClickListener,
                                            DialogInterface.OnClickListener mNegativeButtonClickListener, DialogInterface.OnCancelListener onCancelListener) {

        Log.d("yunqi_debug", "showSelectItemDialog: " + select);

        ShowItemDialog.Builder weChatBuilder = new ShowItemDialog.Builder(context);
        weChatBuilder.setTitle(title)
                .setNegativeButton(R.string.cancel, mNegativeButtonClickListener)
                .setCurSelected(select)
                .setEntres(strArray, itemClickListener);
        // Showing a dialog for a finishing activity fails to attach its window, so in that case
        // nothing is built or shown and only a log line is written.
        if (!((IjkBaseActivity) context).isFinishing()) {

            ShowItemDialog listShowDialog = weChatBuilder.create();
            listShowDialog.setOnCancelListener(onCancelListener);
            listShowDialog.show();
        }else {
            Log.d("yunqi_debug", "showSelectItemDialog: " + context.getClass().getSimpleName());
        }

    }

}

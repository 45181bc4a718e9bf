/*
 * A scroll view that fills its child LinearLayout with label/value text rows. setKeyAndCode finds
 * the container on first use and appends a smaller label and a larger value for each key. It then
 * adds a blank spacer at the bottom. Heights and margins are set in dp and turned into pixels with
 * the screen density. Rows are only ever appended, so calling it twice lists the entries twice.
 */
package com.selnelor.dv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callario.xtugo.R;

import java.util.ArrayList;

/**
 * 关于滚动条
 */

public class HiwifiInfoScrollView extends ScrollView {
    private LinearLayout linLayout;
    private DisplayMetrics mDispalyMetrix;

    private static final int LEFT_MARGIN = 30;
    private static final int TOP_BOTTOM_MARGIN = 20;
    private static final int TEXT_SIZE_KEY_HEIGHT = 20;
    private static final int TEXT_SIZE_CODE_HEIGHT = 25;

    public HiwifiInfoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mDispalyMetrix == null)
            mDispalyMetrix = new DisplayMetrics();

        // These metrics supply the density that turns the dp constants below into pixels.
        mDispalyMetrix = context.getResources().getDisplayMetrics();
    }


    public void setKeyAndCode(ArrayList<String> listKey, ArrayList<String> listCode) {
        // Looked up lazily because the XML children are added after the constructor runs; calls
        // must come after inflation.
        if (linLayout == null)
            linLayout = this.findViewById(R.id.device_info_option);

        if (listKey == null || listCode == null)
            return;

        // The loop runs over listKey, so listCode needs at least as many entries or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < listKey.size(); i++) {
            addWifiDevice(listKey.get(i), listCode.get(i));
        }

        addBottomMargin();
    }

    //添加键值
    private void addWifiDevice(String deviceName, String deviceCode) {

        // At density 2.0 the label row is 40 px high and the value row 50 px, each with a 60 px
        // left margin.
        LinearLayout.LayoutParams linLayoutKeyParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (TEXT_SIZE_KEY_HEIGHT * mDispalyMetrix.density));
        LinearLayout.LayoutParams linLayoutCodeParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (TEXT_SIZE_CODE_HEIGHT * mDispalyMetrix.density));

        linLayoutKeyParam.leftMargin = (int) (LEFT_MARGIN * mDispalyMetrix.density);
        // Only the label gets the 20 dp top margin, which separates one pair from the previous
        // one.
        linLayoutKeyParam.topMargin = (int) (TOP_BOTTOM_MARGIN * mDispalyMetrix.density);

        TextView tvInfoKey = new TextView(getContext());
        tvInfoKey.setLayoutParams(linLayoutKeyParam);
        // Sizes are in sp: 16 for the label and 18 for the value.
        tvInfoKey.setTextSize(16);
        tvInfoKey.setText(deviceName);

        TextView tvInfoCode = new TextView(getContext());
        linLayoutCodeParam.leftMargin = (int) (LEFT_MARGIN * mDispalyMetrix.density);
        tvInfoCode.setLayoutParams(linLayoutCodeParam);
        tvInfoCode.setTextSize(18);
        tvInfoCode.setText(deviceCode);

        // Label before value, so each pair reads top to bottom.
        linLayout.addView(tvInfoKey);
        linLayout.addView(tvInfoCode);

    }

    //添加底部边框
    private void addBottomMargin() {
        // The spacer's 40 is in raw pixels and is not scaled by density like the row sizes.
        LinearLayout.LayoutParams linLayoutPersonnalInfoMarginParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40);
        ImageView SelectImageViewInfoMargin = new ImageView(getContext());
        SelectImageViewInfoMargin.setLayoutParams(linLayoutPersonnalInfoMarginParam);
        linLayout.addView(SelectImageViewInfoMargin);
    }
}

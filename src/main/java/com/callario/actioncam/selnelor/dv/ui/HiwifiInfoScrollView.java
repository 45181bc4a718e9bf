/*
 * A scroll view that fills a child LinearLayout with label/value rows. Each key and its matching
 * code become two TextViews sized in density-independent units, and a fixed spacer ends the list.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callario.xtugo.R;

import java.util.ArrayList;

public class HiwifiInfoScrollView extends ScrollView {

	private static final int TEXT_SIZE_KEY_HEIGHT = 20;
	private static final int TEXT_SIZE_CODE_HEIGHT = TEXT_SIZE_KEY_HEIGHT + 5;
	private static final int TOP_BOTTOM_MARGIN = 20;
	private static final int LEFT_MARGIN = 30;
	private DisplayMetrics mDispalyMetrix;

	private LinearLayout linLayout;

	public HiwifiInfoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (null == mDispalyMetrix) {
			mDispalyMetrix = new DisplayMetrics();
		}
		mDispalyMetrix = context.getResources().getDisplayMetrics();
	}

	/**
	 * Rows are appended without removing earlier children. listCode is read by the same index, so
	 * it must hold at least as many entries as listKey. A null list adds nothing.
	 */
	public void setKeyAndCode(ArrayList<String> listKey, ArrayList<String> listCode) {
		if (linLayout == null)
			linLayout = this.findViewById(R.id.device_info_option);

		if (listKey == null || listCode == null)
			return;

		for (int i = 0; i < listKey.size(); i++) {
			addWifiDevice(listKey.get(i), listCode.get(i));
		}

		addBottomMargin();
	}

	private void addWifiDevice(String strKey, String strVal) {
		// Heights and margins are dp values scaled by density and truncated. At density 1.5 the
		// key row is 30 px high with 45 px left and 30 px top margins, and the code row is 37 px
		// high (25 × 1.5 = 37.5).
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (TEXT_SIZE_KEY_HEIGHT
						* mDispalyMetrix.density));
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (TEXT_SIZE_CODE_HEIGHT
						* mDispalyMetrix.density));

		layoutParams.leftMargin = (int) (LEFT_MARGIN * mDispalyMetrix.density);
		layoutParams.topMargin = (int) (TOP_BOTTOM_MARGIN * mDispalyMetrix.density);
		// key
		TextView tvSsid = new TextView(getContext());
		tvSsid.setLayoutParams(layoutParams);
		tvSsid.setTextSize(16);
		tvSsid.setText(strKey);

		// code
		TextView tvCode = new TextView(getContext());
		layoutParams2.leftMargin = (int) (LEFT_MARGIN * mDispalyMetrix.density);
		tvCode.setLayoutParams(layoutParams2);
		tvCode.setTextSize(18);
		tvCode.setText(strVal);

		linLayout.addView(tvSsid);
		linLayout.addView(tvCode);
	}

	private void addBottomMargin() {
		// The spacer's height of 40 is in raw pixels and is not scaled by density.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 40);
		ImageView iv = new ImageView(getContext());
		iv.setLayoutParams(layoutParams);
		linLayout.addView(iv);
	}
}

package com.callario.actioncam.selnelor.dv.live;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.ui.BaseActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;
import java.util.TreeMap;

public class MainActivity extends BaseActivity {
	
	/**
	 * Both popups report their result here as what 4, with 0 meaning success in arg1.
	 */
	private final MsgHandler handler = new MsgHandler(this);

	// 连拍张数弹出框
	class PopupWindowBurst extends PopupWindow {
		private String[] values;
		private LinearLayout[] layoutBurstRows;
		private ImageView[] ivSelectedMarks;

		/**
		 * The popup marks the row matching the current burstTime/burstCount. A tap sends the
		 * choice on a worker thread, then posts the result to handler as what 4 with the result
		 * code in arg1.
		 */
		public PopupWindowBurst(Context context, int burstTime, int burstCount) {
			super(LayoutInflater.from(context).inflate(R.layout.menu_burst,
					null), LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);

			View contentView = getContentView();
			layoutBurstRows = new LinearLayout[8];
			ivSelectedMarks = new ImageView[8];

			layoutBurstRows[0] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_2);
			layoutBurstRows[1] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_3);
			layoutBurstRows[2] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_5);
			layoutBurstRows[3] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_10);
			layoutBurstRows[4] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_15);
			layoutBurstRows[5] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_20);
			layoutBurstRows[6] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_25);
			layoutBurstRows[7] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_30);

			layoutBurstRows[0].setTag(2);
			layoutBurstRows[1].setTag(3);
			layoutBurstRows[2].setTag(5);
			layoutBurstRows[3].setTag(10);
			layoutBurstRows[4].setTag(15);
			layoutBurstRows[5].setTag(20);
			layoutBurstRows[6].setTag(25);
			layoutBurstRows[7].setTag(30);

			layoutBurstRows[1] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_3);
			layoutBurstRows[2] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_5);
			layoutBurstRows[3] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_10);
			layoutBurstRows[4] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_15);
			layoutBurstRows[5] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_20);
			layoutBurstRows[6] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_25);
			layoutBurstRows[7] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_30);
			ivSelectedMarks[0] = (ImageView) contentView
					.findViewById(R.id.ivBurst12Selected);
			ivSelectedMarks[1] = (ImageView) contentView
					.findViewById(R.id.ivBurst13Selected);
			ivSelectedMarks[2] = (ImageView) contentView
					.findViewById(R.id.ivBurst15Selected);
			ivSelectedMarks[3] = (ImageView) contentView
					.findViewById(R.id.ivBurst110Selected);
			ivSelectedMarks[4] = (ImageView) contentView
					.findViewById(R.id.ivBurst115Selected);
			ivSelectedMarks[5] = (ImageView) contentView
					.findViewById(R.id.ivBurst120Selected);
			ivSelectedMarks[6] = (ImageView) contentView
					.findViewById(R.id.ivBurst125Selected);
			ivSelectedMarks[7] = (ImageView) contentView
					.findViewById(R.id.ivBurst130Selected);

			// Show only the rows the camera supports
			new Thread() {
				public void run() {
					String valuesText = null;
					if (!CameraParameters.IsNewAPP) {
						valuesText = G.dv.modeConfig.multiBurstRateValues;
					} else {
						valuesText = G.dv.modeConfig.GeneralPurposeValuesList;
					}
					if (valuesText == null)
						return;

					// The raw entries are kept because, in new-API mode, the click handler sends
					// the matching entry unchanged (for example "10 Photos") rather than the bare
					// number.
					values = valuesText.split(",");
					for (String value : values) {
						for (LinearLayout layout : layoutBurstRows) {
							// Empty entries, such as from a trailing comma, are skipped before
							// parsing.
							if (!value.equals("")) {
								// "10 Photos" becomes "10" after both replacements, so it can be
								// compared with the Integer row tags.
								if (value.contains("Photos")) {
									value = value.replace("Photos", "");
								}
								if (value.contains(" ")) {
									value = value.replaceAll(" ", "");
								}

								if (Integer.valueOf(value) == ((Integer) layout
										.getTag())) {
									layout.setVisibility(View.VISIBLE);
									break;
								}
							}
						}
					}
				}
			}.start();

			// A non-null background lets PopupWindow close on an outside touch.
			setOutsideTouchable(true);
			setTouchable(true);
			this.setBackgroundDrawable(new ColorDrawable(0));

			// Any pair not listed below, including a burstTime other than 1, falls back to index
			// 0, the 2-shot row.
			int selectedIndex = 0;
			if (burstTime == 1 && burstCount == 3)
				selectedIndex = 1;
			else if (burstTime == 1 && burstCount == 5)
				selectedIndex = 2;
			else if (burstTime == 1 && burstCount == 10)
				selectedIndex = 3;
			else if (burstTime == 1 && burstCount == 15)
				selectedIndex = 4;
			else if (burstTime == 1 && burstCount == 20)
				selectedIndex = 5;
			else if (burstTime == 1 && burstCount == 25)
				selectedIndex = 6;
			else if (burstTime == 1 && burstCount == 30)
				selectedIndex = 7;
			ivSelectedMarks[selectedIndex].setVisibility(View.VISIBLE);

			// The case values must stay equal to the row tags set above, because old-API requests
			// use these numbers while new-API requests use the tags.
			View.OnClickListener rowClickListener = new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					int selectedTime = 1;
					int selectedCount;
					switch (view.getId()) {
					case R.id.layoutRowBurst_1_2:
						selectedCount = 2;
						break;
					case R.id.layoutRowBurst_1_3:
						selectedCount = 3;
						break;
					case R.id.layoutRowBurst_1_5:
						selectedCount = 5;
						break;
					case R.id.layoutRowBurst_1_10:
						selectedCount = 10;
						break;
					case R.id.layoutRowBurst_1_15:
						selectedCount = 15;
						break;
					case R.id.layoutRowBurst_1_20:
						selectedCount = 20;
						break;
					case R.id.layoutRowBurst_1_25:
						selectedCount = 25;
						break;
					case R.id.layoutRowBurst_1_30:
						selectedCount = 30;
						break;
					default:
						// This keeps the current preferences, so the unchanged-value check below
						// dismisses without sending.
						selectedTime = G.dv.prefer.burstTime;
						selectedCount = G.dv.prefer.burstCount;
						break;
					}

					// Only the old API skips a request for an unchanged selection. The new API
					// always sends one.
					if (!CameraParameters.IsNewAPP) {
						if (selectedTime == G.dv.prefer.burstTime
								&& selectedCount == G.dv.prefer.burstCount) {
							dismiss();
							return;
						}
					}
					final int chosenTime = selectedTime;
					final int chosenCount = selectedCount;
					new Thread() {
						@Override
						public void run() {
							int res = 0;
							if (CameraParameters.IsNewAPP) {
								String value = "";
								for (int i = 0; i < values.length; i++) {
									// The first list entry whose text contains the tapped row's
									// tag is sent as-is, suffix included.
									if (values[i].contains(view.getTag() + "")) {
										value = values[i];
										break;
									}
								}
								if (!HttpProxy.setModelPamarsStr(value,
										G.dv.modeConfig.GeneralPurposeItemName,
										0)) {
									res = -1;
								}
							} else
								res = G.dv.setBurstInfo(chosenTime, chosenCount);
							// The preferences change only on success, so a failed request leaves
							// the previous choice in place.
							if (res == 0) {
								G.dv.prefer.burstTime = chosenTime;
								G.dv.prefer.burstCount = chosenCount;
							}
							Message msg = handler.obtainMessage();
							msg.what = 4;
							msg.arg1 = res;
							handler.sendMessage(msg);
						}
					}.start();
					dismiss();
				}
			};

			// Every row shares one listener, which tells the rows apart by view id.
			for (int i = 0; i < layoutBurstRows.length; i++)
				layoutBurstRows[i].setOnClickListener(rowClickListener);
		}
	}

	// 定时的弹出框
	class PopupWindowTime extends PopupWindow {
		private String[] values;
		private String v;
		private LinearLayout[] layoutTimeRows;
		private TreeMap<String, Integer> map;
		private ImageView[] ivSelectedMarks;

		/**
		 * time must be one of 1, 3, 5, 10, 15, 30, 45 or 60. Any other value makes map.get return
		 * null, and unboxing it throws.
		 */
		public PopupWindowTime(Context context, int time) {
			super(LayoutInflater.from(context).inflate(R.layout.menu_time, null),
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

			View contentView = getContentView();
			layoutTimeRows = new LinearLayout[8];
			ivSelectedMarks = new ImageView[8];
			// Time value -> row index
			map = new TreeMap<String, Integer>();
			map.put("1", 0);
			map.put("3", 1);
			map.put("5", 2);
			map.put("10", 3);
			map.put("15", 4);
			map.put("30", 5);
			map.put("45", 6);
			map.put("60", 7);
			layoutTimeRows[0] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_1);
			layoutTimeRows[1] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_3);
			layoutTimeRows[2] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_5);
			layoutTimeRows[3] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_10);
			layoutTimeRows[4] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_15);
			layoutTimeRows[5] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_30);
			layoutTimeRows[6] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_45);
			layoutTimeRows[7] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_60);
			// In new-API mode the tags are Strings because visibility matching uses equals on the
			// stripped text and the click handler reads them back with parseInt((String) tag). In
			// old mode they are Integers, compared with parseInt. The click handler's casts depend
			// on this split.
			if (CameraParameters.IsNewAPP) {
				layoutTimeRows[0].setTag("1");
				layoutTimeRows[1].setTag("3");
				layoutTimeRows[2].setTag("5");
				layoutTimeRows[3].setTag("10");
				layoutTimeRows[4].setTag("15");
				layoutTimeRows[5].setTag("30");
				layoutTimeRows[6].setTag("45");
				layoutTimeRows[7].setTag("60");
			} else {
				layoutTimeRows[0].setTag(1);
				layoutTimeRows[1].setTag(3);
				layoutTimeRows[2].setTag(5);
				layoutTimeRows[3].setTag(10);
				layoutTimeRows[4].setTag(15);
				layoutTimeRows[5].setTag(30);
				layoutTimeRows[6].setTag(45);
				layoutTimeRows[7].setTag(60);
			}

			ivSelectedMarks[0] = (ImageView) contentView
					.findViewById(R.id.ivTime1Selected);
			ivSelectedMarks[1] = (ImageView) contentView
					.findViewById(R.id.ivTime3Selected);
			ivSelectedMarks[2] = (ImageView) contentView
					.findViewById(R.id.ivTime5Selected);
			ivSelectedMarks[3] = (ImageView) contentView
					.findViewById(R.id.ivTime10Selected);
			ivSelectedMarks[4] = (ImageView) contentView
					.findViewById(R.id.ivTime15Selected);
			ivSelectedMarks[5] = (ImageView) contentView
					.findViewById(R.id.ivTime30Selected);
			ivSelectedMarks[6] = (ImageView) contentView
					.findViewById(R.id.ivTime45Selected);
			ivSelectedMarks[7] = (ImageView) contentView
					.findViewById(R.id.ivTime60Selected);

			// Show only the rows the camera supports
			new Thread() {
				public void run() {
					if (CameraParameters.IsNewAPP) {
						v = G.dv.modeConfig.GeneralPurposeValuesList;
					} else {
						// Nomode 11 reads the timelapse interval list. Every other mode reads the
						// timer list.
						if (G.dv.Nomode == 11)
							v = G.dv.modeConfig.multiTimelapseIntervalValues;
						else
							v = G.dv.modeConfig.photoTimerTimeValues;
					}
					// With no value list, no row is made visible here and values stays null.
					if (v == null)
						return;
					values = v.split(",");
					for (String value : values) {
						for (LinearLayout layout : layoutTimeRows) {
							// "5S" becomes "5" and "1MIN" becomes "60", matching the row tags.
							// Repeating this for every row is harmless because the result no
							// longer contains either pattern.
							value = value.replace("S", "").replace("1MIN", "60");
							if (value.contains(" ")) {
								value = value.replaceAll(" ", "");
							}
							if (CameraParameters.IsNewAPP) {
								if (value.equals(layout.getTag())) {
									layout.setVisibility(View.VISIBLE);
									break;
								}
							} else {
								if (Integer.parseInt(value) == ((Integer) layout
										.getTag())) {
									layout.setVisibility(View.VISIBLE);
									break;
								}
							}
						}
					}
				}
			}.start();

			setOutsideTouchable(true);
			setTouchable(true);
			this.setBackgroundDrawable(new ColorDrawable(0));

			int selectedIndex = 0;
			selectedIndex = map.get(Integer.toString(time));
			ivSelectedMarks[selectedIndex].setVisibility(View.VISIBLE);

			// The case values must match the row tags, which the new-API branch parses when
			// storing the preference.
			View.OnClickListener rowClickListener = new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					int selectedTime;
					switch (view.getId()) {
					case R.id.layoutRowTime_1:
						selectedTime = 1;
						break;
					case R.id.layoutRowTime_3:
						selectedTime = 3;
						break;
					case R.id.layoutRowTime_5:
						selectedTime = 5;
						break;
					case R.id.layoutRowTime_10:
						selectedTime = 10;
						break;
					case R.id.layoutRowTime_15:
						selectedTime = 15;
						break;
					case R.id.layoutRowTime_30:
						selectedTime = 30;
						break;
					case R.id.layoutRowTime_45:
						selectedTime = 45;
						break;
					case R.id.layoutRowTime_60:
						selectedTime = 60;
						break;
					default:
						// Nomode 1 takes the timer countdown. Every other mode takes the timelapse
						// interval.
						if (G.dv.Nomode == 1)// 定时拍
							selectedTime = G.dv.prefer.timerCountDown;
						else
							selectedTime = G.dv.prefer.timelapseInterval;
						break;
					}

					if (!CameraParameters.IsNewAPP) {
						// The early dismiss applies only when the mode's own stored value is
						// unchanged. Other modes always send.
						if ((G.dv.Nomode == 11 && selectedTime == G.dv.prefer.timelapseInterval)
								|| (G.dv.Nomode == 1 && selectedTime == G.dv.prefer.timerCountDown)) {
							dismiss();
							return;
						}
					}
					final int chosenTime = selectedTime;
					new Thread() {
						public void run() {
							// The result starts at -1, so a mode string that matches neither
							// branch is reported as a failure.
							int res = -1;
							if (CameraParameters.IsNewAPP) {
								String vlue = "";
								for (int i = 0; i < values.length; i++) {
									if (values[i].contains(view.getTag() + "")) {
										vlue = values[i];
										break;
									}
								}
								// The mode string decides which preference receives the tapped
								// row's tag value after a successful send.
								if (G.dv.Strmode.equals(CameraParameters.TimerPhoto)
										|| G.dv.Strmode
												.equals(CameraParameters.NewTimerPhoto)) {
									if (HttpProxy
											.setModelPamarsStr(
													vlue,
													G.dv.modeConfig.GeneralPurposeItemName,
													0)) {
										G.dv.prefer.timerCountDown = Integer
												.parseInt((String) view.getTag());
										res = 0;
									}

								} else if (G.dv.Strmode
										.equals(CameraParameters.PhotoLapse)
										|| G.dv.Strmode
												.equals(CameraParameters.NewPhotoLapse)) {
									if (HttpProxy
											.setModelPamarsStr(
													vlue,
													G.dv.modeConfig.GeneralPurposeItemName,
													0)) {
										G.dv.prefer.timelapseInterval = Integer
												.parseInt((String) view.getTag());
										res = 0;
									}
								}
							} else if (G.dv.Nomode == 11) {
								res = G.dv.setTimelapseInfo(chosenTime);
								if (res == 0)
									G.dv.prefer.timelapseInterval = chosenTime;
							} else if (G.dv.Nomode == 1) {
								res = G.dv.setTimerInfo(chosenTime);
								if (res == 0)
									G.dv.prefer.timerCountDown = chosenTime;
							}

							Message msg = handler.obtainMessage();
							msg.what = 4;
							msg.arg1 = res;
							handler.sendMessage(msg);
						}
					}.start();
					dismiss();
				}
			};

			for (int i = 0; i < layoutTimeRows.length; i++)
				layoutTimeRows[i].setOnClickListener(rowClickListener);
		}
	}

}

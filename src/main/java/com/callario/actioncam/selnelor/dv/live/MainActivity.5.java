package com.callario.actioncam.selnelor.dv.live;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.ui.BaseActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;
import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;
import com.callario.xtugo.R;
import java.util.Locale;

/**
 * Main camera screen. The setting bar and the command bar each have two update paths: one driven
 * by the numeric mode and state (Nomode, workState), one by the string mode and state (Strmode,
 * workStateStr).
 */
public class MainActivity extends BaseActivity {

	private boolean isShowOverlay = true;

	private View layoutSetMode;
	private RelativeLayout layoutSetCapture;
	private ImageView ivBrowseFile;
	private ImageView ivSettings;

	private ImageView ivPower;
	private ImageView ivModeMenu;

	private ImageView ivCommand;
	private View coverOnPowerOff;
	private ImageView ivCaptureType;
	private TextView tvCaptureInfo;

	/**
	 * Refreshes the settings icon, power cover and capture bar from the numeric work state and
	 * mode.
	 */
	private void updateSettingBar() {
		// Only work state 3 shows the settings icon and makes the capture bar tappable. Every
		// other state hides the icon and disables the bar.
		if (G.dv.workState == 3) {
			ivSettings.setVisibility(View.VISIBLE);
			layoutSetCapture.setEnabled(true);
		} else {
			ivSettings.setVisibility(View.INVISIBLE);
			layoutSetCapture.setEnabled(false);
		}
		// The power-off cover appears only while a camera that supports wake/sleep is asleep.
		// ivPower ends up invisible on every path.
		if (G.dv.supportWakeSleep()) {
			if (G.dv.isSleeping) {
				ivPower.setVisibility(View.INVISIBLE);
				coverOnPowerOff.setVisibility(View.VISIBLE);
			} else {
				if (isShowOverlay && G.dv.workState == 3) {
					ivPower.setVisibility(View.INVISIBLE);
					coverOnPowerOff.setVisibility(View.INVISIBLE);
				} else {
					ivPower.setVisibility(View.INVISIBLE);
					coverOnPowerOff.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			ivPower.setVisibility(View.INVISIBLE);
			coverOnPowerOff.setVisibility(View.INVISIBLE);
		}
		Log.e("updateInfoBar", "mode=" + G.dv.Nomode);
		// Modes 1, 10, 11 and 22 show the capture bar with their own icon level and text. Modes 0,
		// 20, 21, 23 and 24 hide it. Any other mode leaves the bar's visibility, icon and text as
		// they were.
		switch (G.dv.Nomode) {
		case 0:
			layoutSetCapture.setVisibility(View.GONE);
			break;
		case 1:
			layoutSetCapture.setVisibility(View.VISIBLE);
			ivCaptureType.setImageLevel(1);
			// With IsNewAPP, the text is the mode config's current value converted for the device
			// language code (such as "en"). Otherwise it is formatted from the stored preference
			// for this mode.
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_timer, G.dv.prefer.timerCountDown));
			}
			break;
		case 10:
			layoutSetCapture.setVisibility(View.VISIBLE);
			ivCaptureType.setImageLevel(10);
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_burst_rate, G.dv.prefer.burstCount));
			}
			break;
		case 11:
			layoutSetCapture.setVisibility(View.VISIBLE);
			ivCaptureType.setImageLevel(11);
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_timelpase, G.dv.prefer.timelapseInterval));
			}
			break;
		case 22:
			layoutSetCapture.setVisibility(View.VISIBLE);
			ivCaptureType.setImageLevel(22);
			// A recordTimelapse of 0 or below is shown as "0.5" rather than as the number. For
			// example, 5 shows "5" and 0 shows "0.5". The value goes to the format string as text.
			String timeStr = (G.dv.prefer.recordTimelapse > 0) ? Integer.toString(G.dv.prefer.recordTimelapse) : "0.5";
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_recordtimelapse, timeStr));
			}
			break;

		case 20:
		case 21:
		case 23:
		case 24:
			layoutSetCapture.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * String-state counterpart of updateSettingBar. The settings icon and the bar's enabled state
	 * follow workStateStr instead of workState.
	 */
	private void updateSettingBarStr(int workState) {

		if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_END) {
			ivSettings.setVisibility(View.VISIBLE);
			layoutSetCapture.setEnabled(true);
		} else {
			ivSettings.setVisibility(View.INVISIBLE);
			layoutSetCapture.setEnabled(false);
		}
		if (G.dv.supportWakeSleep()) {
			if (G.dv.isSleeping) {
				ivPower.setVisibility(View.INVISIBLE);
				coverOnPowerOff.setVisibility(View.VISIBLE);
			} else {
				if (isShowOverlay && G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_END) {
					ivPower.setVisibility(View.INVISIBLE);
					coverOnPowerOff.setVisibility(View.INVISIBLE);
				} else {
					ivPower.setVisibility(View.INVISIBLE);
					coverOnPowerOff.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			ivPower.setVisibility(View.INVISIBLE);
			coverOnPowerOff.setVisibility(View.INVISIBLE);
		}
		// These modes hide the capture bar. A mode that matches none of the branches below leaves
		// the bar exactly as it was.
		if (G.dv.Strmode.equals(CameraParameters.NormalVideo) || G.dv.Strmode.equals(CameraParameters.NewNormalVideo)
				|| G.dv.Strmode.equals(CameraParameters.CarMode) || G.dv.Strmode.equals(CameraParameters.VideoLoop)
				|| G.dv.Strmode.equals(CameraParameters.NewCarLooping) || G.dv.Strmode.equals(CameraParameters.VideoPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewVideoAndPhoto) || G.dv.Strmode.equals(CameraParameters.SlowRec)
				|| G.dv.Strmode.equals(CameraParameters.NewSlowMotion) || G.dv.Strmode.equals(CameraParameters.NormalPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewUnderWater) || G.dv.Strmode.equals(CameraParameters.NewTimeStretch)
				|| G.dv.Strmode.equals(CameraParameters.NewRawPhoto) || G.dv.Strmode.equals(CameraParameters.NewNightPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewNormalPhoto)||G.dv.Strmode.equals(CameraParameters.LONG_EXPOSURE)) {
			layoutSetCapture.setVisibility(View.GONE);

		} else if (G.dv.Strmode.equals(CameraParameters.VideoLapse)
				|| G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			// drawable name is derived from the mode's display name, without spaces
			String videoLapseStr = modelExchange(G.dv.Strmode).toLowerCase();
			if(videoLapseStr.contains(" ")){
				videoLapseStr = videoLapseStr.replaceAll(" ","");
			}
			// getIdentifier returns 0 when no drawable has the derived name, so every mode name
			// that reaches this point needs a matching "ic_image_" resource.
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+videoLapseStr, "drawable", getPackageName()));
			String timeStr = (G.dv.prefer.recordTimelapse > 0) ? Integer.toString(G.dv.prefer.recordTimelapse) : "0.5";
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_recordtimelapse, timeStr));
			}

		} else if (G.dv.Strmode.equals(CameraParameters.NewQuickStories)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			String options = modelExchange(G.dv.Strmode).toLowerCase();
			if(options.contains(" ")){
				options = options.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+options, "drawable", getPackageName()));
			// Quick stories always shows the config value, even when IsNewAPP is false.
			tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
					Locale.getDefault().getLanguage()));
		} else if (G.dv.Strmode.equals(CameraParameters.Burst) || G.dv.Strmode.equals(CameraParameters.NewBurst)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			String options = modelExchange(G.dv.Strmode).toLowerCase();
			if(options.contains(" ")){
				options = options.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+options, "drawable", getPackageName()));
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_burst_rate, G.dv.prefer.burstCount));
			}
		} else if (G.dv.Strmode.equals(CameraParameters.PhotoLapse)
				|| G.dv.Strmode.equals(CameraParameters.NewPhotoLapse)||G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			String options = modelExchange(G.dv.Strmode).toLowerCase();
			if(options.contains(" ")){
				options = options.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+options, "drawable", getPackageName()));
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_timelpase, G.dv.prefer.timelapseInterval));
			}
		} else if (G.dv.Strmode.equals(CameraParameters.TimerPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			String options = modelExchange(G.dv.Strmode).toLowerCase();
			if(options.contains(" ")){
				options = options.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+options, "drawable", getPackageName()));
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_timer, G.dv.prefer.timerCountDown));
			}
		} else if (G.dv.Strmode.endsWith(CameraParameters.NewLapseBurst)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			String options = modelExchange(G.dv.Strmode).toLowerCase();
			if(options.contains(" ")){
				options = options.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+options, "drawable", getPackageName()));
			// Lapse burst also always shows the config value, whatever IsNewAPP is.
			tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
					Locale.getDefault().getLanguage()));
		}
	}

	/**
	 * Refreshes the browse and mode buttons and the command button from the numeric work state and
	 * mode.
	 */
	private void updateCommandBar() {
		// Browsing files and changing mode are reachable only in work state 3.
		if (G.dv.workState == 3) {
			ivBrowseFile.setVisibility(View.VISIBLE);
			layoutSetMode.setVisibility(View.VISIBLE);
		} else {
			ivBrowseFile.setVisibility(View.INVISIBLE);
			layoutSetMode.setVisibility(View.INVISIBLE);
		}
		// The mode number is also the image level, so the level-list behind ivModeMenu has to
		// cover every mode number that can arrive.
		ivModeMenu.setImageLevel(G.dv.Nomode);
		// Modes 0, 10 and 12 always show the capture icon. Mode 1 shows stop only in work state 2,
		// mode 11 only in state 1, and modes 20 to 24 in states 0, 4 and 5. Modes not listed leave
		// ivCommand unchanged.
		switch (G.dv.Nomode) {
		case 0:
		case 10:
		case 12:
			// CURRENT_APP_TYPE picks which of the two icon sets is used; every branch below makes
			// the same choice.
			if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
				ivCommand.setImageResource(R.mipmap.camera_cutecam);
			} else {
				ivCommand.setImageResource(R.mipmap.capture_yutupro);
			}
			break;
		case 1:
			if (G.dv.workState == 2) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.camera_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.capture_yutupro);
				}
			}
			break;
		case 11:
			if (G.dv.workState == 1) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.camera_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.capture_yutupro);
				}
			}
			break;
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			if (G.dv.workState == 0 || G.dv.workState == 5
					|| G.dv.workState == 4) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.record_start_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.no_record__yutupro);
				}
			}
			break;
		}
	}

	/**
	 * String-mode counterpart of updateCommandBar.
	 */
	private void updateCommandBarStr() {
		// Unlike the numeric version, browse and mode selection are shown whatever the work state.
		ivBrowseFile.setVisibility(View.VISIBLE);
		layoutSetMode.setVisibility(View.VISIBLE);
		// While workStateStr equals CAMERA_STATE_WORKING_STR, these video modes show the stop
		// icon. Otherwise they show the record-start icon.
		if (G.dv.Strmode.equals(CameraParameters.NormalVideo) || G.dv.Strmode.equals(CameraParameters.NewNormalVideo)
				|| G.dv.Strmode.equals(CameraParameters.VideoLoop) || G.dv.Strmode.equals(CameraParameters.CarMode)
				|| G.dv.Strmode.equals(CameraParameters.NewCarLooping) || G.dv.Strmode.equals(CameraParameters.VideoLapse)
				|| G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo) || G.dv.Strmode.equals(CameraParameters.VideoPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewVideoAndPhoto) || G.dv.Strmode.equals(CameraParameters.SlowRec)
				|| G.dv.Strmode.equals(CameraParameters.NewUnderWater) || G.dv.Strmode.equals(CameraParameters.NewQuickStories)
				|| G.dv.Strmode.equals(CameraParameters.NewTimeStretch) || G.dv.Strmode.equals(CameraParameters.NewQuickVideo)
				|| G.dv.Strmode.equals(CameraParameters.NewSlowMotion) || G.dv.Strmode.equals(CameraParameters.NewManualRecsnap)) {
			// The mode icon name is "ic_image_" plus the display name from modelExchange,
			// lowercased with spaces removed. For example, a display name "Quick Video" looks up
			// "ic_image_quickvideo".
			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
			if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}

			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.record_start_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.no_record__yutupro);
				}

			}
		} else if (G.dv.Strmode.equals(CameraParameters.NormalPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewNormalPhoto)
				|| G.dv.Strmode.equals(CameraParameters.Burst) || G.dv.Strmode.equals(CameraParameters.NewBurst)) {
			// Plain photo and burst modes always show the capture icon, whatever the work state.
			if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
				ivCommand.setImageResource(R.mipmap.camera_cutecam);
			} else {
				ivCommand.setImageResource(R.mipmap.capture_yutupro);
			}

			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
		} else if (G.dv.Strmode.equals(CameraParameters.TimerPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) {

			// Timer photo shows the stop icon while the camera is working, and the capture icon
			// otherwise. Photo lapse and lapse burst below follow the same rule.
			if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.camera_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.capture_yutupro);
				}
			}

			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));

		} else if (G.dv.Strmode.equals(CameraParameters.PhotoLapse)
				|| G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) || G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto)) {
			if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.camera_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.capture_yutupro);
				}

			}
			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
		} else if (G.dv.Strmode.equals(CameraParameters.NewLapseBurst)) {
			if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.camera_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.capture_yutupro);
				}
			}
			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
		} else if (G.dv.Strmode.equals(CameraParameters.NewRawPhoto)||G.dv.Strmode.equals(CameraParameters.NewNightPhoto)||G.dv.Strmode.equals(CameraParameters.LONG_EXPOSURE)) {
			// Raw, night and long-exposure photo always show the capture icon, whatever the work
			// state.
			if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
				ivCommand.setImageResource(R.mipmap.camera_cutecam);
			} else {
				ivCommand.setImageResource(R.mipmap.capture_yutupro);
			}
			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
		} else {
			// unknown mode: the command button is left as it is, only the mode icon is updated
			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
		}
	}

}

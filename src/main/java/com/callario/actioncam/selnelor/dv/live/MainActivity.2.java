package com.callario.actioncam.selnelor.dv.live;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.biz.Common;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.filebrowser.Hi3518PriviewImageActivity;
import com.callario.actioncam.selnelor.dv.live.mode.CameraStatusCallback;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.setting.PreferActivity;
import com.callario.actioncam.selnelor.dv.ui.BaseActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.activity.SSPlaybackActivity;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.activity.SSModeSettingActivity;
import com.callario.xtugo.R;

public class MainActivity extends BaseActivity {

	private static AlertDialog cameraStatusLodingProgressDialog;

	private final MsgHandler handler = new MsgHandler(this);

	private ImageView camera_status_image;
	private ImageView ivPower;
	private ImageView ivSettings;
	private ImageView ivCommand;
	private ImageView ivBrowseFile;

	private View RecordTimeLapseLayout;
	private View coverOnPowerOff;

	private RelativeLayout layoutSetCapture;
	private LinearLayout layoutInfoBar;
	private RelativeLayout layoutSettingBar;
	private RelativeLayout layoutCommandBar;

	private View layoutSetMode;

	private TextView tvPrompt;
	private View grayArea;

	private FullScreenTask fullScreenTask = null;
	private PopupWindow mWindow = null;

	private boolean isPhonging = false;
	private boolean isBursting = false;
	private int camera_index = 1;

	/**
	 * Forwards a view's touch to the activity's onTouchEvent without consuming it.
	 */
	class setTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			MainActivity.this.onTouchEvent(event);
			return false;
		}
	}

	/**
	 * When the mode window closes, this sends message 3, refreshes the UI and info bar, and
	 * restarts the full-screen timer.
	 */
	class ModeWindowDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {

			Log.d("MainActivity", "Mode Window onDismiss()");
			handler.sendEmptyMessage(3);
			updateUIByModeAndWorkState();
			updateInfoBar();
			resetFullScreenTask();

		}
	}

	private void processMsgSyncState( SyncStateMessage msg) {

		int cameraMode = msg.mode;
		int cameraEvent = msg.event;
		int cameraState = msg.state;
		int localCameraState,pasttime=msg.pasttime;

		Log.i("MainActivity", String.format("SyncMsg: {mode:%d, state(cmd):%d, event:%d, time:%d}",
				cameraMode, msg.state,cameraEvent,pasttime));

		// Mode codes 30–39 (e.g. 31 / 10 = 3) belong to playback, where there is no live view, so
		// the app returns to HomeActivity and skips all state handling below.
		if ((3 == (cameraMode / 10))) {
			ToastManager.displayToast(MainActivity.this, R.string.playback_mode_no_live_play);

			Intent p_intent = new Intent(MainActivity.this,HomeActivity.class);
			startActivity(p_intent);

			return;
		}

		// Maps the camera's state code to the local work state: 0→4, 1→0, 2→1, 3→2, 8→5, and 9,
		// 10, 11 and any other code→3.
		switch (cameraState) {
			case 0:
				localCameraState = 4;
				break;

			case 1:
				localCameraState = 0;
				break;
			case 2:
				localCameraState = 1;
				break;
			case 3:
				localCameraState = 2;
				break;
			case 8:
				localCameraState = 5;
				break;

			case 9:
				setCmdMsgEnable(false);
				isBursting = true;
				grayArea.setVisibility(View.VISIBLE);
				promptTaking(0);
				localCameraState = 3;
				break;
			case 10:
				// Only a burst that was started by state 9 is finished here, so a repeated state
				// 10 does not re-enable commands or show the saved prompt twice.
				if (isBursting) {
					isBursting = false;
					handler.sendEmptyMessage(2);
					promptSaved();
					setCmdMsgEnable(true);
					grayArea.setVisibility(View.GONE);
				}
				localCameraState = 3;
				break;
			case 11:
				// The preferences are reloaded off the UI thread, and only the bar refresh is
				// posted back to it.
				new Thread(){
					@Override
					public void run() {
						if (CameraParameters.IsNewAPP) {
							initCurModeSetItem(0);
						}else {
							G.dv.loadRemotePreferences();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (CameraParameters.IsNewAPP) {
									updateSettingBarStr(0);
								}else {
									updateSettingBar();
								}

							}
						});
					}
				}.start();
				localCameraState = 3;
				break;
			default:
				localCameraState = 3;
				break;
		}
		// In mode 22 a plain recording state (0) is shown as state 5, and in mode 21 as state 4.
		if (22 == cameraMode) {
			if (localCameraState == 0) {
				localCameraState = 5;
			}
		}
		if (21 == cameraMode) {
			if (localCameraState == 0) {
				localCameraState = 4;
			}
		}
		// localCameraState is always 0–5 here, so only a negative pasttime skips the state switch.
		if (localCameraState >= 0 && pasttime >= 0) {
			hidePopwinMenu(1);
			switchWorkState(cameraMode, localCameraState, pasttime);
		}

		// Events 1–18 except 16 index Common.aEventStringRes directly, so that array must hold
		// entries up to index 18.
		if (cameraEvent > 0 && cameraEvent < 19 && cameraEvent != 16) {
			ToastManager.displayToast(MainActivity.this, Common.aEventStringRes[cameraEvent]);
		}

		switch (cameraEvent) {

			case 5:
			case 6:
				// A null sdCardInfo makes the command button report no SD card until the info is
				// reloaded.
				G.dv.sdCardInfo = null;
				updateInfoBar();
				break;
			case 17:
				if (G.dv.batteryInfo != null) {
					G.dv.batteryInfo.bAC = true;
					G.dv.batteryInfo.bCharging = true;
					updateInfoBar();
				}
				break;
			case 18:
				if (G.dv.batteryInfo != null) {
					G.dv.batteryInfo.bAC = false;
					G.dv.batteryInfo.bCharging = false;
					updateInfoBar();
				}
				break;
			default:
				break;
		}
	}
	private void processMsgSyncStateStr(SyncStateMessageStr msg) {

		String CameraMode = msg.mode;
		long cameraEvent = msg.event;
		int cameraState = msg.state,pasttime=msg.pasttime;
		if (msg.state==CameraParameters.CAMERA_STATE_WORKING_STR){
			if (CameraMode.equals("Burst")){
				setCmdMsgEnable(false);
				isBursting = true;
				grayArea.setVisibility(View.VISIBLE);
				promptTaking(1);
			}
		}else{
			if (CameraMode.equals("Burst")){
				if (isBursting) {
					isBursting = false;
					handler.sendEmptyMessage(2);
					promptSaved();
					setCmdMsgEnable(true);
					grayArea.setVisibility(View.GONE);
				}
			}
		}
		hidePopwinMenu(2);
		switchWorkStateStr(CameraMode, cameraState,pasttime);
		if (CameraParameters.IsNewAPP) {
			updateShortVideoState();
		}

		if (cameraEvent > 0 && cameraEvent < 19 && cameraEvent != 16) {
			// The range check above keeps the cast within 1–18.
			ToastManager.displayToast(MainActivity.this, Common.aEventStringRes[(int)cameraEvent]);
		}
		if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YINGYAN){
			if (cameraEvent == 11700002){
				promptSaved();
			}
		}
		if (cameraEvent == 6 || cameraEvent == 5) {
			G.dv.sdCardInfo = null;
			updateInfoBar();
		} else if (cameraEvent == 17) {
			if (G.dv.batteryInfo != null) {
				G.dv.batteryInfo.bAC = true;
				G.dv.batteryInfo.bCharging = true;
				updateInfoBar();
			}
		} else if (cameraEvent == 18) {
			if (G.dv.batteryInfo != null) {
				G.dv.batteryInfo.bAC = false;
				G.dv.batteryInfo.bCharging = false;
				updateInfoBar();
			}
		}
	}

	private void resetFullScreenTask() {
		Log.d("MainActivity", "reset FullScreenTask");
		handler.removeCallbacks(fullScreenTask);
		// The bars stay visible and fullScreenTask fires 5000 ms after the last reset; removing
		// the callback first keeps only one run pending.
		handler.postDelayed(fullScreenTask, 5000);
		layoutInfoBar.setVisibility(View.VISIBLE);
		layoutSettingBar.setVisibility(View.VISIBLE);
		layoutCommandBar.setVisibility(View.VISIBLE);
	}

	private void switchWorkState(int newWorkMode, int newWorkState,int time) {
		Log.i("MainActivity", String.format("switchWorkState,{mode:%d, local_state:%d, time:%d}",
				newWorkMode, newWorkState, time));

		// Message 3 is cancelled so that a pending one cannot fire while time-lapse recording is
		// shown.
		if (newWorkState == 5){
			handler.removeMessages(3);
			handler.sendEmptyMessage(14);
			tvPrompt.setText(R.string.recording_timelapse);
			grayArea.setVisibility(View.VISIBLE);
		}else {
			handler.removeMessages(14);
			if (newWorkMode==22&&newWorkState!=5){
				handler.sendEmptyMessageDelayed(3,300);
			}
			// A prompt that reads "saved" is left in place, and mode 10 keeps the gray area.
			if (!getString(R.string.saved).equals(tvPrompt.getText().toString())){
				if (newWorkMode!=10) {
					grayArea.setVisibility(View.GONE);
					tvPrompt.setText("");
				}
			}
		}
		G.dv.workState = newWorkState;
		switch (newWorkState) {
			case 0:
				startSecondTimer(time);
				G.dv.Nomode = 20;
				break;

			case 2:
				startSecondTimer(time);
				G.dv.Nomode = 1;
				break;

			case 1:
				startSecondTimer(time);
				G.dv.Nomode = 11;
				break;
			case 4:
				startSecondTimer(time);
				G.dv.Nomode = 21;
				break;
			case 25:
				startSecondTimer(time);
				G.dv.Nomode = 25;
				break;
			case 5:
				startSecondTimer(time);
				G.dv.Nomode = 22;
				break;
			default:
				stopSecondTimer(1);
				break;
		}
		// Any non-negative mode overwrites the Nomode value chosen by the switch above.
		if (newWorkMode>=0){
			G.dv.Nomode = newWorkMode;
		}
		updateUIByModeAndWorkState();
	}

	private void switchWorkStateStr(String newWorkMode, int newWorkState,int time) {
		G.dv.Strmode = newWorkMode;
		if (newWorkState == CameraParameters.CAMERA_STATE_WORKING_STR && CameraParameters.CURRENT_APP_TYPE !=CameraParameters.APP_YINGYAN&&(newWorkMode.equals(CameraParameters.VideoLapse)||newWorkMode.equals(CameraParameters.NewTimeLapseVideo))){
			handler.removeMessages(3);
			handler.sendEmptyMessage(14);
			tvPrompt.setText(R.string.recording_timelapse);
			RecordTimeLapseLayout.setVisibility(View.VISIBLE);
			tvPrompt.setVisibility(View.VISIBLE);
			grayArea.setVisibility(View.VISIBLE);
		}else {
			handler.removeMessages(14);
			if ((newWorkState == CameraParameters.CAMERA_STATE_WORKING_END&&newWorkMode.equals(CameraParameters.VideoLapse))||newWorkMode.equals(CameraParameters.NewTimeLapseVideo)){
				RecordTimeLapseLayout.setVisibility(View.INVISIBLE);
				handler.sendEmptyMessageDelayed(3,300);
			}
			if (!getString(R.string.saved).equals(tvPrompt.getText().toString())){
				if ((!newWorkMode.equals(CameraParameters.Burst)&&!newWorkMode.equals(CameraParameters.NewBurst))||newWorkState != CameraParameters.CAMERA_STATE_WORKING_STR){
					if (!newWorkMode.equals(CameraParameters.NewRawPhoto)){
						grayArea.setVisibility(View.GONE);
						tvPrompt.setText("");
					}
				}else {
					// Burst still running: hide the gray area now, clear the prompt later
					grayArea.setVisibility(View.GONE);
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							tvPrompt.setText("");
						}
					},3000);
				}

			}
		}
		G.dv.workStateStr = newWorkState;
		// The second timer runs only for the listed recording and timed modes while the state is
		// CAMERA_STATE_WORKING_STR; every other case stops it.
		if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR){
			if ((G.dv.Strmode.equals(CameraParameters.NormalVideo)||G.dv.Strmode.equals(CameraParameters.NewNormalVideo))||G.dv.Strmode.equals(CameraParameters.NewUnderWater)
					||G.dv.Strmode.equals(CameraParameters.CarMode)||G.dv.Strmode.equals(CameraParameters.VideoLoop)||G.dv.Strmode.equals(CameraParameters.NewCarLooping)||(G.dv.Strmode.equals(CameraParameters.VideoLapse)||G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo))||(G.dv.Strmode.equals(CameraParameters.TimerPhoto)||G.dv.Strmode.equals(CameraParameters.NewTimerPhoto))
					||(G.dv.Strmode.equals(CameraParameters.PhotoLapse)||G.dv.Strmode.equals(CameraParameters.NewPhotoLapse))||(G.dv.Strmode.equals(CameraParameters.SlowRec)||G.dv.Strmode.equals(CameraParameters.NewSlowMotion))||(G.dv.Strmode.equals(CameraParameters.VideoPhoto)||G.dv.Strmode.equals(CameraParameters.NewVideoAndPhoto))
					||(G.dv.Strmode.equals(CameraParameters.NewQuickStories)||G.dv.Strmode.equals(CameraParameters.NewQuickVideo))||(G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto)||G.dv.Strmode.equals(CameraParameters.NewTimeStretch)
					||G.dv.Strmode.equals(CameraParameters.NewManualRecsnap))){
				startSecondTimer(time);
			}else {
				stopSecondTimer(2);
			}
		}else{
			stopSecondTimer(3);
		}
		// Each call starts a new thread that waits 1000 ms, reloads the current mode's items, and
		// refreshes the UI on the main looper 500 ms later.
		new Thread(){
			@Override
			public void run() {
				super.run();
				try {
					Thread.sleep(1000);
					initCurModeSetItem(2);
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							updateUIByModeAndWorkState();
						}
					},500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}


	private void setButtonListeners() {

		layoutSetCapture.setOnClickListener(new CaptureSettingListener());

		ivBrowseFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// While workStateStr is 20, browsing is refused with a please-wait toast.
			if (G.dv.workStateStr == 20){
				Toast.makeText(MainActivity.this,getResources().getString(R.string.pls_waite_finish),Toast.LENGTH_SHORT).show();
			}else {
				if(DV.cameraInfors !=null && TextUtils.equals(DV.cameraInfors.getType(), "Hi3518EV300")){
					Intent	intent = new Intent(MainActivity.this,Hi3518PriviewImageActivity.class);
					intent.putExtra("filebrowserType", HiDefine.FILEBROESER_TYPE_DV);
					startActivity(intent);
				}else {
					SSPlaybackActivity.startSSPlaybackActivity(MainActivity.this,null);
				}
			}
			}
		});

		layoutSetMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (G.dv.workStateStr != 20){
					// The full-screen timer is paused while the mode window is open;
					// ModeWindowDismissListener restarts it.
					handler.removeCallbacks(fullScreenTask);
					hidePopwinMenu(4);

					if (CameraParameters.IsNewAPP) {
						mWindow = new PopupWindowWorkMode(MainActivity.this,G.dv.Strmode,MainActivity.this);
					}else {
						mWindow = new PopupWindowWorkMode(MainActivity.this, G.dv.Nomode, MainActivity.this);
					}

					mWindow.setOnDismissListener(new ModeWindowDismissListener());

					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
						mWindow.showAtLocation(layoutSetMode, Gravity.BOTTOM|Gravity.RIGHT, (int)layoutSetMode.getX()+layoutSetMode.getWidth(),32);
					}else{
						mWindow.showAtLocation(layoutSetMode, Gravity.BOTTOM|Gravity.RIGHT, 32, (int)layoutSetMode.getY() + layoutSetMode.getHeight());
					}
				}else{
					Toast.makeText(MainActivity.this,getResources().getString(R.string.pls_waite_finish),Toast.LENGTH_SHORT).show();
				}
			}
		});

		ivCommand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null SD card info or sdState 2 or 3 counts as no card, and sdState 1 while
				// workState is 3 counts as full.
				if (G.dv.sdCardInfo ==null || 2 == G.dv.sdCardInfo.sdState || 3 ==G.dv.sdCardInfo.sdState){
					ToastManager.displayToast(MainActivity.this, R.string.no_sd_card);
					return;
				} else if (1 == G.dv.sdCardInfo.sdState && 3 ==G.dv.workState) {
					ToastManager.displayToast(MainActivity.this, R.string.sd_full);
					return;
				}
				// For the photo modes below, commands are re-enabled by the delayed runnable; the
				// other branches do not re-enable them here.
				setCmdMsgEnable(false);

				if (CameraParameters.IsNewAPP) {
					if ((G.dv.Strmode.equals(CameraParameters.NormalPhoto)||G.dv.Strmode.equals(CameraParameters.NewNormalPhoto))||G.dv.Strmode.equals(CameraParameters.NewNightPhoto)
							||G.dv.Strmode.equals(CameraParameters.NewRawPhoto)||G.dv.Strmode.equals(CameraParameters.NewBurst)){
						// isPhonging blocks a second shot until the delayed runnable clears it,
						// after 4000 ms for NewRawPhoto and 1000 ms otherwise.
						if (!isPhonging) {
							isPhonging = true;
							pressCommandButton();
							promptTaking(2);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									isPhonging = false;
									handler.sendEmptyMessage(2);
									promptSaved();
									setCmdMsgEnable(true);
								}
							}, G.dv.Strmode.equals(CameraParameters.NewRawPhoto)?4000 :1000);
						} else {
							ToastManager.displayToast(MainActivity.this, getString(R.string.operation_photo));
						}
					}else {
						pressCommandButton();
					}

				}else {
					if (G.dv.Nomode == 0) {
						if (!isPhonging) {
							isPhonging = true;
							pressCommandButton();
							promptTaking(3);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									isPhonging = false;
									handler.sendEmptyMessage(2);
									promptSaved();
									setCmdMsgEnable(true);
								}
							}, 1000);
						} else {
							ToastManager.displayToast(MainActivity.this, getString(R.string.operation_photo));
						}
					} else {
						pressCommandButton();
					}
				}

			}
		});

		ivSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CameraParameters.IsNewAPP){
					SSModeSettingActivity.startSSModeSettingActivity(MainActivity.this,G.dv.Strmode,null);
				}else {
					startActivity(new Intent(MainActivity.this, PreferActivity.class));
				}
			}
		});
		camera_status_image.setOnClickListener(view -> {
			handler.sendEmptyMessage(14);
			if (cameraStatusLodingProgressDialog != null) {
				if (!cameraStatusLodingProgressDialog.isShowing()) {
					cameraStatusLodingProgressDialog.show();
				}
			}
			// The digits of the count are cycled through, one per click. For a count of 123,
			// camera_index goes 1→2 ('3'), then 3 wraps to 0 ('1'), then 1 ('2').
			String count = String.valueOf(G.dv.cameraStatus.getCount());
			camera_index += 1;
			if (camera_index + 1 > count.length()){
				camera_index = 0;
			}
			// indexOf returns the first position of the same digit, so the value sent is always
			// the digit at camera_index.
			HttpProxy.doForSetCameraStatus(Integer.parseInt(count.toCharArray()[count.indexOf(count.toCharArray()[camera_index])]+""),new CameraStatusCallback() {

				@Override
				public void success() {
					// Success and failure both send message 3 on the UI thread.
					runOnUiThread(()->{
						handler.sendEmptyMessage(3);

					});
				}

				@Override
				public void failure() {
					runOnUiThread(()->{
						handler.sendEmptyMessage(3);

					});

				}
			});
		});

		// These listeners pass each touch to onTouchEvent and return false, so the views' click
		// listeners still fire.
		layoutSetMode.setOnTouchListener(new setTouchListener());
		ivCommand.setOnTouchListener(new setTouchListener());
		ivBrowseFile.setOnTouchListener(new setTouchListener());
		layoutSetCapture.setOnTouchListener(new setTouchListener());
		ivSettings.setOnTouchListener(new setTouchListener());


		// Consume every touch on the power-off cover view.
		coverOnPowerOff.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});


		ivPower.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The power button toggles between waking the camera and putting it to sleep,
				// based on G.dv.isSleeping.
				if (G.dv.isSleeping) {
					tryWakeup();
				} else {
					doSleep();
				}
			}
		});

	}

}

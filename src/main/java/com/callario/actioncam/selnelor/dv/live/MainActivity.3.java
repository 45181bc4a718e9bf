package com.callario.actioncam.selnelor.dv.live;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callario.G;
import com.callario.actioncam.selnelor.camplayer.HiCamPlayer;
import com.callario.actioncam.selnelor.dv.biz.Common;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.biz.Utility;
import com.callario.actioncam.selnelor.dv.net.KeepAliveService;
import com.callario.actioncam.selnelor.dv.net.MessageService;
import com.callario.actioncam.selnelor.dv.ui.BaseActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends BaseActivity {

	private View layoutSetMode;

	private View coverOnPowerOff;


	// video counts prompt
	private TextView tvPrompt;
	private SecondTimer secondTimer;

	private SurfaceView surface;
	private SurfaceHolder holder;
	private volatile boolean bSurfaceOK = false; // surface是否已经创建

	/**
	 * Static, so it outlives a single activity instance and is shared by all of them.
	 */
	private static volatile HiCamPlayer player;
	private static final Object lock = new Object();

	private volatile Thread initPlayerThread = null;

	private final MsgHandler handler=new MsgHandler(this);

	private boolean isBursting = false;
	private ImageView ivCommand, ivPower;
	private View grayArea;

	private ImageView ivBrowseFile, ivSavedSign;
	private ImageView ivSettings;
	private RelativeLayout layoutSetCapture;

	private static AlertDialog cameraStatusLodingProgressDialog;

	private DisplayMetrics mPortraitDM;

	private Handler mBackgroundHandler;

	class AhPlayerListener implements HiCamPlayer.HiCamPlayerStateListener {

		@Override
		public void onStateChange(HiCamPlayer player, HiCamPlayer.HiCamPlayerState newState) {
			if (!player.isPlaying())
				handler.sendEmptyMessageDelayed(3, 250);
		}

		@Override
		public void onASRChange(HiCamPlayer player) {
		}

		@Override
		public void onBufferingUpdate(HiCamPlayer player, int percent) {
		}

		@Override
		public void onFinish(HiCamPlayer player) {
			handler.sendEmptyMessageDelayed(3, 250);
		}

		@Override
		public void onError(HiCamPlayer player, String s, int i) {
			Log.e("MainActivity", "player onError " + s);

			// Errors requeue message 3 after 500 ms only while workState is not 5, the surface
			// exists and the camera is awake.
			if (G.dv.workState != 5 && bSurfaceOK && !G.dv.isSleeping)
				handler.sendEmptyMessageDelayed(3, 500);

		}
	}

	public void stopPlay() {
		handler.sendEmptyMessage(14);
	}

	private void doSleep() {
		mBackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				G.dv.sleep();
			}
		});


		// The flag is set at once on this thread, while the sleep command itself runs later on the
		// background handler.
		G.dv.isSleeping = true;

		destroyPlayer();
		onStop();
		onPause();
		stopService(new Intent(this, MessageService.class));
		stopService(new Intent(this, KeepAliveService.class));

		if (CameraParameters.IsNewAPP) {
			updateSettingBarStr(1);
		} else
			updateSettingBar();

		// disable click btnPower for 3 seconds
		ivPower.setClickable(false);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ivPower.setClickable(true);
			}
		}, 3000);

		// display toast
		ToastManager.displayToast(this, R.string.camera_off);
	}

	private void tryWakeup() {
		// Drops checks left from an earlier wake attempt, so only one poll chain runs at a time.
		handler.removeMessages(10);
		new Thread() {
			@Override
			public void run() {
				G.dv.wakeup();
				Log.d("MainActivity", "Wake up Start");

				Message message = handler.obtainMessage();
				message.what = 10;
				message.arg1 = 1;
				handler.sendMessageDelayed(message, 3000);
			}
		}.start();

		ToastManager.displayToast(this, R.string.camera_on);
	}

	// msg.arg1: check request count
	private void processMsgCheckWakeup(final Message msg) {
		int checkCount = msg.arg1;
		// The polls run at 3 s, then every 500 ms for counts 1 to 19. Count 20 arrives at about 3
		// + 19 * 0.5 = 12.5 s and sends message 12 instead.
		if (checkCount < 20) {
			Message message = handler.obtainMessage();
			message.what = 10;
			message.arg1 = checkCount + 1;
			handler.sendMessageDelayed(message, 500);

			// The LED state is queried on its own thread. A non-null answer sends 11 and removes
			// the follow-up check queued just above, which ends the chain.
			new Thread() {
				@Override
				public void run() {
					if (G.dv.getLedState() != null) {
						handler.sendEmptyMessage(11);
						handler.removeMessages(10);
					}
				}
			}.start();
		} else {
			handler.sendEmptyMessage(12);
		}
	}

	private synchronized void onWakeupSuccess() {
		// Message 11 can arrive more than once. The flag plus synchronized make every success
		// after the first a no-op.
		if (!G.dv.isSleeping)
			return;

		G.dv.isSleeping = false;
		handler.sendEmptyMessage(3);
		startService(new Intent(this, MessageService.class));
		startService(new Intent(this, KeepAliveService.class));
		onStart();
		onResume();

		coverOnPowerOff.setVisibility(View.GONE);
	}

	//show video saved prompt
	private void promptSaved() {
		// Any pending message 2 is removed, so the 1.5 s delay starts again from this prompt.
		handler.removeMessages(2);
		tvPrompt.setText(R.string.saved);
		tvPrompt.setVisibility(View.VISIBLE);
		ivSavedSign.setVisibility(View.VISIBLE);
		grayArea.setVisibility(View.VISIBLE);
		handler.sendEmptyMessageDelayed(2, 1500);
	}

	private void promptTaking(int souce) {
		handler.removeMessages(2);

		tvPrompt.setText(R.string.operation_photo);
		tvPrompt.setVisibility(View.VISIBLE);

		ivSavedSign.setVisibility(View.GONE);

		grayArea.setVisibility(View.VISIBLE);
	}

	private void processMsgSettingChanged(Message msg) {
		if (msg.arg1 == 0) {
			if (CameraParameters.IsNewAPP)
				updateSettingBarStr(2);
			else
				updateSettingBar();
		} else
			ToastManager.displayToast(this, R.string.operation_failed);
	}

	private String commandError2String(int errorCode) {
		int id;
		switch (errorCode) {
			case -1560182784: //COMMAND_ERROR_NO_SD_CARD
				id = R.string.error_no_sd;
				break;
			case -1560182783:  //COMMAND_ERROR_SD_FULL
				id = R.string.error_sd_full;
				break;
			case -1560182782:  //COMMAND_ERROR_SD_ERROR
				id = R.string.error_sd_error;
				break;
			case -1560182781:  // COMMAND_ERROR_NO_ENOUGH_SIZE_RECORD:
				id = R.string.error_record_no_space;
				break;
			case -1610579967:     // COMMAND_ERROR_NO_ENOUGH_SIZE_LOCKRECORD:
				id = R.string.error_record_no_space;
				break;
			case -1560182780: // COMMAND_ERROR_NO_ENOUGH_SIZE_LOOP:
				id = R.string.error_loop_no_space;
				break;
			case -1560182779: // COMMAND_ERROR_NO_ENOUGH_SIZE_SNAPSHOT:
				id = R.string.error_snapshot_no_space;
				break;
			case -1560182778: // COMMAND_ERROR_GET_CHANNELSTATE_FAIL:
				id = R.string.error_get_channel_state_fail;
				break;
			case -1560182777: //COMMAND_ERROR_CHANNEL_BUSY:
				id = R.string.error_channel_busy;
				break;
			case -1560182776: //COMMAND_ERROR_START_CHANNEL_FAIL:
				id = R.string.error_start_channel_fail;
				break;
			case -1560182775: // COMMAND_ERROR_STOP_CHANNEL_FAIL:
				id = R.string.error_stop_channel_fail;
				break;
			case -1560182774: // COMMAND_ERROR_SNAPSHOT_PARAM_ERROR:
				id =  R.string.error_snapshot_param_error;
				break;
			default:
				id = R.string.operation_failed;
		}
		return getString(id);
	}

	private void setCmdMsgEnable(boolean b) {
		ivCommand.setEnabled(b);
		ivSettings.setEnabled(b);
		ivBrowseFile.setEnabled(b);
		layoutSetCapture.setEnabled(b);
		layoutSetMode.setEnabled(b);
	}

	private void processMsgCommand(Message msg) {
		int command = msg.arg1;
		Common.Result result = (Common.Result) msg.obj;
		// A returnCode of -1 means the command failed. The error code becomes a toast and the
		// controls are re-enabled.
		if (result.returnCode == -1) {
			ToastManager.displayToast(this, commandError2String(result.errorCode));
			updateUIByModeAndWorkState();
			setCmdMsgEnable(true);
			handler.sendEmptyMessage(2);
		} else {

			if (G.dv.prefer.soundPrompt) {
				// The sound depends only on the preference and the command. The state changes in
				// the switch below run either way.
				switch (msg.arg1) {
					case 2:           // ACTION_PHOTO
					case 3:           // ACTION_PHOTO_BURST
						Utility.playSound(this, R.raw.sound_camera_click);

						break;
					case 11:            // ACTION_VIDEO_LOCK_START
					case 13:     // ACTION_T_VIDEO_NORMAL_START
					case 12:           // ACTION_VIDEO_LOCK_STOP
					case 14:       // ACTION_T_VIDEO_NORMAL_STOP
					case 15:           // ACTION_VIDEO_TIMELAPSE_START
					case 16:           // ACTION_VIDEO_TIMELAPSE_STOP
					case 17:            // ACTION_VIDEO_EMR_START
					case 18:           // ACTION_VIDEO_EMR_STOP
					case 19:            // ACTION_VIDEO_PRE_START
					case 20:           // ACTION_VIDEO_PRE_STOP
					case 0:
						// ACTION_VIDEO_RECORD_M_START
					case 1:
						Utility.playSound(this, R.raw.sound_video_record);
						break;

				}
			}


			switch (command) {
				// several start commands share one branch
				case 0:
					// ACTION_VIDEO_RECORD_M_START
				case 11:            // ACTION_VIDEO_LOCK_START
				case 13:     // ACTION_T_VIDEO_NORMAL_START
				case 17:            // ACTION_VIDEO_EMR_START
				case 19:            // ACTION_VIDEO_PRE_START
					// start video counts
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_STR;
					else
						G.dv.workState = 0;

					// In the old mode, this start overwrites the workState of 0 set just above
					// with 4.
					if (13 == msg.arg1) {  //ACTION_T_VIDEO_NORMAL_START

						if (CameraParameters.IsNewAPP) {
							G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_STR;
						} else
							G.dv.workState = 4;
					}

					startSecondTimer(0);

					handler.sendEmptyMessageDelayed(13, 1000);
					break;
				case 3:      // ACTION_PHOTO_BURST
					handler.sendEmptyMessageDelayed(13, 1500);

					// Burst leaves the controls disabled and isBursting set. This method does not
					// undo them.
					setCmdMsgEnable(false);
					isBursting = true;
					grayArea.setVisibility(View.VISIBLE);
					promptTaking(4);

					break;
				case 12:           // ACTION_VIDEO_LOCK_STOP
				case 14:          // ACTION_T_VIDEO_NORMAL_STOP
				case 18:           // ACTION_VIDEO_EMR_STOP
				case 20:           // ACTION_VIDEO_PRE_STOP
				case 1:          // ACTION_VIDEO_RECORD_M_STOP
					// prompt video saved
					stopSecondTimer(8);
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_END;
					else
						G.dv.workState = 3;

					promptSaved();

					handler.sendEmptyMessageDelayed(13, 1000);
					break;
				case 2:  // ACTION_PHOTO
					setCmdMsgEnable(true);
					break;
				case 4:
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_STR;
					else
						G.dv.workState = 1;
					startSecondTimer(0);
					setCmdMsgEnable(true);
					break;
				case 5:

					// Stays 0 when no timer is running.
					int time = 0;
					if (secondTimer != null)
						time = secondTimer.time;
					if (!CameraParameters.IsNewAPP) {
						// In the old mode, "saved" shows only if the elapsed time covers at least
						// one interval. With interval 5, time 9 gives 1 and shows it; time 4 gives
						// 0 and shows nothing.
						if ((time / G.dv.prefer.timelapseInterval) > 0)
							promptSaved();
					} else
						promptSaved();

					stopSecondTimer(4);
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_END;
					else
						G.dv.workState = 3;
					setCmdMsgEnable(true);

					break;
				case 6:
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_STR;
					else
						G.dv.workState = 2;
					if (CameraParameters.IsNewAPP) {
						int maxtime = 0;
						// If the value holds no digits, parsing throws and the timer starts from
						// 0.
						try {
							maxtime = Integer.parseInt(getInter(G.dv.modeConfig.GeneralPurposeCurrentValue));
						} catch (Exception e) {

						}
						startSecondTimer(maxtime);
					} else
						startSecondTimer(G.dv.prefer.timerCountDown);

					setCmdMsgEnable(true);

					break;
				case 7:
					stopSecondTimer(5);
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_END;
					else
						G.dv.workState = 3;
					setCmdMsgEnable(true);
					break;
				case 15:     // ACTION_VIDEO_TIMELAPSE_START
					Log.d("yunqi_debug","processMsgCommand: (处理命令) ACTION_VIDEO_TIMELAPSE_START");
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_STR;
					else
						G.dv.workState = 5;
					startSecondTimer(0);

					handler.sendEmptyMessageDelayed(13, 1000);

					break;
				case 16:     // ACTION_VIDEO_TIMELAPSE_STOP
					Log.d("yunqi_debug","processMsgCommand: (处理命令) ACTION_VIDEO_TIMELAPSE_STOP");
					stopSecondTimer(6);
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_END;
					else
						G.dv.workState = 3;
					promptSaved();

					handler.sendEmptyMessageDelayed(13, 1000);

					break;

				default:
					setCmdMsgEnable(true);
					break;
			}
			// 更新主界面状态栏
			updateUIByModeAndWorkState();
		}
	}


	// keeps only the digits of the given text
	public String getInter(String str) {
		// Digits from separate groups are joined: "10s" becomes "10", "1m30s" becomes "130".
		Pattern p = Pattern.compile("[^0-9]");
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	private void resizeSurfaceView(Configuration config) {
		// A null config means the current resources' configuration.
		Configuration cfg = (config == null)? getResources().getConfiguration() : config;
		@SuppressWarnings("UnnecessaryLocalVariable")
		View mainView = surface;
		ViewGroup.LayoutParams lp = mainView.getLayoutParams();
		if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mainView.setLayoutParams(lp);
		} else {
			// Portrait metrics are read once and cached, so later resizes reuse the first values.
			if (mPortraitDM == null) {
				mPortraitDM = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(mPortraitDM);
			}
			int w = mPortraitDM.widthPixels;
			int h = mPortraitDM.heightPixels;
			lp.width = w;
			// Default portrait height before the video size is known. At density 3.0 this is 208 *
			// 3 = 624 px.
			lp.height = (int)(208 * mPortraitDM.density);
			if (player != null) {
				// vw holds the video height, vh the video width
				int vw = player.getVideoHeight(), vh = player.getVideoWidth();
				if (vw > 0 && vh > 0) {
					// Worked example: a 1080 px wide portrait screen and a 1920x1080 stream give
					// vw 1080 and vh 1920, so the height is 1080 * 1080 / 1920 = 607 px. Either
					// size at 0 keeps the default height.
					lp.height = (int) (w * vw * 1.0f / vh);
					Log.d("MainActivity", String.format("Screen:[%d,%d], Video:[%d,%d], Set Surface:[%d,%d]",
							w, h, vh, vw, w, lp.height));
				}
			}
			mainView.setLayoutParams(lp);
		}
	}

	private void initAndStartPlayer() {
		// No player is started without a surface, or while workState is 5, the value set when a
		// timelapse starts in the old mode.
		if (!bSurfaceOK || G.dv.workState == 5) return;

		initPlayerThread = new Thread("initPlayerThread") {
			@Override
			public void run() {
				// The player is static and shared by every instance. The lock keeps init threads
				// from creating or resetting it at the same time.
				synchronized (lock) {
					// Checked again inside the lock, because the surface can go away between
					// queuing this thread and running it.
					if (!bSurfaceOK) return;
					if (player != null && player.isPlaying())
						return;
					try {
						if (player != null) {
							Log.d("MainActivity", "Reset Player");
							player.reset();
						} else {
							Log.d("MainActivity", "Create Player");
							player = new HiCamPlayer();
						}
						player.setHiCamPlayerListener(new AhPlayerListener());
						player.setDataSource(G.dv.getVideoRtspURL());
						player.setDisplay(holder);
						player.prepare();
						// The lock is held through this one-second pause, so any other init thread
						// waits for it.
						Thread.sleep(1000);

						player.start();
						// A successful start cancels any pending message 3.
						handler.removeMessages(3);
						Log.d("MainActivity", "Player Started");
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("MainActivity", "Start Player Exception");
					} finally {
						// The finally block runs on success and on failure. The dialog is
						// dismissed on the UI thread, and the resize or retry is posted to the
						// handler.
						if (cameraStatusLodingProgressDialog != null && cameraStatusLodingProgressDialog.isShowing())
							runOnUiThread(() -> cameraStatusLodingProgressDialog.dismiss());
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (player != null && player.isPlaying())
									resizeSurfaceView(null);
								else {
									Log.d("MainActivity", "start player failed, reconnect later");
									if (!G.dv.isSleeping || G.dv.workState != 5)
										handler.sendEmptyMessageDelayed(3, 1000);
								}
							}
						});
					}
					Log.d("MainActivity", "initAndStartPlayer Thread END, tid: " + Thread.currentThread().getId());
				}
			}
		};
		initPlayerThread.start();
	}


	private void destroyPlayer() {
		//释放播放器
		Log.d("yunqi_debug","destroyPlayer: " );
		// Nulling the field makes the next init create a new player instead of resetting a
		// released one.
		if (player != null) {
			Log.d("MainActivity", "Destroy Player ---");
			player.release();
			player = null;
			Log.d("MainActivity", "Destroy Player FINISH");
			handler.removeMessages(3);
		}
	}
}

package com.callario.actioncam.selnelor.dv.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callario.G;
import com.callario.actioncam.selnelor.camplayer.HiCamPlayer;
import com.callario.actioncam.selnelor.dv.Event.DvDisconnectionEvent;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.ui.BaseActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.model.MessageEventModel;
import com.callario.xtugo.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

	private RelativeLayout layoutFragLand = null;// 横屏布局
	private RelativeLayout layoutFragPort = null;// 竖屏布局
	private SurfaceView surface;// 直播surface
	private volatile boolean bSurfaceOK = false;// 直播surface状态
	/**
	 * Static, so one player instance is shared by all instances of this activity.
	 */
	private static volatile HiCamPlayer player = null;// 直播播放器
	private final MsgHandler handler = new MsgHandler(this);//消息handler

	private int CurrentTimeStretchState = 0; //时间伸缩录制状态
	private static int CLICK_COUNT = 0;
	private boolean isShowOverlay = true;//是否显示覆盖界面
	
	/** 底部的设置模式栏 */
	private RelativeLayout layoutSettingBar;
	/** 底部的拍摄控制栏 */
	private RelativeLayout layoutCommandBar;
	/** 顶部的状态栏 */
	private LinearLayout layoutInfoBar;

	private ImageView ivRecordSign;// 正在录像/录音圆点
	private ImageView ivSavedSign;// 已保存图片
	private ImageView ivCountDownBackground;// 倒计时背景
	private ImageView ivLoopRecording;// 循环录像图标

	private TextView tvCountDownTime;// 倒计时时间
	private TextView tvRecordTime;// 录像时间
	private TextView tvPrompt;// 页面内提示

	private View grayArea;
	private FullScreenTask fullScreenTask = null;// 全屏任务
	private PopupWindow mWindow = null;//弹出模式窗口
	
	private ImageView exit_quick_video;//快速视频退出按钮
	private ImageView StartSlowStartStopRec;
	private TextView ShortVideoCountdown;

	/**
	 * Static so the static exchangeCurrentSecondValue can set it. It holds the seconds left in the
	 * Quick Stories countdown.
	 */
	static public int CurrentSecond = 15;
	private Timer timer;
	private Timer timer2;
	private TimerTask timerTask2;
	private boolean IsCountNow;

	/**
	 * 将模式显示名称转换为模式标识
	 */
	private String modelExchange(String ModelName)
	{
		// Maps either the internal mode id or its display label to one id, for example "Timelapse
		// Video" gives "VideoLapse" and "Long Exposure" gives "Night Timelapse Photo". Matching is
		// case-sensitive except for the two "Quick video" spellings. An unknown name returns "",
		// and a null name throws at the first equals.
		String ModelModeName = "";

		if(ModelName.equals("NormalVideo") ||ModelName.equals("Normal Video"))
		{ 
			ModelModeName = "NormalVideo";
		}
		else if(ModelName.equals("VideoLapse")||ModelName.equals("Timelapse Video"))
		{
			ModelModeName = "VideoLapse";
		}
		else if(ModelName.equals("SlowRec")||ModelName.equals("Slow Motion"))
		{
			ModelModeName = "SlowRec";
		}
		else if(ModelName.equals("CarMode")||ModelName.equals("Car Looping"))
		{
			ModelModeName = "CarMode";
		}
		else if(ModelName.equals("VideoPhoto")||ModelName.equals("Video and Photo"))
		{
			ModelModeName = "VideoPhoto";
		}
		else if(ModelName.equals("Quick Video")||ModelName.equals("Quick video"))
		{
			ModelModeName = "quickvideo";
		}
		else if(ModelName.equals("Quick Stories"))
		{
			ModelModeName = "Quick Stories";
		}
		else if(ModelName.equals("Under Water"))
		{
			ModelModeName = "Under Water";
		}
		else if(ModelName.equals("Time Stretch"))
		{
			ModelModeName = "Time Stretch";
		}
		else if(ModelName.equals("NormalPhoto")||ModelName.equals("Normal Photo"))
		{
			ModelModeName = "NormalPhoto";
		}
		else if(ModelName.equals("PhotoLapse")||ModelName.equals("Timelapse Photo"))
		{
			ModelModeName = "PhotoLapse";
		}
		else if(ModelName.equals("TimerPhoto")||ModelName.equals("Timing Photo"))
		{
			ModelModeName = "TimerPhoto";
		}
		else if(ModelName.equals("Burst")||ModelName.equals("Burst Photo"))
		{
			ModelModeName = "Burst";
		}
		else if(ModelName.equals("Night Photo"))
		{
			ModelModeName = "Night Photo";
		}
		else if(ModelName.equals("Night Timelapse Photo")||"Long Exposure".equals(ModelName))
		{
			ModelModeName = "Night Timelapse Photo";
		}
		else if(ModelName.equals("Raw Photo"))
		{
			ModelModeName = "Raw Photo";
		}
		else if("Loop Video".equals(ModelName))
		{
			ModelModeName = "Loop Video";
		}
		else if(ModelName.equals("Manual Recsnap"))
		{
			ModelModeName = "ManualRecsnap";
		}
		else if(ModelName.equals("Lapse Burst"))   // 间隔连拍
		{
			ModelModeName = "LapseBurst";
		}
		return ModelModeName;
	}

	/**
	 * 根据当前模式与拍摄状态更新直播界面上的录制状态图标
	 */
	private void updateVideoArea() {
		// New firmware reports the mode as a string (Strmode); older firmware uses the numeric
		// Nomode and workState handled in the else branch.
		if (CameraParameters.IsNewAPP == true) {

			if (G.dv.Strmode.equals(CameraParameters.NormalVideo) || G.dv.Strmode.equals(CameraParameters.NewNormalVideo)
					|| G.dv.Strmode.equals(CameraParameters.CarMode) || G.dv.Strmode.equals(CameraParameters.VideoLoop)
					|| G.dv.Strmode.equals(CameraParameters.NewCarLooping)
					|| G.dv.Strmode.equals(CameraParameters.VideoLapse)
					|| G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)
					|| G.dv.Strmode.equals(CameraParameters.VideoPhoto)
					|| G.dv.Strmode.equals(CameraParameters.NewVideoAndPhoto)
					|| G.dv.Strmode.equals(CameraParameters.SlowRec)
					 || G.dv.Strmode.equals(CameraParameters.NewTimeStretch) || G.dv.Strmode.equals(CameraParameters.NewQuickStories)
					|| G.dv.Strmode.equals(CameraParameters.NewQuickVideo) || G.dv.Strmode.equals(CameraParameters.NewUnderWater)
					|| G.dv.Strmode.equals(CameraParameters.NewSlowMotion)) {

				if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_END)
					hideAllVideoOSD();
				else {
					tvCountDownTime.setVisibility(View.INVISIBLE);
					ivCountDownBackground.setVisibility(View.INVISIBLE);
					ivRecordSign.setVisibility(View.VISIBLE);
					tvRecordTime.setVisibility(View.VISIBLE);
					if (G.dv.Strmode.equals(CameraParameters.VideoLapse)
							|| G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo))
						ivLoopRecording.setVisibility(View.VISIBLE);

					if (G.dv.Strmode.equals(CameraParameters.Burst)
							|| G.dv.Strmode.equals(CameraParameters.NewBurst))
						tvRecordTime.setVisibility(View.INVISIBLE);
					
					if(G.dv.Strmode.equals(CameraParameters.NewQuickVideo)){
						exit_quick_video.setVisibility(View.VISIBLE);
					}
				}

			} else if (G.dv.Strmode.equals(CameraParameters.NormalPhoto)
					|| G.dv.Strmode.equals(CameraParameters.NewNormalPhoto)
					|| G.dv.Strmode.equals(CameraParameters.TimerPhoto)
					|| G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)
					|| G.dv.Strmode.equals(CameraParameters.Burst) || G.dv.Strmode.equals(CameraParameters.NewBurst)
					|| G.dv.Strmode.equals(CameraParameters.PhotoLapse) 
					|| G.dv.Strmode.equals(CameraParameters.NewPhotoLapse)){
				if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_END)
					hideAllVideoOSD();
				else {
					tvCountDownTime.setVisibility(View.INVISIBLE);
					ivCountDownBackground.setVisibility(View.INVISIBLE);
					ivRecordSign.setVisibility(View.GONE);
					ivLoopRecording.setVisibility(View.GONE);

					// 连拍模式不显示时间
					if (G.dv.Strmode.equals(CameraParameters.Burst)
							|| G.dv.Strmode.equals(CameraParameters.NewBurst))
						tvRecordTime.setVisibility(View.INVISIBLE);
					else
						tvRecordTime.setVisibility(View.VISIBLE);
				}

			}

		}
		else {
			// Modes 0, 10 and 12 always hide the overlay. Mode 1 shows the countdown only in
			// workState 2. Modes 20 to 24 show the record dot and time in workState 0, 4 or 5, and
			// mode 21 also shows the loop icon. Mode 11 shows only the time in workState 1. Any
			// other mode leaves the overlay as it is.
			switch (G.dv.Nomode) {
			case 0:
			case 10:
			case 12: {
				hideAllVideoOSD();
				break;
			}
				
			case 1: {
				if (G.dv.workState == 2) {
					tvCountDownTime.setVisibility(View.VISIBLE);
					ivCountDownBackground.setVisibility(View.VISIBLE);
					ivLoopRecording.setVisibility(View.GONE);
					
					ivRecordSign.setVisibility(View.INVISIBLE);
					tvRecordTime.setVisibility(View.INVISIBLE);
				} else {
					hideAllVideoOSD();
				}
				
				break;
			}
				

			case 20:
			case 21:
			case 22:
			case 23:
			case 24: {
				if (G.dv.workState == 0
						|| G.dv.workState == 5
						|| G.dv.workState == 4) {
					tvCountDownTime.setVisibility(View.INVISIBLE);
					ivCountDownBackground.setVisibility(View.INVISIBLE);
					ivRecordSign.setVisibility(View.VISIBLE);
					tvRecordTime.setVisibility(View.VISIBLE);

					if (G.dv.Nomode == 21) {
						ivLoopRecording.setVisibility(View.VISIBLE);
					}
				} else {
					hideAllVideoOSD();
				}

				break;
			}

			case 11: {
				if (G.dv.workState == 1) {
					tvCountDownTime.setVisibility(View.INVISIBLE);
					ivCountDownBackground.setVisibility(View.INVISIBLE);
					ivRecordSign.setVisibility(View.GONE);
					ivLoopRecording.setVisibility(View.GONE);
					tvRecordTime.setVisibility(View.VISIBLE);
				} else {
					hideAllVideoOSD();
				}
				break;
			}
				

			default:
				break;
			}
		}
	}

	/**
	 * 初始化直播页面中消息栏、命令栏、设置栏中所有控件
	 */
	private void findIncludedViews() {
		// Only the fragment for the current orientation is shown, and the child views are looked
		// up from it, so the view fields always refer to the visible layout.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutFragPort.setVisibility(View.GONE);
			layoutFragLand.setVisibility(View.VISIBLE);
			findViewsFromFrag(layoutFragLand);
		} else {
			layoutFragLand.setVisibility(View.GONE);
			layoutFragPort.setVisibility(View.VISIBLE);
			findViewsFromFrag(layoutFragPort);
		}
	}
	

	/**
	 * 根据模式和拍摄状态更新消息栏、命令栏、设置栏上的文字或图标
	 */
	private void updateUIByModeAndWorkState() {
		// The info bar, command bar, setting bar, video overlay and short-video controls are
		// refreshed in this order on each mode or state change.
		this.updateInfoBar();

		if (CameraParameters.IsNewAPP == true) {
			this.updateCommandBarStr();
		} else {
			this.updateCommandBar();
		}

		if (CameraParameters.IsNewAPP == true) {
			this.updateSettingBarStr(3);
		} else {
			this.updateSettingBar();
		}
		this.updateVideoArea();
		if(CameraParameters.IsNewAPP == true){
			updateShortVideoState();
		}
		
	}
	
	private void updateShortVideoState(){
		/** 时间伸缩录制按钮与快速故事短片倒计时 */
		if (G.dv.Strmode.equals(CameraParameters.NewTimeStretch)) {
			ShortVideoCountdown.setVisibility(View.INVISIBLE);
			if(G.dv.workStateStr == 20){
				StartSlowStartStopRec.setVisibility(View.VISIBLE);
				if (CurrentTimeStretchState == 0) {
					StartSlowStartStopRec.setImageResource(R.drawable.time_stretch_rec_start);
				} else {
					StartSlowStartStopRec.setImageResource(R.drawable.time_stretch_rec_stop);
				}
			} else StartSlowStartStopRec.setVisibility(View.INVISIBLE);
			
		}else if (G.dv.Strmode.equals(CameraParameters.NewQuickStories)) {
			
			if(G.dv.workStateStr == 20){
				
				ShortVideoCountdown.setVisibility(View.VISIBLE);
				// The add-time button appears only after at least one click has been counted.
				StartSlowStartStopRec.setVisibility(CLICK_COUNT >= 1 ? View.VISIBLE : View.INVISIBLE);
				StartSlowStartStopRec.setImageResource(R.drawable.short_video_add_time_draw);
				// Called on every UI refresh while working; the IsCountNow guard in startCountDown
				// keeps the task from being scheduled twice.
				startCountDown();
			} else {
				ShortVideoCountdown.setVisibility(View.INVISIBLE);
				StartSlowStartStopRec.setVisibility(View.INVISIBLE);
				stopCountDown();
			}
		}else {
			ShortVideoCountdown.setVisibility(View.INVISIBLE);
			StartSlowStartStopRec.setVisibility(View.INVISIBLE);
		}
		
	}

	/** 将surface设置为黑色 */
	private void setSurfaceBlack() {
		// Drawing is only attempted after surfaceCreated; lockCanvas can still return null, which
		// is checked below.
		if (bSurfaceOK == false)
			return;

		SurfaceHolder holder = surface.getHolder();
		Canvas canvas = holder.lockCanvas();

		if (canvas != null) {
			canvas.drawARGB(255, 0, 0, 0);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	/** 隐藏所有视频屏幕上的图标与时间 */
	private void hideAllVideoOSD() {
		ivRecordSign.setVisibility(View.INVISIBLE);//录像圆点
		tvRecordTime.setVisibility(View.INVISIBLE);//拍摄时间
		ivLoopRecording.setVisibility(View.GONE);//循环图标
		ivCountDownBackground.setVisibility(View.INVISIBLE);//倒计时background
		tvCountDownTime.setVisibility(View.INVISIBLE);//倒计时时间
		exit_quick_video.setVisibility(View.INVISIBLE);
	}

	/** 隐藏模式选择窗口 */
	private void hidePopwinMenu(int source) {
		if ((null != mWindow) && mWindow.isShowing()) {
			mWindow.dismiss();
		}
	}

	/** 处理返回键事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("MainActivity", "KeyEvent.KEYCODE_BACK4");
			// finish() is followed by the default key handling, which still receives the event.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	class setTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			MainActivity.this.onTouchEvent(event);
			// Returning false lets the touched view still handle the event after the activity has
			// shown the overlay.
			return false;
		}
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event){
		 int action=event.getAction();
		 switch (action) {
		 case MotionEvent.ACTION_DOWN:
			 isShowOverlay = true;

			 handler.removeCallbacks(fullScreenTask);
			 layoutInfoBar.setVisibility(View.VISIBLE);
			 layoutSettingBar.setVisibility(View.VISIBLE);
			 layoutCommandBar.setVisibility(View.VISIBLE);
			 if (CameraParameters.IsNewAPP == true) {
				updateSettingBarStr(4);
			} else {
				this.updateSettingBar();
			}
			 if (CameraParameters.IsNewAPP == true) {
				this.updateCommandBarStr();
			} else {
				this.updateCommandBar();
			}
			 this.updateInfoBar();
			break;
		 case MotionEvent.ACTION_UP:
			 // Pairs with the removeCallbacks on ACTION_DOWN: each finger lift restarts one 5000
			 // ms wait before fullScreenTask runs, so repeated taps never stack several pending
			 // tasks.
			 handler.postDelayed(fullScreenTask, 5000);
			 break;
		 }
		// Consumes every touch so ACTION_UP is delivered after ACTION_DOWN.
		return true;
	}

	/** 退出连接WLAN之后退出直播页面 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDvDisconnectionEvent(DvDisconnectionEvent event){
		Log.d("yunqi_debug","onDvDisconnectionEvent: 连接WLAN后退出");
		this.finish();
	}

	/** 消息事件 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent( MessageEventModel event){
		switch (event.getMESSAGE_TYPE()){
			case 0:
				updateUIByModeAndWorkState();
				break;
			case 1:{
				final Message message = handler.obtainMessage();
				// Type 1 events are forwarded to processMsgSettingChanged as handler message 4
				// with arg1 0.
				message.what = 4;
				message.arg1 = 0;
				handler.sendMessage(message);
				break;
			}
			default:break;
		}
	}
	
	private void startCountDown() {
		if (!IsCountNow) {
			IsCountNow = true;

			if (timer2 == null) {
				timer2 = new Timer();
			}

			if (timerTask2 == null) {
				timerTask2 = new TimerTask() {
					@Override
					public void run() {
						// The task ticks for CurrentSecond down to 0 inclusive, so a start value
						// of 15 gives 16 ticks: the first after 500 ms, then one every 1000 ms.
						// After that it stops the countdown.
						if (CurrentSecond >= 0) {
							handler2.sendEmptyMessage(0);
							
							CurrentSecond--;
							
						} else {
							stopCountDown();
						}
					}
				};
			}
			timer.schedule(timerTask2, 500, 1000);
			ShortVideoCountdown.setVisibility(View.VISIBLE);
		}
	}
	/** 根据当前配置设置倒计时秒数 */
	public static void exchangeCurrentSecondValue(){
		// Returns early only in Quick Stories mode when no value is configured.
		if(G.dv.Strmode.equals(CameraParameters.NewQuickStories) && G.dv.modeConfig.GeneralPurposeCurrentValue == null)
			return;
		// The value is tested for "30", then "25", then "20", and anything else falls back to 15.
		// For example "25s" gives 25.
		if(G.dv.modeConfig.GeneralPurposeCurrentValue.contains("30"))
			CurrentSecond = 30;
		else if(G.dv.modeConfig.GeneralPurposeCurrentValue.contains("25"))
			CurrentSecond = 25;
		else if(G.dv.modeConfig.GeneralPurposeCurrentValue.contains("20"))
			CurrentSecond = 20;
		else 
			CurrentSecond = 15;
	}

	private void stopCountDown() {
		if (timer2 != null) {
			timer2.cancel();
			timer2 = null;
		}
		if (timerTask2 != null) {
			timerTask2.cancel();
			timerTask2 = null;
		}
		IsCountNow = false;
		// Resets CurrentSecond from the configuration so the next countdown starts from the full
		// length.
		exchangeCurrentSecondValue();
		ShortVideoCountdown.setText("");
		ShortVideoCountdown.setVisibility(View.INVISIBLE);
		
	}

	class ModeWindowDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			Log.d("MainActivity", "Mode Window onDismiss()");
			// Closing the mode window requests a player reconnect, refreshes all bars and restarts
			// the auto-hide timer.
			handler.sendEmptyMessage(3);
			updateUIByModeAndWorkState();
			updateInfoBar();
			resetFullScreenTask();
		}
	}
	
	class SurfaceHolderCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			Log.d("MainActivity", String.format("surfaceChanged:%d,%d", width, height));
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Log.d("MainActivity", "surfaceCreated");
			bSurfaceOK = true;
			// player is static, so a player already playing from another instance is left alone; a
			// start is requested only when none exists or it has stopped.
			if (player == null || !player.isPlaying()) {
				handler.sendEmptyMessage(3);
			}

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.d("MainActivity", "surfaceDestroyed");
			// The flag is cleared before the player is torn down, so a later setSurfaceBlack
			// returns early instead of locking a canvas on a destroyed surface.
			bSurfaceOK = false;
			destroyPlayer();
		}
	}

	class AhPlayerListener implements HiCamPlayer.HiCamPlayerStateListener {

		@Override
		public void onASRChange(HiCamPlayer player) {

		}

		@Override
		public void onBufferingUpdate(HiCamPlayer player, int percent) {

		}

		@Override
		public void onError(HiCamPlayer player, String msg, int extra) {
			Log.e("MainActivity", "player onError " + msg);
			if (G.dv.workState != 5 && bSurfaceOK && !G.dv.isSleeping) {
				// Retries the player connection after 500 ms only while the surface exists, the
				// camera is not sleeping and workState is not 5; otherwise the player stays
				// stopped.
				handler.sendEmptyMessageDelayed(3, 500);
			}
		}

		@Override
		public void onFinish(HiCamPlayer player) {
			handler.sendEmptyMessageDelayed(3, 250);
		}

		@Override
		public void onStateChange(HiCamPlayer player, HiCamPlayer.HiCamPlayerState state) {
			if (!player.isPlaying()) {
				// Any change to a non-playing state schedules a reconnect 250 ms later, and the
				// removeMessages in the handler merges these with the other requests.
				handler.sendEmptyMessageDelayed(3, 250);
			}
		}

	}

	/**
	 * 消息处理Handler，持有Activity的弱引用
	 */

	private static class MsgHandler extends Handler {
		private WeakReference<MainActivity> activity = null;

		public MsgHandler(MainActivity inAc) {
			activity = new WeakReference<MainActivity>(inAc);
		}

		@Override
		public void handleMessage(Message msg) {
			// The handler holds the activity weakly, so messages still queued after the activity
			// is collected are dropped rather than touching its views.
			MainActivity ac = activity.get();
			if (null == ac) {
				Log.d("MainActivity", "MsgHandler: weakReference is NULL, gave up handle message");
				return;
			}

			switch (msg.what) {
			case 1:// 更新相机信息UI
				ac.updateInfoBar();
				break;

			case 0: {// 命令执行完成
				ac.processMsgCommand(msg);
				break;
			}

			case 3: {
				Log.i("MainActivity", "MSG_PLAYER_CONNECT");
				// Several sources post what 3 (surfaceCreated, player error, finish and state
				// change), some delayed. Removing the rest first collapses any burst of them into
				// a single initAndStartPlayer call.
				removeMessages(3);
				ac.initAndStartPlayer();
			}
				break;

			case 5: {
				ac.stopSecondTimer(7);
				break;
			}

			case 7: // 更新UI
				ac.updateUIByModeAndWorkState();
				break;

			case 4:
				ac.processMsgSettingChanged(msg);
				break;

			case 8:
				ac.processMsgConfigurationChanged();
				break;

			case 2:// 消除正在保存图片提示
				ac.tvPrompt.setText("");
				ac.ivSavedSign.setVisibility(View.GONE);
				ac.grayArea.setVisibility(View.INVISIBLE);
				break;

			case 9:
				ac.doSleep();
				break;

			case 16:
				ac.doSleep();
				break;

			case 10:
				ac.processMsgCheckWakeup(msg);
				break;

			case 11:
				ac.onWakeupSuccess();
				// A successful wakeup cancels any pending wakeup-check messages (what 10).
				removeMessages(10);
				break;

			case 12:
				ToastManager.displayToast(ac, R.string.wakeup_failed);
				break;

			case 13:
				ac.setCmdMsgEnable(true);
				break;
			case 14:
				ac.destroyPlayer();
				break;
			case 15: {
				ac.setSurfaceBlack();
			}
			
			default:
				break;
			}

			// Reached for every message, handled or not.
			super.handleMessage(msg);
		}
	};

	private class HomeKeyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				final String reason = intent.getStringExtra("reason");
				if (reason != null) {
					if (reason.equals("homekey")) {
					}
				}
			}
		}
	}
	
}

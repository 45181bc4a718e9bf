/*
 * Shows a popup for choosing a camera work mode, with one of two layouts picked by
 * CameraParameters.IsNewAPP. In the old layout, fixed rows of mode views carry integer tags (group
 * times ten plus index), and check-mark images in imageMarksNo show the current mode. In the new
 * layout, a RecyclerView is filled from CameraParameters.VideoModel or PhotoModel into the shared
 * list. Picking an item sends its name through HttpProxy.setCurrentWorkModel on a worker thread,
 * and the main-looper handler then reloads item values and closes the popup. Each constructor must
 * run initView before setUiByWorkMode, because the latter reads views that findViews looks up.
 */
package com.callario.actioncam.selnelor.dv.live;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.live.adapter.CameraModelRecAdapter;
import com.callario.actioncam.selnelor.dv.live.mode.NewAppModelItem;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

public class PopupWindowWorkMode extends PopupWindow {

	// 这是旧的 每个UI上的icon上的对应着的 打勾的图标
	private final ImageView[][] imageMarksNo = {new ImageView[2]/*Photo*/, new ImageView[3]/*Multi*/, new ImageView[6]/*Video*/};

	// 三个 总 mode
	private TextView tvMasterModeVideo, tvMasterModePhoto, tvMasterModeMulti;
	// 三个 总 mode 的 点
	private ImageView ivCircleForVideo, ivCircleForPhoto, ivCircleForMulti;
	// 三个 group 及 下面一排UI
	private LinearLayout modeGroupPhoto/*组0*/, modeGroupMulti/*组1*/, modeGroupVideo/*组2*/, slaveModePhotoSingle,
			slaveModePhotoTimer, slaveModeMultiBurst, slaveModeMultiTimelapse, slaveModeMultiContinuous,
			slaveModeVideoNormal, slaveModeVideoLoop, slaveModeVideoTimelapse, slaveModeVideoSlow, slaveModeQuickVideo;
	private RelativeLayout circleRela1, circleRela2, circleRela3;
	private RecyclerView itemRecyclerView;
	private LinearLayout oldVersionLayout;
	private CameraModelRecAdapter adapter;
	/**
	 * Passed to the adapter when it is built; the code refills this same list in place (clear,
	 * then add) and calls notifyDataSetChanged, rather than swapping in a new list.
	 */
	private ArrayList<NewAppModelItem> list = new ArrayList<>();
	private Context mContext;
	private static final String TAG = "PopupWindowWorkMode";

	// 三个总mode的监听
	private final View.OnClickListener masterModeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Group codes here follow changeGroupStr (0 video, 1 photo), not changeGroup (0 photo,
			// 1 multi, 2 video); the multi header is hidden in this layout.
			if (CameraParameters.IsNewAPP) {
				switch (v.getId()) {
					case R.id.tvMasterModeVideo:
						changeGroupStr(0);
						removeAllList();
						addVideoList(G.dv.Strmode);
						Log.d("12131", "setUiByWorkMode:  --------tvMasterModeVideo--------  " + list.size());
						adapter.notifyDataSetChanged();
						break;
					case R.id.tvMasterModePhoto:
						changeGroupStr(1);
						removeAllList();
						addPhotoList(G.dv.Strmode);
						Log.d("12131", "setUiByWorkMode:  --------tvMasterModePhoto--------  " + list.size());
						adapter.notifyDataSetChanged();
						break;
				}
			} else {
				// Old layout: each header only switches which row of mode views is visible;
				// nothing is sent until a row item is tapped.
				switch (v.getId()) {
					case R.id.tvMasterModeVideo:
						changeGroup(2);
						break;
					case R.id.tvMasterModePhoto:
						changeGroup(0);
						break;
					case R.id.tvMasterModeMulti:
						changeGroup(1);
						break;
				}
			}


		}
	};

	// 下面一排的监听
	private final View.OnClickListener slaveModeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the int work-mode code set in findViews, so only the views tagged there
			// can reach this listener.
			final int mode = (int) v.getTag();
			mActivity.stopPlay();
			if (G.dv.supportWorkMode()) {
				// The mode is sent on a named worker thread, and the popup is dismissed right away
				// without waiting for the result.
				new Thread() {
					@Override
					public void run() {
						setName("SetWorkMode");
						G.dv.setWorkMode(mode);
					}
				}.start();
			} else {
				// Without work-mode support the code is only stored in Nomode and nothing is sent.
				G.dv.Nomode = mode;
			}
			dismiss();
		}
	};
	private MainActivity mActivity;
	/**
	 * Runs on the main looper. Message 0 moves the reload in initCurModeSetItem onto a worker
	 * thread, which then posts message 1 so that dismiss runs back on the main thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					//修改成功
					new Thread() {
						@Override
						public void run() {
							super.run();
							Log.d("changemodelog", "run:  -----------------    模式切换成功");
							initCurModeSetItem();
							handler.sendEmptyMessage(1);
						}
					}.start();
					break;
				case 1:
					dismiss();
					break;
			}
		}
	};

	/**
	 * 新版对应的构造方法  接入设备的不一样
	 * @param context
	 * @param ModelCurrent
	 * @param mActivity
	 */
	public PopupWindowWorkMode(Context context, String ModelCurrent,MainActivity mActivity) {
		// Constructor for the list layout. The content is inflated with a null parent so the
		// WRAP_CONTENT size applies, and the last argument makes the popup focusable. mActivity is
		// assigned last and is read only from click callbacks.
		super(LayoutInflater.from(context).inflate(R.layout.menu_work_mode, null),
				ViewGroup.LayoutParams.WRAP_CONTENT/*宽*/, ViewGroup.LayoutParams.WRAP_CONTENT/*高*/, true);
		mContext = context;
		initView();
		setUiByWorkMode(ModelCurrent);
		this.mActivity = mActivity;


	}


	/**
	 * Constructor for the old layout; a mode such as 22 selects group 2 and mark index 2.
	 */
	public PopupWindowWorkMode(Context context, int mode,MainActivity mActivity) {
		super(LayoutInflater.from(context).inflate(R.layout.menu_work_mode, null),
				ViewGroup.LayoutParams.WRAP_CONTENT/*宽*/, ViewGroup.LayoutParams.WRAP_CONTENT/*高*/, true);
		mContext = context;
		initView();
		setUiByWorkMode(mode);
		this.mActivity = mActivity;
	}


	private void initView() {
		setOutsideTouchable(true);
		setTouchable(true);
		// A transparent background drawable is set along with setOutsideTouchable so that touches
		// outside can dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		View contentView = getContentView();
		findViews(contentView);
		setListener();
	}

	/**
	 * Shows only the chosen row and its dot. Any other group value leaves all three dots invisible
	 * and does not change the rows' visibility.
	 */
	private void changeGroup(int group) {
		ivCircleForPhoto.setVisibility(View.INVISIBLE);
		ivCircleForVideo.setVisibility(View.INVISIBLE);
		ivCircleForMulti.setVisibility(View.INVISIBLE);

		switch (group) {
			case 0: // photo
				modeGroupPhoto.setVisibility(View.VISIBLE);
				modeGroupMulti.setVisibility(View.GONE);
				modeGroupVideo.setVisibility(View.GONE);
				ivCircleForPhoto.setVisibility(View.VISIBLE);
				break;
			case 1: // multi
				modeGroupPhoto.setVisibility(View.GONE);
				modeGroupMulti.setVisibility(View.VISIBLE);
				modeGroupVideo.setVisibility(View.GONE);
				ivCircleForMulti.setVisibility(View.VISIBLE);
				break;
			case 2: // video
				modeGroupPhoto.setVisibility(View.GONE);
				modeGroupMulti.setVisibility(View.GONE);
				modeGroupVideo.setVisibility(View.VISIBLE);
				ivCircleForVideo.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * 1 selects photo and 0 selects video. The inactive dot ends up GONE rather than INVISIBLE.
	 * Any other value hides both dots and leaves the list as it was.
	 */
	private void changeGroupStr(int group) {
		ivCircleForPhoto.setVisibility(View.INVISIBLE);
		ivCircleForVideo.setVisibility(View.INVISIBLE);
		switch (group) {
			case 1:
				modeGroupPhoto.setVisibility(View.VISIBLE);
				ivCircleForPhoto.setVisibility(View.VISIBLE);
				modeGroupVideo.setVisibility(View.GONE);
				ivCircleForVideo.setVisibility(View.GONE);
				removeAllList();
				addPhotoList(G.dv.Strmode);
				Log.d("12131", "changeGroupStr:  ---------444--------   "+list.size());
				adapter.notifyDataSetChanged();
				break;
			case 0:
				modeGroupPhoto.setVisibility(View.GONE);
				ivCircleForPhoto.setVisibility(View.GONE);
				modeGroupVideo.setVisibility(View.VISIBLE);
				ivCircleForVideo.setVisibility(View.VISIBLE);
				removeAllList();
				addVideoList(G.dv.Strmode);
				Log.d("12131", "changeGroupStr:  ---------333--------   "+list.size());
				adapter.notifyDataSetChanged();
				break;
		}
		//判断当前的多语言

		FileUtils.getInstance().replaceItemName1(list, Locale.getDefault().getLanguage());
	}


	/**
	 * 根据当前的模式设置 UI 的打勾情况
	 *
	 * @param Mode
	 */
	private void setUiByWorkMode(int Mode) {
		hideAllMarker();
		// For example, Mode 24 gives group 2 and index 4 (slow video), so that mark is shown. Mode
		// 23 gives index 3, which holds null, so no mark appears but the video row is still shown.
		// Mode 30 fails the bounds check, and changeGroup(3) leaves all dots hidden.
		int group = Mode / 10;
		int no = Mode % 10;
		if (group < imageMarksNo.length &&
				no < imageMarksNo[group].length && imageMarksNo[group][no] != null) {
			imageMarksNo[group][no].setVisibility(View.VISIBLE);
		}
		changeGroup(group);
	}



	/**
	 * ModelCurrent only picks the group: 0 if it equals a VideoModel entry, otherwise 1, which
	 * also covers a name that matches nothing. The checked item in the list comes from
	 * G.dv.Strmode.
	 */
	private void setUiByWorkMode(String ModelCurrent) {
		//初始化视图
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		itemRecyclerView.setLayoutManager(layoutManager);
		if (list.size()!=0) {
			list.clear();
		}
		//查看当前的模式 查看为视频模式还是拍照模式
		int group=1;


		for (int i = 0; i <CameraParameters.VideoModel.length ; i++) {
			if (CameraParameters.VideoModel[i].equals(ModelCurrent)) {
				group=0;
				break;
			}
		}
		// The adapter must exist before changeGroupStr, which calls notifyDataSetChanged on it.
		adapter = new CameraModelRecAdapter(list);
		Log.d("12131", "setUiByWorkMode:  --------23121332----------   "+list.size());
		itemRecyclerView.setAdapter(adapter);
		changeGroupStr(group);
		adapter.setOnItemClickListener(new CameraModelRecAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				mActivity.stopPlay();
				// The name is read on the main thread, before the worker starts, so a later change
				// to the list cannot affect it.
				String SelectModel=list.get(position).getSmdStr();

				//设置当前选中的建模式
				if (!CameraParameters.IsNewAPP) {
					// Without work-mode support the popup just closes. Otherwise message 0 is
					// posted only when the set call returns true, so a failed call leaves the
					// popup open.
					if (!G.dv.supportWorkMode()){
						dismiss();
					}else {
						new Thread() {
							@Override
							public void run() {
								super.run();
								if (HttpProxy.setCurrentWorkModel(SelectModel,mContext)) {
									handler.sendEmptyMessage(0);
								}
							}
						}.start();
					}
				}else {
					// Whether the call succeeds or fails, message 0 is posted 5000 ms later, which
					// reloads item values and then dismisses the popup.
					new Thread() {
						@Override
						public void run() {
							super.run();
							// Both dialog methods post to the main looper, so they can be called
							// from this worker thread. The show is queued before the dismiss, so
							// the dialog exists when the dismiss runs.
							showProgressDialog(mContext);
							if (HttpProxy.setCurrentWorkModel(SelectModel,mContext)) {
								dismissProgressDialog();
								Log.i(TAG, "run:  --------------------  设置Model成功  "+SelectModel);
							}else {
								dismissProgressDialog();
								Log.i(TAG, "run:  --------------------  设置Model失败  "+SelectModel);
							}
							handler.sendEmptyMessageDelayed(0, 5000);
						}
					}.start();
				}

			}
		});
	}

	/**
	 * Values are copied only when the returned map is non-empty and its "item" entry is not an
	 * empty string; otherwise modeConfig keeps its previous values.
	 */
	private void initCurModeSetItem() {
		TreeMap<String, String> mTreeMap = G.dv.getItemListName();
		if (mTreeMap != null && mTreeMap.size()>0 && !mTreeMap.get("item").equals("")){
			Log.d("changemodelog", "initCurModeSetItem:  -------------   重置当前通用值");
			G.dv.modeConfig.GeneralPurposeValuesList = mTreeMap.get("item");
			G.dv.modeConfig.GeneralPurposeCurrentValue = mTreeMap.get("value");
		}


	}

	/**
	 * Appends without clearing, so callers clear the list first. The drawable name is built from
	 * the mapped key; for example, "Slow Motion" becomes "SlowRec" and then "ic_image_slowrec". An
	 * unknown name maps to "" and gives "ic_image_", which getIdentifier resolves to 0.
	 */
	private void addVideoList(String Model) {
		for (int i = 0; i <CameraParameters.VideoModel.length ; i++) {
			String name = "ic_image_"+exchangeVideoModel(CameraParameters.VideoModel[i]).toLowerCase();
			// Key names with spaces are squashed, so "Time Stretch" becomes
			// "ic_image_timestretch".
			if (name.contains(" ")) {
				name=name.replaceAll(" ", "");
			}
			// The first and fourth arguments are both the raw model name; the third argument marks
			// the entry equal to Model as the current one.
			list.add(new NewAppModelItem(CameraParameters.VideoModel[i],
					mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName()),
					Model.equals(CameraParameters.VideoModel[i]),CameraParameters.VideoModel[i],"Video"));



		}
		//判断当前的多语言
		FileUtils.getInstance().replaceItemName1(list, Locale.getDefault().getLanguage());
	}

	private void addPhotoList(String Model) {
		for (int i = 0; i <CameraParameters.PhotoModel.length ; i++) {
			String name = "ic_image_"+exchangePhotoModel(CameraParameters.PhotoModel[i]).toLowerCase();
			if (name.contains(" ")) {
				name=name.replaceAll(" ", "");
			}
			list.add(new NewAppModelItem(CameraParameters.PhotoModel[i],
					mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName()),
					Model.equals(CameraParameters.PhotoModel[i]),CameraParameters.PhotoModel[i],"Photo"));

		}
		FileUtils.getInstance().replaceItemName1(list, Locale.getDefault().getLanguage());
	}

	/**
	 * Maps both spellings of a photo mode to one key for the icon name. A name that is not listed
	 * returns "", which leaves no matching drawable.
	 */
	private String exchangePhotoModel(String s) {
		if (s.equals("NormalPhoto") || s.equals("Normal Photo")) {
			return "NormalPhoto";
		}else if ( s.equals("PhotoLapse") || s.equals("Timelapse Photo")){
			return "PhotoLapse";
		}else if (s.equals("TimerPhoto")|| s.equals("Timing Photo")) {
			return "TimerPhoto";
		}else if (s.equals("Burst") || s.equals("Burst Photo")) {
			return "Burst";
		}else if (s.equals("Night Photo")) {
			return "Night Photo";
		}else if (s.equals("Night Timelapse Photo") || "Long Exposure".equals(s)) {
			return "Night Timelapse Photo";
		}else if (s.equals("Raw Photo")) {
			return "Raw Photo";
		}else if (s.equals("Lapse Burst")) {
			return "Lapse Burst";
		}
		return "";
	}

	/**
	 * Same mapping for video modes. Only the quick-video key is already lowercase ("quickvideo");
	 * the others are lowercased by the caller.
	 */
	private String exchangeVideoModel(String s) {
	if (s.equals("NormalVideo") || s.equals("Normal Video")) {
				return "NormalVideo";
			}else if ( s.equals("VideoLapse") || s.equals("Timelapse Video")){
				return "VideoLapse";
			}else if (s.equals("SlowRec")|| s.equals("Slow Motion")) {
				return "SlowRec";
			}else if (s.equals("CarMode") || s.equals("Car Looping")) {
				return "CarMode";
			}else if (s.equals("VideoPhoto")|| s.equals("Video and Photo")) {
				return "VideoPhoto";
			}else if (s.equals("Quick video") || s.equals("Quick Video")) {
				return "quickvideo";
			}else if (s.equals("Quick Stories")) {
				return "Quick Stories";
			}else if (s.equals("Under Water")) {
				return "Under Water";
			}else if (s.equals("Time Stretch")) {
				return "Time Stretch";
			}else if ("Loop Video".equals(s)) {
				return "Loop Video";
			}else if (s.equals("Manual Recsnap")) {
				return "Manual Recsnap";
			}
		return "";
	}


	private void removeAllList(){
		list.clear();
	}

	/**
	 * The multi header gets a listener in both layouts, even though the new layout hides it. The
	 * row items are wired only in the old layout, because findViews looks them up only there and
	 * their fields otherwise stay null.
	 */
	private void setListener() {
		tvMasterModeVideo.setOnClickListener(masterModeListener);
		tvMasterModePhoto.setOnClickListener(masterModeListener);
		tvMasterModeMulti.setOnClickListener(masterModeListener);
		if (!CameraParameters.IsNewAPP) {
			slaveModePhotoSingle.setOnClickListener(slaveModeListener);
			slaveModePhotoTimer.setOnClickListener(slaveModeListener);
			slaveModeMultiBurst.setOnClickListener(slaveModeListener);
			slaveModeMultiTimelapse.setOnClickListener(slaveModeListener);
			slaveModeMultiContinuous.setOnClickListener(slaveModeListener);
			slaveModeVideoNormal.setOnClickListener(slaveModeListener);
			slaveModeVideoLoop.setOnClickListener(slaveModeListener);
			slaveModeVideoTimelapse.setOnClickListener(slaveModeListener);
			slaveModeVideoSlow.setOnClickListener(slaveModeListener);
			slaveModeQuickVideo.setOnClickListener(slaveModeListener);
		}
	}

	/**
	 * Works only in the old layout; the null check skips the unassigned video column 3.
	 */
	private void hideAllMarker() {
		if (!CameraParameters.IsNewAPP) {
			for (ImageView[] array : imageMarksNo) {
				for (ImageView iv : array) {
					if (iv != null) iv.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	private void findViews(View rootView) {
		tvMasterModeVideo = rootView.findViewById(R.id.tvMasterModeVideo);
		tvMasterModePhoto = rootView.findViewById(R.id.tvMasterModePhoto);
		tvMasterModeMulti = rootView.findViewById(R.id.tvMasterModeMulti);
		ivCircleForVideo = rootView.findViewById(R.id.ivCircleForVideo);
		ivCircleForPhoto = rootView.findViewById(R.id.ivCircleForPhoto);
		ivCircleForMulti = rootView.findViewById(R.id.ivCircleForMulti);
		modeGroupVideo = rootView.findViewById(R.id.modeGroupVideo);
		modeGroupPhoto = rootView.findViewById(R.id.modeGroupPhoto);
		modeGroupMulti = rootView.findViewById(R.id.modeGroupMulti);
		circleRela1=rootView.findViewById(R.id.layout_1);
		circleRela2=rootView.findViewById(R.id.layout_2);
		circleRela3=rootView.findViewById(R.id.layout_3);
		itemRecyclerView=rootView.findViewById(R.id.item_recycler);
		oldVersionLayout=rootView.findViewById(R.id.layout_old_layout);
		// Each tag is a work-mode code: group times ten plus the column in imageMarksNo. For
		// example, 21 is video loop at imageMarksNo[2][1], and code 23 has no view.
		if (!CameraParameters.IsNewAPP) {
			slaveModePhotoSingle = rootView.findViewById(R.id.slaveModePhotoSingle);
			slaveModePhotoTimer = rootView.findViewById(R.id.slaveModePhotoTimer);
			slaveModeMultiBurst = rootView.findViewById(R.id.slaveModeMultiBurst);
			slaveModeMultiTimelapse = rootView.findViewById(R.id.slaveModeMultiTimelapse);
			slaveModeMultiContinuous = rootView.findViewById(R.id.slaveModeMultiContinuous);
			slaveModeVideoNormal = rootView.findViewById(R.id.slaveModeVideoNormal);
			slaveModeVideoLoop = rootView.findViewById(R.id.slaveModeVideoLoop);
			slaveModeVideoTimelapse = rootView.findViewById(R.id.slaveModeVideoTimelapse);
			slaveModeVideoSlow = rootView.findViewById(R.id.slaveModeVideoSlow);
			slaveModeQuickVideo = rootView.findViewById(R.id.slaveModeQuickVideo);
			// 每个tag == workMode
			slaveModePhotoSingle.setTag(0);
			slaveModePhotoTimer.setTag(1);
			slaveModeMultiBurst.setTag(10);
			slaveModeMultiTimelapse.setTag(11);
			slaveModeMultiContinuous.setTag(12);
			slaveModeVideoNormal.setTag(20);
			slaveModeVideoLoop.setTag(21);
			slaveModeVideoTimelapse.setTag(22);
			slaveModeVideoSlow.setTag(24);
			slaveModeQuickVideo.setTag(25);

			imageMarksNo[0][0] = rootView.findViewById(R.id.ivMarkPhotoSingle);
			imageMarksNo[0][1] = rootView.findViewById(R.id.ivMarkPhotoTimer);

			imageMarksNo[1][0] = rootView.findViewById(R.id.ivMarkMultiBurst);
			imageMarksNo[1][1] = rootView.findViewById(R.id.ivMarkMultiTimelapse);
			imageMarksNo[1][2] = rootView.findViewById(R.id.ivMarkMultiContinuous);

			imageMarksNo[2][0] = rootView.findViewById(R.id.ivMarkVideoNormal);
			imageMarksNo[2][1] = rootView.findViewById(R.id.ivMarkVideoLoop);
			imageMarksNo[2][2] = rootView.findViewById(R.id.ivMarkVideoTimelapse);
			imageMarksNo[2][4] = rootView.findViewById(R.id.ivMarkVideoSlow);
			imageMarksNo[2][5] = rootView.findViewById(R.id.ivMarkQuickVideo);
		}else {
			// The new layout hides the multi header, its dot container and the old rows, and shows
			// the list instead.
			tvMasterModeMulti.setVisibility(View.GONE);
			circleRela3.setVisibility(View.GONE);
			oldVersionLayout.setVisibility(View.GONE);
			itemRecyclerView.setVisibility(View.VISIBLE);

		}





	}

	private AlertDialog loadingDialog;

	/**
	 * The layout depends on CURRENT_APP_TYPE, and one variant spins an image once every 2000 ms
	 * without end. The dialog cannot be cancelled by back or by an outside touch, so only
	 * dismissProgressDialog closes it.
	 */
	private AlertDialog initUniversalProgressDialog(Context context) {
		View loadingDialogView;
		if ( CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YINGYAN) {
			loadingDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_hisi_yingyan_progress, null, false);
			ImageView image = loadingDialogView.findViewById(R.id.yingyan_loading_image);
			RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			// 设置属性
			animation.setDuration(2000);
			animation.setInterpolator(context, android.R.anim.linear_interpolator);
			animation.setRepeatCount(Animation.INFINITE);
			image.setAnimation(animation);
		} else {
			loadingDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_amba_progress, null, false);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context, cn.renvofen.qscase.R.style.Dialog);
		builder.setCancelable(false);
		builder.setView(loadingDialogView);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * The dialog is created on first use and reused after that; the creation runs inside the
	 * posted block on the main thread.
	 */
	public void showProgressDialog(Context context) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (loadingDialog != null) {
				loadingDialog.show();
			} else {
				loadingDialog = initUniversalProgressDialog(context);
				loadingDialog.show();
			}
		});
	}

	/**
	 * Expects showProgressDialog to have been posted first, because loadingDialog is assigned only
	 * inside that earlier posted block.
	 */
	public void dismissProgressDialog() {
		new Handler(Looper.getMainLooper()).post(() -> {
			loadingDialog.dismiss();
			Log.i(TAG, "run:  --------------------  设置Model成功 对加载框做隐藏  ");
		});
	}
}

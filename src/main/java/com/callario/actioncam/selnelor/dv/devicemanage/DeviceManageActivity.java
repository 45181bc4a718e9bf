/*
 * Lists the phone's current Wi-Fi network as a camera tile, joins camera networks, and moves
 * downloaded media into the app's album folder. A tap on the tile checks that the camera answers
 * and, if the phone is already on that network with an address, opens the live view. connectAP and
 * startConnectThread join a network on a worker thread, arm a 13-second timeout message and show a
 * wait dialog. The timeout, an authentication error or NetworkStateReceiver ends the attempt, and
 * bConnecting, guarded by mConnectLock, decides which of them acts. The album button moves files
 * once, remembers this in the "sync" preference, then opens the album. onResume starts a
 * two-second scan loop and a media scan, and onPause stops both.
 */
package com.callario.actioncam.selnelor.dv.devicemanage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.HiWifiManager;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.biz.Utility;
import com.callario.actioncam.selnelor.dv.dlg.Wifipasswdinputfrag;
import com.callario.actioncam.selnelor.dv.filebrowser.obj.MediaModel;
import com.callario.actioncam.selnelor.dv.live.MainActivity;
import com.callario.actioncam.selnelor.dv.localimage.LocalAlbumActivity;
import com.callario.actioncam.selnelor.dv.refesh.AlbumItemModel;
import com.callario.actioncam.selnelor.dv.refesh.MediaScanTask;
import com.callario.actioncam.selnelor.dv.setting.SettingPreferActivity;
import com.callario.actioncam.selnelor.dv.ui.CustomDialog_Progress;
import com.callario.actioncam.selnelor.dv.wifi.WifiUtils;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.xtugo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DeviceManageActivity extends Activity implements AdapterView.OnItemClickListener {
	public static final String TAG = "DeviceManageActivity";
	/**
	 * Set in onCreate and read by the static scanFile, so scanFile must run after onCreate.
	 */
	public static Context mContext;

	/**
	 * Public and static, so it holds whatever the latest completed scanFile callback put in it.
	 */
	public static ArrayList<MediaModel> list = new ArrayList<>();         // 用于存储本地存储卡文件名,文件路径等
	private List<ScanResult> wifiScanList;
	public static final int MSG_SCAN_WIFI = 5000;      //扫描wifi
	public static final int MSG_CONNECT_TIMEOUT = 5001;  // 连接超时
	public static final int MSG_CONNECT_AP = 5002;    //连接ap
	/**
	 * Held while bConnecting is tested and cleared in the timeout case and in
	 * NetworkStateReceiver, so whichever runs first ends the attempt and the other finds false and
	 * does nothing.
	 */
	public static final Object mConnectLock = new Object();

	private DeviceAdapter adapter = new DeviceAdapter();
	private GridView gvDeviceList;
	private ImageView imgRefresh;
	private View imgPhoto;
	private View imgSetting;
	private HiWifiManager mHiWifiManager;
	private ScanResultReceiver scanResultReceiver;
	private NetworkStateReceiver networkStateReceiver;
	/**
	 * True from connectAP or startConnectThread until a timeout, an authentication error, a
	 * success, onStart or onPause clears it.
	 */
	private boolean bConnecting = false;
	private CustomDialog_Progress mProgressdlg;

	/**
	 * The tapped network and the password stored for it. An empty string means no attempt, and
	 * NetworkStateReceiver compares against it.
	 */
	private String connectingSSID = "";
	private String connectingKey = "";
	/**
	 * Target of connectAP. loadData posts MSG_CONNECT_AP when the current SSID equals it, and
	 * NetworkStateReceiver clears both fields once that network is joined.
	 */
	private String waitforToConnectSSID = "";
	private String waitforToConnectKey = "";
	private Wifipasswdinputfrag mWifi_passwdInput;
	private SharedPreferences sp;        //保存同步文件的状态
	private SharedPreferences.Editor editor;
	boolean isSynchronization;            //判断是否已经同步过文件
	ProgressDialog progressDialog;           //同步文件进度框
	/**
	 * Bound to the looper of the thread that creates the activity, so every case below runs on the
	 * UI thread, like the receivers.
	 */
	private final Handler handler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SCAN_WIFI:          //扫描wifi热点
				mHiWifiManager.startScan();
				// Re-posts itself, so a scan starts every 2000 ms until onPause or a double back
				// press removes all messages.
				handler.sendEmptyMessageDelayed(MSG_SCAN_WIFI, 2000);
				break;
			case MSG_CONNECT_TIMEOUT:        //wifi连接超时
				synchronized (mConnectLock) {
					// A success or an authentication error has already cleared the flag, so a late
					// timeout shows nothing.
					if (bConnecting == false)
						break;
					bConnecting = false;
					closeWaitDialog();
					ToastManager.displayToast(DeviceManageActivity.this, R.string.connect_timeout);
				}
				break;
			case MSG_CONNECT_AP:
				connectAP();
				break;
			// Sent by showProgressDialog 1500 ms after a successful sync; opens the local album.
			case 1000:
				Intent intent = new Intent(DeviceManageActivity.this, LocalAlbumActivity.class);      //同步完毕跳转本地相册
				startActivity(intent);
				break;
			case 2:
				// obj carries the password, which becomes connectingKey. The attempt starts only
				// when arg1 is 2.
				connectingKey = (String) msg.obj;
				Log.d(TAG, "msg.arg1:" + msg.arg1);
				if (msg.arg1 == 2) {
					startConnectThread();
				}
				break;
			default:
				break;
			}
		}
	};
	private long lastBackPressedTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.device_manage);
		mContext = DeviceManageActivity.this;           //当前上下文

		gvDeviceList = findViewById(R.id.gvDeviceList);
		imgRefresh = findViewById(R.id.imgRefresh);
		imgPhoto = findViewById(R.id.ibphoto);
		imgSetting = findViewById(R.id.ibsetting);

		// A transparent selector, so a tapped tile shows no highlight.
		gvDeviceList.setSelector(new ColorDrawable(0));
		mHiWifiManager = new HiWifiManager(this, true);

		gvDeviceList.setOnItemClickListener(this);

		gvDeviceList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Consuming the long press means no click follows it, so a long press does
				// nothing.
				return true;
			}
		});

		imgRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		imgPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sp = getSharedPreferences("File", Context.MODE_PRIVATE);           //读取同步文件的状态
				// editor is assigned only here, and showProgressDialog writes through it, so sync
				// must start from this click.
				editor = sp.edit();
				isSynchronization = sp.getBoolean("sync", false);
				if (!isSynchronization) {
					// A false flag starts the move, which opens the album only after it succeeds.
					// A true flag opens the album at once.
					synchronizationFile(isSynchronization);     //同步文件
				} else {
					Intent intent = new Intent(DeviceManageActivity.this, LocalAlbumActivity.class);      //相册
					startActivity(intent);
				}
			}
		});

		imgSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {            //设置
				startActivity(new Intent(DeviceManageActivity.this, SettingPreferActivity.class));
			}
		});

		// Sets the camera address before any tile can be tapped.
		guessDeviceIP();
	}

	/**
	 * Runs MediaScanTask over FileUtils.getMediaPath() and copies its result into the static list
	 * once the callback fires.
	 */
	public static void scanFile() {              //扫描存储卡文件
		MediaScanTask mediaScanTask = new MediaScanTask(mContext, FileUtils.getMediaPath(), 5);
		mediaScanTask.setResultCallback(new MediaScanTask.CallBack() {
			@Override
			public void onScanResultCallback(List<AlbumItemModel> dataList) {
				if (list.size() != 0) {              //当每次加入到List的时候都把上一次的文件清除释放里面的内存
					// The previous scan's entries are dropped, so repeated scans never pile up
					// duplicates.
					list.clear();
				}
				for (int i = 0; i < dataList.size(); i++) {
					// Each scanned item becomes a MediaModel built from its path and length; the
					// two middle arguments are fixed.
					list.add(new MediaModel(dataList.get(i).getPath(), "", 0, dataList.get(i).getLength()));
					Log.d("66656565655665", "onScanResultCallback:  ------------------  " + dataList.get(i).getPath() + "               " + dataList.get(i).getLength() + "");
				}
			}
		});
		mediaScanTask.execute();
	}

	/**
	 * Does nothing when passed true. Request code 6 is matched in onRequestPermissionsResult,
	 * which calls back here once the permission is granted.
	 */
	private void synchronizationFile(boolean isSynchronization) {
		if (!isSynchronization) {          //没有同步的情况下再去同步，要不然会重新复制文件
			if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
				//申请权限
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
			} else {
				showProgressDialog();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// isSynchronization is the field read in the album click, so a grant re-enters
		// synchronizationFile with false and starts the move. A denial, an empty result or another
		// code shows the reminder toast.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 6) {
			synchronizationFile(isSynchronization);
		} else {
			Toast.makeText(this, "你还有文件没有同步，请授予文件读写权限", Toast.LENGTH_SHORT).show();
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Builds and shows a yes/no prompt about syncing; the no button dismisses it.
	 */
	private void showSynchDialog() {              //显示一个dialog
		Log.d("786452132131321", "onCreate: ----------4-------------  ");
		AlertDialog.Builder builder = new AlertDialog.Builder(DeviceManageActivity.this);
		builder.setMessage(getResources().getString(R.string.sync_file))
			.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			}).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		// 创建一个 AlertDialog 对象
		AlertDialog alertDialog = builder.create();            //实例化
		// 显示dialog
		alertDialog.show();
	}

	private void showProgressDialog() {
		// A new dialog is built on every call, so a retry from syncTryAgain gets a fresh one.
		progressDialog = new ProgressDialog(DeviceManageActivity.this);           //打开一个进度条
		progressDialog.setMessage(getResources().getString(R.string.sync_ing));
		progressDialog.setCancelable(false);          //进度条不可取消
		progressDialog.show();            //显示
		// moveFile runs on a worker thread between show and dismiss. The flag is stored only on
		// success; on failure the user is offered a retry, which calls this method again.
		new Thread() {
			public void run() {
				final boolean moved = moveFile();
				runOnUiThread(new Runnable() {
					public void run() {
						if (moved) {            //调用同步程序
							progressDialog.dismiss();
							editor.putBoolean("sync", true);
							// commit writes at once, so any later album tap skips the move even if
							// the activity is recreated.
							editor.commit();
							handler.sendEmptyMessageDelayed(1000, 1500);
						} else {
							progressDialog.dismiss();
							Toast.makeText(DeviceManageActivity.this, getResources().getString(R.string.sync_failed), Toast.LENGTH_SHORT).show();
							syncTryAgain();          //同步失败，再次同步
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Yes repeats the whole move with a new progress dialog. No leaves the flag unset, so the next
	 * album tap tries again.
	 */
	private void syncTryAgain() {
		AlertDialog.Builder builder = new AlertDialog.Builder(DeviceManageActivity.this);
		builder.setMessage(getResources().getString(R.string.sync_again))
			.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showProgressDialog();          //弹出一个进度条，记录同步过程
				}
			}).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Log.d("786452132131321", "showProgressDialog: -------------------------6");
					dialog.dismiss();
				}
			});
		// 创建一个 AlertDialog 对象
		AlertDialog alertDialog = builder.create();            //实例化
		// 显示dialog
		alertDialog.show();
	}

	/**
	 * Returns false if either folder is null or the source cannot be listed. An empty source
	 * folder still returns true; any entry missing from the target after its move returns false.
	 */
	private boolean moveFile() {
		File move_from = G.localDCIMDataPath;
		if (move_from == null) {
			return false;
		}
		String from_here = G.localDCIMDataPath.getAbsolutePath() + "/";
		File move_to = G.localAppDataPath;
		if (move_to == null) {
			return false;
		}
		String to_there = G.localAppDataPath.getAbsolutePath() + "/";
		// Only direct entries of the DCIM folder are taken. A null result means the folder could
		// not be listed.
		Vector<String> vector = GetFileName(from_here);
		if (vector != null) {
			boolean allMoved = true;
			for (int i = 0; i < vector.size(); i++) {
				move(vector.get(i), to_there);
				// Success is judged by a same-named entry in the target, e.g. /dcim/a.mp4 is
				// checked as to_there + "a.mp4". An entry move skipped because the target already
				// had it therefore counts as moved.
				if (!new File(to_there + new File(vector.get(i)).getName()).exists()) {
					allMoved = false;
				}
			}
			return allMoved;
		} else {
			// moveFile runs on the worker thread, so the toast is posted to the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(DeviceManageActivity.this, "没有可同步的文件", Toast.LENGTH_SHORT).show();
				}
			});
			return false;
		}
	}

	/**
	 * newPath must end with a separator, because the name is appended directly: "/app/" + "a.jpg".
	 * An existing target leaves the source untouched. After the rename, the media scanner indexes
	 * the new path, and a scan-file broadcast for its uri follows once indexing is done.
	 */
	public void move(String oldPath, String newPath) {
		File oldFile = new File(oldPath);
		File fileFolder = new File(newPath);
		if (!fileFolder.exists()) {
			fileFolder.mkdirs();
		}
		File newFile = new File(newPath + oldFile.getName());
		if (newFile.exists()) {
			return;
		}
		oldFile.renameTo(newFile);
		//扫描查找新的文件或文件夹
		MediaScannerConnection.scanFile(this, new String[]{newFile.getAbsolutePath()}, new String[]{"application/octet-stream"}, new MediaScannerConnection.OnScanCompletedListener() {  //  搜索扫描新文件到媒体库
			@Override
			public void onScanCompleted(final String path, final Uri uri) {
				Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				mediaScan.setData(uri);          //转到个路径下进行扫描
				sendBroadcast(mediaScan);          //扫描
			}
		});
	}

	/**
	 * Returns absolute paths of the folder's direct children, files and folders alike, without
	 * recursion. An empty folder gives an empty vector, and an unlistable path gives null.
	 */
	public Vector<String> GetFileName(String fileAb) {
		Vector<String> vecFile = new Vector<String>();             //向量Vector类实现了可扩展对象数组
		File[] fileName = new File(fileAb).listFiles();
		if (fileName == null) {
			return null;
		}
		for (int i = 0; i < fileName.length; i++) {
			vecFile.add(fileName[i].getAbsolutePath());          //获取路径
		}
		return vecFile;
	}

	/**
	 * Each return to the screen drops any unfinished attempt and its dialog, then rebuilds the
	 * tile from the current connection.
	 */
	protected void onStart() {
		super.onStart();
		bConnecting = false;
		closeWaitDialog();
		connectingSSID = "";
		connectingKey = "";

		adapter.loadData();
		gvDeviceList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		adapter.loadData();
		adapter.notifyDataSetChanged();
		scanFile();          //扫描文件

		scanResultReceiver = new ScanResultReceiver();
		IntentFilter scanResultFilter = new IntentFilter(
			WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		scanResultFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		scanResultFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

		// From API 33 the receiver is registered through the overload that takes an explicit
		// export flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(scanResultReceiver, scanResultFilter, RECEIVER_EXPORTED);
		} else {
			registerReceiver(scanResultReceiver, scanResultFilter);
		}

		// Starts the scan loop that MSG_SCAN_WIFI keeps alive.
		handler.sendEmptyMessage(MSG_SCAN_WIFI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");
		// Receivers are nulled after unregistering so that onResume and the connect methods create
		// new ones.
		if (networkStateReceiver != null) {
			unregisterReceiver(networkStateReceiver);
			networkStateReceiver = null;
		}
		if (scanResultReceiver != null) {
			unregisterReceiver(scanResultReceiver);
			scanResultReceiver = null;
		}
		// Removes the scan loop and any pending timeout, so no timeout toast appears after
		// leaving.
		handler.removeCallbacksAndMessages(null);
		bConnecting = false;
		closeWaitDialog();
		// Closes the password dialog when pausing for any reason other than finishing.
		if (mWifi_passwdInput != null && !isFinishing()) {
			mWifi_passwdInput.dismiss();
			mWifi_passwdInput = null;
		}
	}

	class DeviceAdapter extends BaseAdapter {
		public List<GridItem> data = new ArrayList<GridItem>();

		/**
		 * Synchronized because it clears and refills data. Data always ends with exactly one item:
		 * the current SSID with quotes stripped, e.g. "\"CAM_01\"" becomes CAM_01.
		 */
		public synchronized void loadData() {
			GridItem item;
			data.clear();
			WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wm.getConnectionInfo();
			item = new GridItem();
			item.ssid = wifiInfo.getSSID().replace("\"", "");
			item.bssid = wifiInfo.getBSSID();
			data.add(item);

			if (!waitforToConnectSSID.equals("")) {
				// The pending target is already the joined network, so connectAP is posted through
				// the handler.
				if (waitforToConnectSSID.equals(item.ssid)) {
					handler.sendEmptyMessage(MSG_CONNECT_AP);
				}
			}
		}

		public boolean isEmpty() {
			// Can be true only before the first loadData, since loadData always adds one item.
			return data.size() == 0;
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Views are reused through the ViewHolder in the tag. Every tile gets the same icon and
		 * shows its SSID.
		 */
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = View.inflate(getApplicationContext(), R.layout.device_item, null);

				holder = new ViewHolder();
				holder.tvWifiName = view.findViewById(R.id.tvWifiName);
				holder.ivCameraIcon = view.findViewById(R.id.ivCameraIcon);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			GridItem item = data.get(position);
			String name = ((GridItem) data.get(position)).ssid;

			holder.tvWifiName.setText(name);
			holder.ivCameraIcon.setImageResource(R.drawable.selector_device_wifi);

			return view;
		}
	}

	static class ViewHolder {
		ImageView ivCameraIcon;
		TextView tvWifiName;
	}

	static public class GridItem {
		/**
		 * Read once when the item is built; later IP changes do not alter existing items.
		 */
		public String ipaddr = G.dv.getDefaultIP();
		public String ssid;
		public String bssid;
		public String capabilities;
	}

	/**
	 * Called at startup, on each tile tap and after a successful connect, so the address is
	 * refreshed whenever the camera may have changed.
	 */
	private void guessDeviceIP() {
		String sw = WifiUtils.getInstance(this).getWifiRemoteIp();
		// Both the device IP and the global default are set to the camera's address: the
		// xtugo.camera.ip setting when given, else the remote address taken from WifiUtils.
		G.dv.ip = System.getProperty("xtugo.camera.ip", sw);
		G.DEFAULTE_IP = G.dv.ip;
	}

	protected void connectAP() {
		// Resets the device address to its default before joining.
		G.dv.setIP(G.dv.getDefaultIP());
		/* check */
		if (waitforToConnectSSID == null) {
			Log.d(TAG, "connectAP waitforToConnectSSID is null");
			bConnecting = false;
			closeWaitDialog();
			return;
		}
		// A null result means no password is stored for the target, so the attempt ends before any
		// network change.
		waitforToConnectKey = mHiWifiManager.getDevicePassword(waitforToConnectSSID);
		if (waitforToConnectKey == null) {
			Log.d(TAG, "connectAP waitforToConnectKey is null");
			bConnecting = false;
			closeWaitDialog();
			return;
		}
		// Registered only once; onPause unregisters it and nulls the field, so a later attempt
		// registers a new one.
		if (networkStateReceiver == null) {
			networkStateReceiver = new NetworkStateReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(networkStateReceiver, intentFilter, RECEIVER_EXPORTED);
			} else {
				registerReceiver(networkStateReceiver, intentFilter);
			}
		}
		(new Thread() {
			public void run() {
				// The disconnect and connect run off the UI thread with both SSID and key passed
				// through Utility.doubleQuote.
				mHiWifiManager.disconnectWifi();
				mHiWifiManager.connectNetwork(Utility
					.doubleQuote(waitforToConnectSSID), Utility
					.doubleQuote(waitforToConnectKey));
			};
		}).start();

		// Removing first leaves exactly one pending timeout, even when attempts are repeated.
		handler.removeMessages(MSG_CONNECT_TIMEOUT);
		handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 13000);
		// Set after the thread starts, yet still before any broadcast or timeout can run, since
		// both are handled on this UI thread.
		bConnecting = true;
		showWaitDialog();
	}

	private void saveKey() {
		if (mHiWifiManager != null && connectingSSID != null
			&& connectingKey != null) {
			// Called after a successful join, so the next connect can look up this password.
			mHiWifiManager.saveDeviceInfo(connectingSSID, connectingKey);
		}
	}

	private void cleanKey() {
		if (mHiWifiManager != null && connectingSSID != null
			&& connectingKey != null) {
			// Called on an authentication error, so the rejected password is not used on a later
			// lookup.
			mHiWifiManager.removeDeviceInfo(connectingSSID);
		}
	}

	public void onBackPressed() {
		long backPressedTime = System.currentTimeMillis();

		// Two presses within 2000 ms quit. A press at 10,000 then 11,500 gives 1500 and finishes;
		// 12,500 gives 2500, toasts again and resets the timestamp. The starting value of 0 makes
		// the first press always toast.
		if ((backPressedTime - lastBackPressedTime) < 2000) {
			handler.removeCallbacksAndMessages(null);
			finish();
		} else {
			ToastManager.displayToast(this, R.string.press_again_quit);
			lastBackPressedTime = backPressedTime;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		final GridItem item = adapter.data.get(position);
		guessDeviceIP();
		Log.i(TAG, "modify dv, IP:" + item.ipaddr);
		connectingSSID = item.ssid;
		// Null when no password is stored for this SSID.
		connectingKey = mHiWifiManager.getDevicePassword(connectingSSID);

		final WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// Connection state is sampled on the UI thread before the worker thread starts, so the
		// check below uses values from the tap.
		final WifiInfo currentInfo = wm.getConnectionInfo();
		final NetworkInfo.DetailedState detailState = WifiInfo
			.getDetailedStateOf(currentInfo.getSupplicantState());

		Log.d(TAG, "detailState=" + detailState.toString());
		Log.d("45644645", "onItemClick:  ---------------   " + connectingSSID + "     " + connectingKey + "    ");
		(new Thread() {
			public void run() {
				// The camera is queried off the UI thread. A result of -1 means it did not answer,
				// and a toast is shown.
				if (G.dv.getDeviceAttr(G.dv.deviceAttr) == -1) {
					DeviceManageActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							ToastManager.displayToast(DeviceManageActivity.this, R.string.do_not_find_devices);
						}
					});
					return;
				}
				// Opens the live view only when the phone is on this SSID, connected or getting an
				// address, with a nonzero IP. Otherwise the tap does nothing further.
				if (currentInfo != null
					&& currentInfo.getSSID() != null
					&& currentInfo.getSSID().replace("\"", "").equals(
					item.ssid)
					&& (detailState == NetworkInfo.DetailedState.CONNECTED || detailState == NetworkInfo.DetailedState.OBTAINING_IPADDR)
					&& currentInfo.getIpAddress() != 0) {
					Log.i(TAG, "already connected to DV:"
						+ currentInfo.getSSID());
					Log
						.i(TAG, "currentInfo.getSupplicantState():"
							+ currentInfo.getSupplicantState());
					Log.i(TAG, "wifiManager.getWifiState():"
						+ wm.getWifiState());

					G.dv.prefer.dvName = item.ssid;
					Intent intent = new Intent(DeviceManageActivity.this,
						MainActivity.class);
					startActivity(intent);
					return;
				}

			}
		}).start();
	}

	/**
	 * Registered only between onResume and onPause.
	 */
	class ScanResultReceiver extends BroadcastReceiver {
		public void onReceive(Context c, Intent intent) {
			final String action = intent.getAction();
			WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
				|| action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				// Null for broadcasts that carry no network info, such as scan results, so the
				// Wi-Fi check is skipped for them.
				NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (info != null) {
					NetworkInfo.DetailedState s = info.getDetailedState();
					Log.d("DeviceManageActivity", "info.state = " + s);
					switch (s) {
					case DISCONNECTED:
						// A disconnect turns Wi-Fi back on, so scanning and the tile keep working.
						wm.setWifiEnabled(true);
						break;
					default:
						break;
					}
				}
				wifiScanList = wm.getScanResults();
				adapter.loadData();
				adapter.notifyDataSetChanged();
			} else if (action
				.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
				// Defaults to -1 when the broadcast carries no error.
				int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
				// A rejected password ends the attempt at once, cancelling the timeout, closing
				// the dialog and removing the stored key.
				if (error == WifiManager.ERROR_AUTHENTICATING) {
					ToastManager.displayToast(DeviceManageActivity.this, R.string.password_error);
					handler.removeMessages(MSG_CONNECT_TIMEOUT);
					bConnecting = false;
					closeWaitDialog();
					cleanKey();
				}
			}
		}
	}

	/**
	 * Same sequence as connectAP, but it joins connectingSSID with connectingKey as set by handler
	 * case 2, without a stored-password lookup.
	 */
	private void startConnectThread() {
		if (networkStateReceiver == null) {
			networkStateReceiver = new NetworkStateReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter
				.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(networkStateReceiver, intentFilter, RECEIVER_EXPORTED);
			} else {
				DeviceManageActivity.this.registerReceiver(networkStateReceiver, intentFilter);
			}
		}
		(new Thread() {
			public void run() {
				mHiWifiManager.disconnectWifi();
				mHiWifiManager.connectNetwork(Utility
					.doubleQuote(connectingSSID), Utility
					.doubleQuote(connectingKey));
			};
		}).start();
		handler.removeMessages(MSG_CONNECT_TIMEOUT);
		handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 13000);
		bConnecting = true;
		showWaitDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Built once and reused while mProgressdlg is set. It cannot be cancelled, and only key-down
	 * is handled, so one back press counts once and the double-press quit still works.
	 */
	private void showWaitDialog() {
		if (mProgressdlg == null) {
			CustomDialog_Progress.Builder customBuilder = new CustomDialog_Progress.Builder(
				this);
			customBuilder.setTitle(getString(R.string.device_connect));
			customBuilder.setMessage(getString(R.string.please_wait));
			mProgressdlg = customBuilder.create();
			mProgressdlg.setCanceledOnTouchOutside(false);
			mProgressdlg.setCancelable(false);
			mProgressdlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode,
				                     KeyEvent event) {
					if (event.getAction() != KeyEvent.ACTION_DOWN) {
						return false;
					} else if (keyCode == KeyEvent.KEYCODE_BACK) {
						Log.d(TAG, "KeyEvent.KEYCODE_BACK4");
						onBackPressed();
						return true;
					}
					return false;
				}
			});
		}
		mProgressdlg.show();
	}

	private void closeWaitDialog() {
		// Nulling lets the next showWaitDialog build a new dialog. While finishing, the dialog is
		// left as it is.
		if (mProgressdlg != null && !isFinishing()) {
			mProgressdlg.dismiss();
			mProgressdlg = null;
		}
	}

	class NetworkStateReceiver extends BroadcastReceiver {
		public void onReceive(Context c, Intent intent) {
			final String action = intent.getAction();
			if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				WifiInfo wifiInfo;
				NetworkInfo netWorkInfo = (NetworkInfo) intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				// Both CONNECTED and OBTAINING_IPADDR pass here, so an address may not exist yet.
				NetworkInfo.DetailedState s = netWorkInfo.getDetailedState();
				Log.d(TAG, "NetworkInfo.DetailedState=" + s.toString());
				if (s == NetworkInfo.DetailedState.CONNECTED
					|| s == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
					String ssid = mHiWifiManager.getConnectWifiName();
					if (adapter.data == null) {
						return;
					}
					if (ssid == null)
						return;
					// Joining the connectAP target only clears the wait state and dialog; no
					// screen is opened.
					if (!waitforToConnectSSID.equals("")
						&& ssid.equals(Utility
						.removeDoubleQuote(waitforToConnectSSID))) {
						handler.removeMessages(MSG_CONNECT_TIMEOUT);
						waitforToConnectSSID = "";
						waitforToConnectKey = "";
						bConnecting = false;
						closeWaitDialog();
						return;
					}
					if (!connectingSSID.equals("")
						&& ssid.equals(Utility
						.removeDoubleQuote(connectingSSID))) {
						wifiInfo = mHiWifiManager.getConnectWifiInfo();
						// An IP of 0 means the address is not ready yet, so a later broadcast
						// completes the attempt.
						if (wifiInfo.getIpAddress() != 0) {
							synchronized (mConnectLock) {
								// Another path may have already ended the attempt; checking under
								// the lock starts MainActivity at most once per attempt.
								if (bConnecting == false)
									return;
								handler.removeMessages(MSG_CONNECT_TIMEOUT);
								bConnecting = false;
								closeWaitDialog();
								Log.d(TAG, "startActivity MainActivity." + s.toString());
								saveKey();
								guessDeviceIP();
								Intent intent1 = new Intent(DeviceManageActivity.this,
									MainActivity.class);
								startActivity(intent1);
							}
						}
					}
				}
			} else {
				Log.d(TAG, "NetworkStateReceiver:" + action);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Consumes every touch that reaches the activity unhandled.
		return true;
	}

}

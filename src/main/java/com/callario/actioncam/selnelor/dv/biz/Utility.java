/*
 * Static helpers with no shared state: a check that the Wi-Fi radio is on, formatting seconds as
 * HH:MM:SS, a background shutter sound, adding and removing the double quotes around SSIDs,
 * picking storage folders that fall back to internal app storage when external storage is not
 * mounted, and matching network names by prefix. Only isCameraWifi calls another helper,
 * removeDoubleQuote.
 */
package com.callario.actioncam.selnelor.dv.biz;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;

import com.callario.xtugo.R;

import java.io.File;
import java.io.IOException;

public class Utility {
	public static final String TAG = "Utility";
	public static final int SOUND_CAMERA_CLICK = R.raw.sound_camera_click;
	public static final int SOUND_VIDEO_RECORD = R.raw.sound_video_record;


	/**
	 * Checks only that the Wi-Fi radio is on. It does not look at which network, if any, is
	 * connected, so true does not mean a device is reachable.
	 */
	public static boolean isDeviceAvailable(Context context) {
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (!wm.isWifiEnabled()) {

			Log.d("tagying", "isDeviceAvailable:  -------------------------   isDeviceAvailable() WIFI Disabled");
			Log.e(context.getClass().getSimpleName(),
					"isDeviceAvailable() WIFI Disabled");
			return false;
		}

		return true;
	}

	/**
	 * Splits a count of seconds into hours, minutes and seconds. For example, 3725 gives 1 hour,
	 * 125 / 60 = 2 minutes and 5 seconds, so "01:02:05". Hours are not capped at 24 and grow past
	 * two digits when large.
	 */
	public static String time2String(int time) {
		int h = time / 3600;
		int min = time % 3600 / 60;
		int sec = time % 60;

		return String.format("%02d:%02d:%02d", h, min, sec);
	}

	/**
	 * Returns at once and does all the work, including the type check, on a new thread started for
	 * each call. Each call creates and owns its own MediaPlayer.
	 */
	public static void playSound(final Context mContext, final int type) {
		new Thread() {
			public void run() {

				// only the camera click sound is played
				if (type != SOUND_CAMERA_CLICK) {
					return;
				}

				final MediaPlayer player = new MediaPlayer();

				// The player releases itself when playback ends, since nothing else keeps a
				// reference to it.
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});

				Log.d(TAG, "run:  --------------------   Sound url :  " + Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
				try {
					// Plays a fixed system sound file rather than the raw resource ids above, so
					// the type only decides whether anything plays.
					player.setDataSource(mContext,Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
					player.prepare();
					player.start();
				} catch (IOException e) {
					e.printStackTrace();
					// Releases on failure too, because the completion listener never fires when
					// prepare or start is not reached.
					player.release();
				}

			}
		}.start();
	}

	/**
	 * If a string starts with '"' and ends with '"', remove the begin '"' and
	 * the end '"', returns the new string
	 * 
	 * @param ssid
	 * @return new string
	 */
	public static String removeDoubleQuote(String ssid) {
		// A null value passes through as null rather than throwing.
		if (ssid == null)
			return null;

		if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
			return ssid.substring(1, ssid.length() - 1);
		}

		return ssid;
	}

	/**
	 * Reverses removeDoubleQuote. Cam becomes "Cam", and a value already wrapped in quotes is
	 * returned as is, so quoting twice never stacks. Null stays null.
	 */
	public static String doubleQuote(String ssid) {
		if (ssid == null)
			return null;

		if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
			return ssid;
		}

		return String.format("\"%s\"", ssid);
	}

	/**
	 * With mounted external storage, returns the named folder under the storage root and creates
	 * it if missing. A failed mkdirs is only logged and the path is still returned. Otherwise
	 * returns the app's internal files folder, without the named subfolder.
	 */
	public static File getLocalDCIMDataPath(Context context, String LastDirNmae) {
		File file = null;
		if (Environment.getExternalStorageState().equals("mounted")) {
			file = Environment.getExternalStorageDirectory();
			file = new File(file, LastDirNmae);
			if (!file.exists() && !file.mkdirs())
				Log.d("Utility",
						file.getAbsolutePath() + " mkdir() failed");
		} else
			file = context.getFilesDir();

		Log.i("Utility", file.getAbsolutePath());

		return file;
	}

	public static File getLocalAppDataPath(Context context) {
		File file = null;
		// Uses the same fallback as getLocalDCIMDataPath: the internal files folder when external
		// storage is not mounted.
		if (Environment.getExternalStorageState().equals("mounted")) {
			// Uses the app-specific folder on external storage. A failed mkdirs below is only
			// logged.
			file = context.getExternalFilesDir("");

			if (!file.exists() && !file.mkdirs())
				Log.d("Utility",
						file.getAbsolutePath() + " mkdir() failed");
		} else
			file = context.getFilesDir();

		Log.i("Utility", file.getAbsolutePath());

		return file;
	}
	
	public static boolean isCameraWifi(String ssid){
		if(ssid==null) return false;
		// Quotes are removed first, so the quoted and bare forms of a name match the same
		// prefixes. Matching is case-sensitive.
		ssid = removeDoubleQuote(ssid);
		if(ssid.startsWith("3516A") || ssid.startsWith("himc") || ssid.startsWith("YUTU")){
			return true;
		}
		
		return false;
	}
	
}

/*
 * Feeds a grid of media entries, where each cell is built in code with numbered child views and
 * shows a thumbnail, a selection mark, a play icon and two text labels. getView binds an entry to
 * a cell and tags the cell with paths that later decoding relies on. startTask runs a
 * LoadImageTask per cell: it fetches the ".THM" thumbnail to local storage through a ".TMP" file,
 * then posts a message so ImageLoader decodes into that cell. The shared entry list is read and
 * replaced under HiDefine.mFileListLock. taskCollection tracks started tasks so cancelAllTasks can
 * stop them; setFileList calls it before swapping lists.
 */
package com.callario.actioncam.selnelor.dv.filebrowser;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.GetLocalPath;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.biz.HiDefine.PathConnection;
import com.callario.actioncam.selnelor.dv.filebrowser.obj.MediaModel;
import com.callario.xtugo.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImageAdapter extends ArrayAdapter<PathConnection> {
	private static final String TAG = "ImageAdapter";
	/**
	 * Size in dp, multiplied by display density for pixels; at density 2.0 each cell and its image
	 * are 170 x 170 px.
	 */
	private static final int IMAGE_WIDTH_HEIGHT = 85;
	/**
	 * Margin units for the select icon; addImage truncates density to an int before multiplying,
	 * so at density 1.5 the margin is 2 x 1 = 2 px.
	 */
	private static final int SELECT_X_POS = 2;
	private static final int SELECT_Y_POS = 2;
	/**
	 * Passed to TextView.setTextSize(float), which reads it in sp.
	 */
	private static final int TIME_TEXT_SIZE = 7;
	private List<PathConnection> mPathConList = null;
	private DisplayMetrics mDispalyMetrix = new DisplayMetrics();
	/**
	 * Each LoadImageTask adds itself in its constructor and removes itself in onPostExecute;
	 * cancelled tasks skip onPostExecute, so cancelAllTasks clears the set itself.
	 */
	private Set<LoadImageTask> taskCollection = null;
	private ImageLoader imgLoader;
	private Context mContext;
	/**
	 * While true, getView blanks every cell except position 0 and evicts that entry's cached
	 * bitmap before binding.
	 */
	private boolean bClearShow = true;
	private GetLocalPath mGetLocalPath;

	public ImageAdapter(Context context, int textViewResourceId,
			List<PathConnection> objects) {
		super(context, textViewResourceId, objects);
		mPathConList = objects;
		mDispalyMetrix = context.getResources().getDisplayMetrics();
		mContext = context;
		imgLoader = new ImageLoader();
		mGetLocalPath = new GetLocalPath(context);
		taskCollection = new HashSet<LoadImageTask>();
	}

	/**
	 * Running tasks are cancelled first so downloads for the old list stop before the reference
	 * changes under the shared lock.
	 */
	public void setFileList(List<PathConnection> objects) {
		cancelAllTasks();
		synchronized (HiDefine.mFileListLock) {
			mPathConList = objects;
		}
	}
	public void  release(){
		imgLoader.release();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New cells come from addImage, whose child ids 1 to 6 are the ones looked up below.
		if (convertView == null) {
			convertView = addImage();
		}
		final PathConnection pathCon;
		synchronized (HiDefine.mFileListLock) {
			// Checked under the lock because setFileList may swap the list; an out-of-range
			// position returns the cell unbound.
			if (mPathConList == null || mPathConList.size() <= position) {
				return convertView;
			}
			pathCon = mPathConList.get(position);
		}
		MediaModel media = pathCon.mediaModel;
		final TextView time_Enfen = (TextView) convertView
				.findViewById(1);
		final View playView = convertView.findViewById(5);
		final View selectView = convertView.findViewById(2);
		final View image_select_bg = convertView
				.findViewById(4);
		final HiImageView imgView = (HiImageView) convertView
				.findViewById(3);
		final TextView textInfo = (TextView) convertView
				.findViewById(6);
		
		// Drops the last four characters and appends ".THM": "/DCIM/A001.MP4" becomes
		// "/DCIM/A001.THM". A path shorter than four characters throws
		// StringIndexOutOfBoundsException.
		final String strFileThumb = pathCon.strPath.substring(0, pathCon.strPath.length()-4) + ".THM";
		
		Log.d(TAG, "getView: "+strFileThumb);
		// Decoding later receives only the cell layout, so the mapped local thumbnail path is
		// carried on the image view's tag.
		imgView.setTag(R.string.image_url, mGetLocalPath.getImagePath(strFileThumb));
		
		// With a null model the tag is left as is, so a recycled cell keeps the model of its
		// previous entry.
		if(media != null){
			Log.d("6665656566666", "getView:  -----------------   把 media 传输到 imageloader  "+position);
			textInfo.setTag(R.string.image_infor,media);
		}
		
		// The cache entry is keyed by the entry path, not the thumbnail path.
		if( (position > 0 && bClearShow)){
			imgView.setImageBitmap(null);
			imgLoader.removeBitmapMemoryCache(pathCon.strPath);
			time_Enfen.setText("");
			textInfo.setText("");
		}
		// ".JPG" is matched case-sensitively and "dng" in any case; "a.jpg" takes the video branch
		// and shows the play icon and duration.
		if (pathCon.strPath.endsWith(".JPG")
				|| pathCon.strPath.toLowerCase().endsWith("dng")) {
			time_Enfen.setVisibility(View.GONE);
			playView.setVisibility(View.GONE);

		} else {
			time_Enfen.setVisibility(View.VISIBLE);
			playView.setVisibility(View.VISIBLE);
		}
		// The select icon and the mask layer always toggle together.
		if (pathCon.bSelect) {
			selectView.setVisibility(View.VISIBLE);
			image_select_bg.setVisibility(View.VISIBLE);
		} else {
			selectView.setVisibility(View.GONE);
			image_select_bg.setVisibility(View.GONE);
		}
		convertView.setTag(R.string.origin_file, pathCon.strPath);
		return convertView;
	}

	@Override
	public int getCount() {
		// Reads the list without the lock, unlike getView and getItemId.
		if (mPathConList == null) {
			return 0;
		}
		return mPathConList.size();
	}

	@Override
	public long getItemId(int position) {
		synchronized (HiDefine.mFileListLock) {
			if (mPathConList == null || mPathConList.size() <= position) {
				return 0;
			}
			// Out-of-range positions yield id 0 instead of throwing.
			return mPathConList.get(position).nPathID;
		}
	}

	/**
	 * Child order sets drawing order: image, mask, select icon, play icon, duration text, info
	 * text. The mask reuses the image's LayoutParams object, so both get the same size.
	 */
	private View addImage() {
		LinearLayout.LayoutParams RelationLayPar = new LinearLayout.LayoutParams(
				(int) (IMAGE_WIDTH_HEIGHT * mDispalyMetrix.density),
				(int) (IMAGE_WIDTH_HEIGHT * mDispalyMetrix.density));
		final HiImageView imgShowView = new HiImageView(this.getContext());
		final ImageView imgSelectBgView = new ImageView(this.getContext());
		imgShowView.setLayoutParams(RelationLayPar);
		imgSelectBgView.setLayoutParams(RelationLayPar);
		imgShowView.setBackgroundResource(R.drawable.pic_default_img);
		imgSelectBgView.setBackgroundResource(R.drawable.mask_layer);
		imgShowView.setPadding(1, 1, 1, 1);
		imgShowView.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout backLayOut = new RelativeLayout(this.getContext());
		backLayOut
				.setLayoutParams(new AbsListView.LayoutParams(
						(int) (IMAGE_WIDTH_HEIGHT * mDispalyMetrix.density),
						(int) (IMAGE_WIDTH_HEIGHT * mDispalyMetrix.density)));
		imgShowView.setId(3);
		backLayOut.addView(imgShowView);
		final ImageView imgSelectView = new ImageView(this.getContext());

		RelativeLayout.LayoutParams parmsSelect = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The select icon sits at the top-right corner, inset by the margins below.
		parmsSelect.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		parmsSelect.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		parmsSelect.topMargin = SELECT_Y_POS * ((int) mDispalyMetrix.density);
		parmsSelect.rightMargin = SELECT_X_POS * ((int) mDispalyMetrix.density);

		imgSelectView.setLayoutParams(parmsSelect);
		imgSelectView.setBackgroundResource(R.drawable.icon_select);
		imgSelectBgView.setId(4);
		backLayOut.addView(imgSelectBgView);

		imgSelectView.setId(2);
		backLayOut.addView(imgSelectView);

		final ImageView imgPlayView = new ImageView(this.getContext());
		final TextView time_Encode = new TextView(this.getContext());
		final TextView textInfo = new TextView(this.getContext());
		imgPlayView.setBackgroundResource(R.drawable.selector_play);
		RelativeLayout.LayoutParams centerParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		centerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		centerParam.addRule(RelativeLayout.CENTER_VERTICAL);

		RelativeLayout.LayoutParams centerParamText = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The duration label goes bottom-right and the info label (id 6) bottom-left.
		centerParamText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		centerParamText.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// left bottom
		RelativeLayout.LayoutParams centerParamLeftBottomText = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		centerParamLeftBottomText.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		centerParamLeftBottomText.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		imgPlayView.setLayoutParams(centerParam);
		time_Encode
				.setTextColor(mContext.getResources().getColor(R.color.button_text_color));
		time_Encode.setBackgroundResource(R.drawable.video_time_bg);
		time_Encode
				.setLayoutParams(centerParamText);

		time_Encode.setTextSize(TIME_TEXT_SIZE);
		time_Encode.setGravity(Gravity.CENTER);
		time_Encode.setId(1);
		
		textInfo.setTextColor(mContext.getResources().getColor(R.color.button_text_color));
		textInfo.setBackgroundResource(R.drawable.video_time_bg);
		textInfo
				.setLayoutParams(centerParamLeftBottomText);
		textInfo.setTextSize(TIME_TEXT_SIZE);
		textInfo.setGravity(Gravity.CENTER);
		textInfo.setId(6);
		
		imgPlayView.setId(5);
		backLayOut.addView(imgPlayView);
		backLayOut.addView(time_Encode);
		backLayOut.addView(textInfo);
		return backLayOut;
	}

	/**
	 * The task is created, and so added to taskCollection, before the checks; an early return
	 * leaves it in the set unexecuted until cancelAllTasks clears it.
	 */
	public void startTask(View mView, int nPosition) {
		LoadImageTask task = new LoadImageTask(mView);
		try {
			synchronized (HiDefine.mFileListLock) {
				if (mPathConList == null) {
					return;
				}
				if (mPathConList.size() <= nPosition) {
					return;
				}
				task.execute(mPathConList.get(nPosition).strPath);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Log.d(TAG, "IllegalStateException");
		}
	}

	/**
	 * Unlike setClearShowNotFresh, this triggers notifyDataSetChanged, so visible cells rebind
	 * under the new flag.
	 */
	public void setClearShow(boolean bClear) {
		bClearShow = bClear;
		if(mPathConList != null){
			for(int i = 0 ;i < mPathConList.size();i++){
			Log.d("453412311111",
					"setClearShow:  ----------------------    "+ mPathConList.get(i).strPath);
			}
		}
		notifyDataSetChanged();
	}
	
	public void updateSSID(){
		mGetLocalPath.setClearSSID();
	}

	public void setClearShowNotFresh(boolean bClear) {
		bClearShow = bClear;
	}

	private class LoadImageTask extends AsyncTask<String, Void, Void> {
		private View mVShowlayout;

		public LoadImageTask(View vLayout) {
			taskCollection.add(this);
			mVShowlayout = vLayout;
		}

		@Override
		protected Void doInBackground(String... params) {
			// Same ".THM" derivation as getView, so the local path matches the tag set there.
			String strFileThumb = params[0].substring(0, params[0].length() - 4)
					+ ".THM";
			downloadImage(strFileThumb);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			taskCollection.remove(this);
		}

		/**
		 * A missing external storage or an unmapped local path aborts without posting a decode, so
		 * the cell keeps its default background.
		 */
		private void downloadImage(String downLoadUrl) {

			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Log.d(TAG, "has no sdcard");
				return;
			}

			String localFile = mGetLocalPath.getImagePath(downLoadUrl);
			if (localFile == null) {
				Log.d(TAG, "LocalFileName is null");
				return;
			}
			File file = new File(localFile);
			// An existing local file, or a URL not containing the download path, skips the network
			// and goes straight to decoding.
			if (file.exists()
					|| !downLoadUrl.contains(G.dv.getDownloadPath())) {

				Message msgHan = decodeImghan.obtainMessage();
				msgHan.obj = localFile;
				decodeImghan.sendMessage(msgHan);
				Log.d(TAG, localFile + " is exists");
				return;
			}
			HttpURLConnection urlConn = null;
			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			boolean bFailed = false;
			try {
				Log.d(TAG, downLoadUrl);
				URL fromurl = new URL(downLoadUrl);
				urlConn = (HttpURLConnection) fromurl.openConnection();
				// Connect times out after 5 s, read after 6 s; a timeout lands in the catch and
				// marks the download failed.
				urlConn.setConnectTimeout(5 * 1000);
				urlConn.setReadTimeout(6 * 1000);
				urlConn.setDoInput(true);
				urlConn.setDoOutput(true);
				urlConn.setUseCaches(false);
				bis = new BufferedInputStream(urlConn.getInputStream());
				// download into a temporary file, renamed once complete
				file = new File(localFile + ".TMP");
				bos = new BufferedOutputStream(new FileOutputStream(file));

				int nReaded = 0;
				byte[] buffer = new byte[1024];
				int nFileLen;
				// The content length is only logged; completeness is judged by the stream reaching
				// -1, not by byte count.
				nFileLen = urlConn.getContentLength();
				Log.d(TAG, "nFileLenght:" + nFileLen);
				while ((nReaded = bis.read(buffer)) != -1) {
					bos.write(buffer, 0, nReaded);
					bos.flush();
					// Cancellation is checked after each chunk of up to 1024 bytes, so a cancelled
					// task stops within one read.
					if (isCancelled()) {
						Log.d(TAG, "isCancelled");
						break;
					}
				}
			} catch (Exception e) {
				bFailed = true;
				e.printStackTrace();
			} finally {

				try {
					if (bis != null) {
						bis.close();
					}
					if (bos != null) {
						bos.close();
					}
					if (urlConn != null) {
						urlConn.disconnect();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// A cancelled or failed download leaves only the partial ".TMP" file, which is removed
			// so it is never renamed into place.
			if (isCancelled() || bFailed) {
				if (file.exists()) {
					if (!file.delete()) {
						Log.d(TAG, file.getAbsolutePath()
								+ " delete() failed");
					}
				}
				return;
			}
			// A failed rename is only logged; the decode message is still posted for the local
			// path.
			File oldPicFile = new File(localFile);
			if (!file.renameTo(oldPicFile)) {
				Log.d(TAG, file.getAbsolutePath()
						+ " renameTo() failed");
			}
			Message msgHan = decodeImghan.obtainMessage();
			msgHan.obj = localFile;
			decodeImghan.sendMessage(msgHan);
		}

		/**
		 * The handler binds to the looper of the thread constructing the task, so decoding runs
		 * there and not on the worker thread.
		 */
		private Handler decodeImghan = new Handler(Looper.myLooper()) {
			@Override
			public void handleMessage(Message msg) {
				imgLoader.decodeSampledBitmapFromResource(
						mContext.getResources(),
						(RelativeLayout) mVShowlayout);
			}
		};
	}

	/**
	 * Evicts cached bitmaps by entry path; a null list does nothing.
	 */
	public void removeBitmap(List<String> listStrPath) {
		if (listStrPath == null) {
			return;
		}

		for (int i = 0; i < listStrPath.size(); i++) {
			imgLoader.removeBitmapMemoryCache(listStrPath.get(i));
		}
	}

	/**
	 * Clamps the range to the list: with 10 entries, first 8 and count 5, nMax becomes 10 and only
	 * 8 and 9 are evicted. A negative count evicts nothing.
	 */
	public void clearAllBitmap(int nFirstItem, int nCountItem) {
		synchronized (HiDefine.mFileListLock) {

			if (mPathConList == null) {
				return;
			}
			if (nFirstItem < 0 || nFirstItem >= mPathConList.size()) {
				return;
			}
			int nMax = nFirstItem + nCountItem;
			if (nMax > mPathConList.size()) {
				nMax = mPathConList.size();
			}
			for (int i = nFirstItem; i < nMax; i++) {
				Log.d("453412311111", "clearAllBitmap: ---------bitmap----------------    "+mPathConList.get(i).strPath);
				imgLoader.removeBitmapMemoryCache(mPathConList.get(i).strPath);
			}
		}
	}

	/**
	 * cancel(true) also interrupts a running download; the set is then emptied and ImageLoader
	 * drops its pending decode data.
	 */
	public void cancelAllTasks() {
		if (taskCollection != null) {
			for (LoadImageTask task : taskCollection) {
				task.cancel(true);
			}
			taskCollection.clear();
		}
		imgLoader.clearDecodeData();
	}
}

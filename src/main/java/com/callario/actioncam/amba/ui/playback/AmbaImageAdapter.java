/*
 * Builds square thumbnail cells in code for a list of path connections, showing each item's
 * thumbnail, selection mark, play icon, duration and download state. getView reuses a recycled
 * cell or creates one with addImage, then finds its children by fixed integer ids (1 time text, 2
 * select icon, 3 image, 4 mask, 5 play icon, 6 state text). It sets the cell's tags and
 * visibility, and updateInfo and updateState later fill in the bitmap, duration and download text
 * on a view passed in. The bClearShow flag decides whether a rebound cell is blanked first.
 */
package com.callario.actioncam.amba.ui.playback;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.callario.actioncam.selnelor.dv.biz.GetLocalPath;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.filebrowser.HiImageView;
import com.callario.actioncam.selnelor.dv.filebrowser.obj.MediaModel;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

public class AmbaImageAdapter extends ArrayAdapter<HiDefine.PathConnection> {

    private static final int AMBA_IMAGE_WIDTH_HEIGHT = 85;
    private static final int AMBA_TIME_TEXT_SIZE = 7;
    private static final int AMBA_SELECT_X_POS = 2;
    private static final int AMBA_SELECT_Y_POS = 2;
    /**
     * The list that getCount, getItemId and getView read; setFileList replaces it without
     * notifying the adapter.
     */
    private List<HiDefine.PathConnection> mPathConList;
    private DisplayMetrics mDisplayMetrics;
    /**
     * While true, every bind in getView clears the cell's bitmap and both labels, so a recycled
     * cell does not show the previous item's content.
     */
    private boolean bClearShow = true;

    private Context context;

    private GetLocalPath getLocalPath;

    public AmbaImageAdapter(Context context, int textViewResourceId, List<HiDefine.PathConnection> objects) {
        super(context, textViewResourceId, objects);

        this.context = context;
        this.mDisplayMetrics = this.context.getResources().getDisplayMetrics();
        mPathConList = objects;
        getLocalPath = new GetLocalPath(this.context);

    }

    /**
     * Only swaps the list reference; the cells are redrawn only after a notify or another call
     * that rebinds them.
     */
    public void setFileList(ArrayList<HiDefine.PathConnection> list) {
        this.mPathConList = list;
    }

    /**
     * notifyDataSetChanged rebinds the visible cells, and with true they are blanked in getView.
     */
    public void setbClearShow(boolean bClear) {
        this.bClearShow = bClear;
        notifyDataSetChanged();
        Log.d("yunqi_debug", "setbClearShow");
    }


    /**
     * Takes effect on the next getView without forcing a redraw now.
     */
    public void setClearShowNoFresh(boolean bClear) {
        this.bClearShow = bClear;
        Log.d("yunqi_debug", "setClearShowNoFresh");
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Null when the position is past the end of the list, so the stat tag below is left as it
        // was.
        MediaModel medioModel = (mPathConList != null && mPathConList.size() > position) ? mPathConList.get(position).mediaModel : null;

        View view = convertView;

        View scale;
        View selectView;
        HiImageView imageView;
        TextView itemText;
        TextView itemStat;
        if (view == null) {
            view = addImage();
        }
        // When the position is out of range, the cell is returned as is, created or recycled, with
        // no binding.
        if (mPathConList != null && mPathConList.size() > position) {
            HiDefine.PathConnection pathConn = mPathConList.get(position);
            itemText = view.findViewById(1);
            scale = view.findViewById(5);
            // AMBA_SELECT_X_POS doubles as the select icon's view id (2), matching setId in
            // addImage.
            selectView = view.findViewById(AMBA_SELECT_X_POS);
            View selectImageView = view.findViewById(4);
            imageView = view.findViewById(3);

            itemStat = view.findViewById(6);
            String strPath = pathConn.strPath;

            // thumbnail lives next to the media file with a .THM extension
            String thumbPath = strPath.substring(0, strPath.length() - 4) + ".THM";

            thumbPath = getLocalPath.getImagePath(thumbPath);

            imageView.setTag(R.string.image_url, thumbPath);


            // On a recycled view, a null model leaves the previous item's tag in place.
            if (medioModel != null) {
                itemStat.setTag(R.string.image_infor, medioModel);
            }


            if (bClearShow) {
                imageView.setImageBitmap(null);
                itemText.setText("");
                itemStat.setText("");
            }

            // ".JPG" matches only in upper case, while "dng" matches in any case; photos hide the
            // duration label and play icon, and other files show them.
            if (strPath.endsWith(".JPG") || strPath.toLowerCase().endsWith("dng")) {
                itemText.setVisibility(View.GONE);
                scale.setVisibility(View.GONE);
            } else {
                itemText.setVisibility(View.VISIBLE);
                scale.setVisibility(View.VISIBLE);
            }

            if (pathConn.bSelect) {
                selectView.setVisibility(View.VISIBLE);
                selectImageView.setVisibility(View.VISIBLE);
            } else {
                selectView.setVisibility(View.GONE);
                selectImageView.setVisibility(View.GONE);
            }


            // Records the media file path on the cell itself, overwriting the tag from any earlier
            // position.
            view.setTag(R.string.origin_file, pathConn.strPath);
        }

        return view;
    }


    private View addImage() {
        View convertView;


        // The sides are 85 dp in pixels, e.g. density 2.0 gives 170 px for both the image and its
        // mask.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (mDisplayMetrics.density * AMBA_IMAGE_WIDTH_HEIGHT),
                (int) (mDisplayMetrics.density * AMBA_IMAGE_WIDTH_HEIGHT));
        HiImageView imageView = new HiImageView(getContext());
        ImageView maskView = new ImageView(getContext());


        imageView.setLayoutParams(params);
        maskView.setLayoutParams(params);
        imageView.setBackgroundResource(R.drawable.pic_default_img);
        maskView.setBackgroundResource(R.drawable.mask_layer);
        imageView.setPadding(1, 1, 1, 1);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // relative layout to both image and text
        RelativeLayout layout = new RelativeLayout(getContext());
        AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(
                (int) (mDisplayMetrics.density * AMBA_IMAGE_WIDTH_HEIGHT),
                (int) (mDisplayMetrics.density * AMBA_IMAGE_WIDTH_HEIGHT));
        layout.setLayoutParams(layoutParam);
        imageView.setId(3);
        layout.addView(imageView);


        ImageView selectIcon = new ImageView(getContext());

        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The cast truncates after multiplying, e.g. density 1.5 gives 1.5 * 2 = 3 px.
        tlp.topMargin = (int) (mDisplayMetrics.density * AMBA_SELECT_X_POS);
        tlp.rightMargin = (int) (mDisplayMetrics.density * AMBA_SELECT_Y_POS);
        selectIcon.setLayoutParams(tlp);
        selectIcon.setBackgroundResource(R.drawable.icon_select);


        // The ids set here are the ones getView, updateInfo and updateState look up, so they must
        // stay in step.
        maskView.setId(4);

        layout.addView(maskView);

        selectIcon.setId(AMBA_SELECT_X_POS);
        layout.addView(selectIcon);

        ImageView playView = new ImageView(getContext());
        TextView timeText = new TextView(getContext());

        TextView stateText = new TextView(getContext());

        playView.setBackgroundResource(R.drawable.selector_play);

        tlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tlp.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout.LayoutParams timeTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timeTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams stateTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        stateTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        stateTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        playView.setLayoutParams(tlp);

        timeText.setTextColor(context.getResources().getColor(R.color.button_text_color));
        timeText.setBackgroundResource(R.drawable.video_time_bg);

        timeText.setLayoutParams(timeTextParams);
        // setTextSize with a plain number uses scaled pixels, so this is 7 sp.
        timeText.setTextSize(AMBA_TIME_TEXT_SIZE);
        timeText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        timeText.setId(1);

        stateText.setTextColor(context.getResources().getColor(R.color.button_text_color));
        stateText.setBackgroundResource(R.drawable.video_time_bg);

        stateText.setLayoutParams(stateTextParams);
        stateText.setTextSize(AMBA_TIME_TEXT_SIZE);
        stateText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        stateText.setId(6);

        playView.setId(5);
        layout.addView(playView);

        layout.addView(timeText);

        layout.addView(stateText);
        convertView = layout;

        return convertView;
    }


    /**
     * Does nothing unless both the bitmap and the duration are given, so a partial result never
     * half-fills a cell.
     */
    public void updateInfo(View view, Bitmap bitmap, boolean download, String videolength) {
        if (null == videolength || null == bitmap) {
            return;
        }
        HiImageView imageView;
        TextView timeView;
        TextView stateView;

        try {
            imageView = view.findViewById(3);
            timeView = view.findViewById(1);
            stateView = view.findViewById(6);

            imageView.setImageBitmap(bitmap);
            timeView.setText(videolength);

            stateView.setText(download ? getContext().getResources().getString(R.string.downloaded) : getContext().getResources().getString(R.string.downloaded_no));
        } catch (NullPointerException e) {
            Log.d("yunqi_debug", "updateInfo: " + e.getMessage());
            return;
        }

    }

    /**
     * Rewrites only the download label, leaving the thumbnail and duration untouched.
     */
    public void updateState(View holder, boolean download) {
        TextView stateView;
        try {
            stateView = holder.findViewById(6);
            stateView.setText(download ? getContext().getResources().getString(R.string.downloaded) : getContext().getResources().getString(R.string.downloaded_no));
        } catch (NullPointerException e) {
            Log.d("yunqi_debug", "updateInfo: " + e.getMessage());
            return;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no cells.
        if (null == mPathConList) {
            return 0;
        } else {
            return mPathConList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for a null, empty or too-short list instead of throwing, so id 0 also stands
        // for no item.
        if (null == mPathConList || mPathConList.size() == 0 || mPathConList.size() <= position) {
            return 0;
        } else {
            return mPathConList.get(position).nPathID;
        }
    }
}

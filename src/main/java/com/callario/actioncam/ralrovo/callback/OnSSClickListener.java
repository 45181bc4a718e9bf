package com.callario.actioncam.ralrovo.callback;

import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;

import java.util.List;

/**
 * Taps on a camera file in the playback grid.
 */
public interface OnSSClickListener {
    void onClick(SSFileInfoBean fileInfoBean, int position, List<SSFileInfoBean> fileInfoList);

    void onLongClick(SSFileInfoBean fileInfoBean, int position);
}

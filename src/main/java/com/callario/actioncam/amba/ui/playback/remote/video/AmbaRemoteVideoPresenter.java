/*
 * Listens on the camera command channel for the playback screen: the constructor obtains the
 * AmbaCmdModel for DEFAULTE_IP and AMBA_CMD_PORT with itself as listener. onChannelEvent returns
 * the user to the preview screen when a work-state message carries one particular event code, and
 * disconnect closes the channel.
 */
package com.callario.actioncam.amba.ui.playback.remote.video;

import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.selnelor.dv.live.SyncStateMessageStr;

public class AmbaRemoteVideoPresenter implements IChannelListener {

    private AmbaCmdModel ambaCmdModel;
    private AmbaRemoteVideoActivity ambaRemoteVideoActivity;

    public AmbaRemoteVideoPresenter(AmbaRemoteVideoActivity videoActivity) {
        this.ambaRemoteVideoActivity = videoActivity;
        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, this);
    }

    @Override
    public void onChannelEvent(int type, Object param, String... args) {
        switch (type) {
            case CMD_CHANNEL_EVENT_GET_SYSTEM_WORK_STATE:
                // For this event type the payload is a SyncStateMessageStr; a null payload is
                // ignored.
                SyncStateMessageStr syncStateMessageStr = (SyncStateMessageStr) param;
                if (syncStateMessageStr != null) {
                    // Same event code, once as a signed and once as an unsigned 32-bit value
                    boolean isShowAlbum = syncStateMessageStr.event == -268369663L
                            | syncStateMessageStr.event == 4026597633L;
                    if (isShowAlbum) {
                        AmbaPlaybackUtil.backPreviewActivity(ambaRemoteVideoActivity);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from the activity's Wi-Fi disconnect callback.
     */
    public void disconnect() {
        ambaCmdModel.disConnect();
    }
}

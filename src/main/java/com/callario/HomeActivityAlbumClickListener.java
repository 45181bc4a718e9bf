/*
 * Turns taps in the album selection popup into file actions: each handler tags one reused
 * MessageFileEvent with an action constant and posts it on the default EventBus. Favorite and
 * share also make the activity leave selection mode with that same event and reset the title to
 * the album string, while delete only posts. The YUTUpro handlers first swap the tapped button to
 * a pressed image, then run the action on the activity's handler 1000 ms later and restore the
 * idle image.
 */
package com.callario;

import com.callario.actioncam.selnelor.dv.ui.weight.BottomButtomItem;
import com.callario.actioncam.ralrovo.newUi.album.Ui.PopupWindow.SelectPopupWindow;
import com.callario.actioncam.ralrovo.newUi.event.MessageFileEvent;
import com.callario.xtugo.R;

import org.greenrobot.eventbus.EventBus;

class HomeActivityAlbumClickListener implements SelectPopupWindow.OnImageViewClickListener {

    /**
     * Created once per listener and re-tagged before every post, so every action sends the same
     * object.
     */
    MessageFileEvent messageFileEvent;
    final HomeActivity homeActivity;

    HomeActivityAlbumClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        messageFileEvent = new MessageFileEvent();
    }

    @Override
    public void OnFavoritesClick() {
        messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.favorite);
        EventBus.getDefault().post(messageFileEvent);
        homeActivity.exitSelect(messageFileEvent);
        homeActivity.albumText.setText(R.string.album);
    }

    @Override
    public void OnDeleteClick() {
        messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.delete);
        EventBus.getDefault().post(messageFileEvent);
    }

    // The YUTUpro buttons show a pressed icon first and run the action after a short delay.
    @Override
    public void onFavoritesYUTUproClick(BottomButtomItem bottomButtomItem) {
        bottomButtomItem.setImage(R.mipmap.favorites_red_yutupro);
        // The runnable goes onto the activity's handler, so a second tap within the 1000 ms
        // schedules another run that posts the event again.
        homeActivity.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.favorite);
                EventBus.getDefault().post(messageFileEvent);
                homeActivity.exitSelect(messageFileEvent);
                homeActivity.albumText.setText(R.string.album);
                bottomButtomItem.setImage(R.mipmap.favorites_white_yutupro);
            }
        }, 1000);
    }

    @Override
    public void onShareYUTUproClick(BottomButtomItem bottomButtomItem) {
        bottomButtomItem.setImage(R.mipmap.share_yutupro);
        homeActivity.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Here the idle image is restored before the event is posted, whereas the favorite
                // handler restores it last.
                bottomButtomItem.setImage(R.mipmap.local_album_tool_bar_share_unselected_yutupro);
                messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.shareMedia);
                EventBus.getDefault().post(messageFileEvent);
                homeActivity.exitSelect(messageFileEvent);
                homeActivity.albumText.setText(R.string.album);
            }
        }, 1000);
    }

    @Override
    public void onDeleteYUTUproClick(BottomButtomItem bottomButtomItem) {
        bottomButtomItem.setImage(R.mipmap.delete_media_yutupro);
        homeActivity.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomButtomItem.setImage(R.mipmap.local_album_tool_bar_delete_unselected_yutupro);
                messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.delete);
                EventBus.getDefault().post(messageFileEvent);
            }
        }, 1000);
    }
}

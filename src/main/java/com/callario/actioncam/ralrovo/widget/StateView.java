/*
 * A status banner that shows a message text, either alone, with a spinning loading icon or with a
 * finish icon. Each show method first removes any pending hide message and makes the view visible.
 * The timed overloads then post HINT_VIEW to mHandler, so handleMessage calls hintMessage after
 * the given delay and sets the view to GONE. A single RotateAnimation is reused: loading messages
 * start it on ivState, while normal and finish messages cancel it.
 */
package com.callario.actioncam.ralrovo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callario.xtugo.R;

public class StateView extends LinearLayout {

    /**
     * A delay of 1500 milliseconds, offered to callers of the timed show methods.
     */
    public static final int SHORT_TIME = 1500;
    /**
     * The what code of the hide message. removeMessages uses it to drop a pending hide without
     * touching other messages.
     */
    private final int HINT_VIEW = 333;

    private ImageView ivState;
    private TextView tvMessage;

    private Handler mHandler;
    private RotateAnimation mRotateAnimation;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The Handler is bound to the looper of the thread that constructs the view, so hide
        // messages run on that thread.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == HINT_VIEW) {
                    hintMessage();
                }
            }
        };
        LayoutInflater.from(context).inflate(R.layout.layout_stateview, this, true);
        ivState = findViewById(R.id.iv_state);
        tvMessage = findViewById(R.id.tv_message);

        // One full turn about the view's own centre each second, repeated until it is cancelled.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Pending hides are removed whenever a message is shown. Example: showNormalMessage(a, 1500)
     * followed 1000 ms later by showLoadingMessage(b) leaves b visible.
     */
    private void sendDelayedMessage(int millis) {
        mHandler.sendEmptyMessageDelayed(HINT_VIEW, millis);
    }

    /**
     * Only hides the view. A running rotation is not cancelled here.
     */
    public void hintMessage() {
        this.setVisibility(GONE);
    }

    /**
     * Text only: the icon is GONE so the text takes its space, and any spinner left from a loading
     * message is stopped.
     */
    public void showNormalMessage(int messageResId) {
        mHandler.removeMessages(HINT_VIEW);
        this.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.VISIBLE);
        ivState.setVisibility(View.GONE);
        tvMessage.setText(messageResId);
        mRotateAnimation.cancel();
    }

    /**
     * For example, showNormalMessage(id, SHORT_TIME) hides the view after 1500 ms, unless another
     * show call comes first and removes that hide.
     */
    public void showNormalMessage(int messageResId, int millis) {
        showNormalMessage(messageResId);
        sendDelayedMessage(millis);
    }

    public void showLoadingMessage(int messageResId) {
        mHandler.removeMessages(HINT_VIEW);
        this.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.VISIBLE);
        ivState.setVisibility(View.VISIBLE);

        // The photolapse drawable acts as the spinner, and rotateAnimHorizon restarts the rotation
        // from zero on every call.
        ivState.setImageResource(R.drawable.ic_image_photolapse);
        tvMessage.setText(messageResId);
        rotateAnimHorizon(ivState);
    }

    /**
     * Same as the resource-id overload, but takes the text directly.
     */
    public void showLoadingMessage(String msg) {
        mHandler.removeMessages(HINT_VIEW);
        this.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.VISIBLE);
        ivState.setVisibility(View.VISIBLE);

        ivState.setImageResource(R.drawable.ic_image_photolapse);
        tvMessage.setText(msg);
        rotateAnimHorizon(ivState);
    }

    public void showLoadingMessage(int messageResId, int millis) {
        showLoadingMessage(messageResId);
        sendDelayedMessage(millis);
    }

    public void showFinishMessage(int messageResId) {
        mHandler.removeMessages(HINT_VIEW);
        this.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.VISIBLE);
        ivState.setVisibility(View.VISIBLE);

        // The ok icon replaces the spinner, and the rotation is cancelled so the icon stays still.
        ivState.setImageResource(R.drawable.other_icon_ok);
        tvMessage.setText(messageResId);
        mRotateAnimation.cancel();
    }

    public void showFinishMessage(int messageResId, int millis) {
        showFinishMessage(messageResId);
        sendDelayedMessage(millis);
    }

    /**
     * Cancelling first means a repeated loading call restarts the shared animation instead of
     * leaving the earlier run attached.
     */
    private void rotateAnimHorizon(ImageView iv) {
        mRotateAnimation.cancel();
        iv.startAnimation(mRotateAnimation);
    }

}

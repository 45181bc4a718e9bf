/*
 * Lays out a user card in code inside a ConstraintLayout: a round-backed avatar on the left, a
 * name and an email text beside it, and a QR icon with a caption on the right. Views get fixed ids
 * because ConstraintLayout constraints refer to sibling views by id. initAvatarImage must run
 * before initText, since the text constraints read the avatar's id. No user data is set here;
 * callers fill the avatar, name and email through the getters.
 */
package com.callario.actioncam.remote_live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callario.actioncam.remote_live.DisplayUtil;
import com.callario.xtugo.R;

public class UserInfoView extends ConstraintLayout {
    private ImageView avatar_image, qr_image;
    private TextView user_name;
    private TextView user_email;
    private Context context;
    /**
     * Ids set on views made in code so constraints can name them; each constraint target must
     * carry a distinct id.
     */
    private static final int USER_INFO_AVATAR_ID = 72911;
    private static final int USER_NAME_TEXT_ID = 72912;
    private static final int FANS_NUMBER_TEXT_ID = 72913;
    private static final int FANS_TEXT_TEXT_ID = 72914;
    private static final int ATTENTION_NUMBER_TEXT_ID = 72915;
    private static final int ATTENTION_TEXT_TEXT = 72916;
    private static final int QR_IMAGE_TEXT = 72917;

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        initAvatarImage();
        initText();
    }

    private void initAvatarImage()
    {
        avatar_image = new ImageView(context);
        avatar_image.setId(USER_INFO_AVATAR_ID);
        // A square avatar of size 60 is pinned to the parent's top, left and bottom, which centers
        // it vertically, with margins of 20 on each side (both values passed through
        // DisplayUtil.dip2px).
        LayoutParams avatarParam = new LayoutParams(DisplayUtil.dip2px(context,60),DisplayUtil.dip2px(context,60));
        avatarParam.topToTop = LayoutParams.PARENT_ID;
        avatarParam.leftToLeft = LayoutParams.PARENT_ID;
        avatarParam.bottomToBottom = LayoutParams.PARENT_ID;
        avatarParam.setMargins(DisplayUtil.dip2px(context,20),DisplayUtil.dip2px(context,20),DisplayUtil.dip2px(context,20),DisplayUtil.dip2px(context,20));
        avatar_image.setBackgroundResource(R.drawable.shape_round_image);
        avatar_image.setLayoutParams(avatarParam);
        addView(avatar_image);
    }

    private void initText(){
        user_name = new TextView(context);
        user_name.setId(USER_NAME_TEXT_ID);
        user_name.setTextSize(16);

        LayoutParams userNameParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        userNameParam.setMargins(DisplayUtil.dip2px(context,30),0,0,0);
        // The name sits 30 to the right of the avatar, with its top level with the avatar's top.
        userNameParam.leftToRight = avatar_image.getId();
        userNameParam.topToTop = avatar_image.getId();
        user_name.setLayoutParams(userNameParam);

        user_email = new TextView(context);
        user_email.setId(FANS_NUMBER_TEXT_ID);
        user_email.setTextSize(12);
        user_email.setPadding(0,0,0,DisplayUtil.dip2px(context,10));
        LayoutParams userEmailParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The email lines up with the name's left edge and the avatar's bottom, so name and email
        // together span the avatar's height; the bottom padding of 10 lifts its text off that
        // edge.
        userEmailParam.leftToLeft = user_name.getId();
        userEmailParam.bottomToBottom = avatar_image.getId();
        user_email.setLayoutParams(userEmailParam);

        LinearLayout qrImageBack = new LinearLayout(context);
        qrImageBack.setOrientation(LinearLayout.VERTICAL);
        qrImageBack.setGravity(Gravity.CENTER);

        LayoutParams qrImageBackParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pinning both top and bottom to the parent centers the QR block vertically, and right is
        // pinned to the parent's right edge.
        qrImageBackParam.topToTop = LayoutParams.PARENT_ID;
        qrImageBackParam.rightToRight = LayoutParams.PARENT_ID;
        qrImageBackParam.bottomToBottom = LayoutParams.PARENT_ID;
        qrImageBackParam.setMargins(DisplayUtil.dip2px(context,30),
                DisplayUtil.dip2px(context,30),
                DisplayUtil.dip2px(context,30),
                DisplayUtil.dip2px(context,30));
        qrImageBack.setLayoutParams(qrImageBackParam);

        qr_image = new ImageView(context);
        qr_image.setId(QR_IMAGE_TEXT);
        qr_image.setImageResource(R.mipmap.rl_qr_image_light);
        qr_image.setAlpha(0.5f);
        LinearLayout.LayoutParams qrImageParam = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context,28),DisplayUtil.dip2px(context,28));
        qr_image.setLayoutParams(qrImageParam);
        qrImageBack.addView(qr_image);

        TextView qrText = new TextView(context);
        qrText.setText(context.getString(R.string.rl_scan_code_live));
        // setTextSize with a plain number uses scaled pixels, so the caption is 6sp.
        qrText.setTextSize(6);
        LinearLayout.LayoutParams qrTextParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        qrTextParam.topMargin = DisplayUtil.dip2px(context,6);
        qrText.setLayoutParams(qrTextParam);
        qrImageBack.addView(qrText);
        addView(user_name);
        addView(user_email);
        addView(qrImageBack);
    }

    /**
     * Getters return the views themselves, so callers set content on them directly.
     */
    public ImageView getAvatar_image() {
        return avatar_image;
    }

    public TextView getUser_name() {
        return user_name;
    }

    public TextView getUser_email() {
        return user_email;
    }

    public ImageView getQr_image() {
        return qr_image;
    }
}

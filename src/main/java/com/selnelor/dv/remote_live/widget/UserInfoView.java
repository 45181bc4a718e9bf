/*
 * Builds in code a ConstraintLayout card with a round avatar on the left, two texts beside it, and
 * a faded QR icon with a caption pinned to the right. All children are created in the constructor,
 * and the avatar comes first because the texts' constraints point at its id. The view itself fills
 * in no user data; callers reach the child views through the getters and set the image and text.
 */
package com.selnelor.dv.remote_live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callario.xtugo.R;
import com.selnelor.dv.remote_live.DisplayUtil;

/**
 * 登陆后显示用户简要信息界面
 */

public class UserInfoView extends ConstraintLayout {
    private Context context;
    private ImageView avatar_image;
    private TextView user_name;
    private TextView user_email;
    private ImageView qr_image;

    /**
     * Fixed ids let ConstraintLayout link siblings by id; each id must be set on its view before
     * another view's LayoutParams refer to it.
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

    /**
     * Order matters: initText reads avatar_image.getId(), so calling it first would hit a null
     * avatar_image.
     */
    private void initView() {
        initAvatarImage();
        initText();
    }

    private void initAvatarImage() {
        avatar_image = new ImageView(context);
        avatar_image.setId(USER_INFO_AVATAR_ID);
        // A 60dp square tied to the parent's top, left and bottom, so it sits vertically centred
        // on the left; with 20dp margins the card is at least 100dp tall (20 + 60 + 20).
        LayoutParams layoutParams = new LayoutParams(DisplayUtil.dip2px(context, 60), DisplayUtil.dip2px(context, 60));
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;

        layoutParams.setMargins(DisplayUtil.dip2px(context, 20), DisplayUtil.dip2px(context, 20), DisplayUtil.dip2px(context, 20), DisplayUtil.dip2px(context, 20));
        // The round shape is set as the background, leaving the image slot free for the avatar
        // picture.
        avatar_image.setBackgroundResource(R.drawable.shape_round_image);

        avatar_image.setLayoutParams(layoutParams);
        addView(avatar_image);

    }


    private void initText() {
        user_name = new TextView(context);
        user_name.setId(USER_NAME_TEXT_ID);
        user_name.setTextSize(16f);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts 30dp right of the avatar and lines up with its top edge.
        layoutParams.setMargins(DisplayUtil.dip2px(context, 30), 0, 0, 0);
        layoutParams.leftToRight = avatar_image.getId();
        layoutParams.topToTop = avatar_image.getId();
        user_name.setLayoutParams(layoutParams);

        user_email = new TextView(context);
        // Left-aligned with the name through the name's id and bottom-aligned with the avatar; the
        // 10dp bottom padding lifts its text above the avatar's lower edge, so the two texts span
        // the avatar's height.
        user_email.setId(FANS_NUMBER_TEXT_ID);
        user_email.setTextSize(12f);
        user_email.setPadding(0, 0, 0, DisplayUtil.dip2px(context, 10));
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.leftToLeft = user_name.getId();
        layoutParams1.bottomToBottom = avatar_image.getId();
        user_email.setLayoutParams(layoutParams1);

        // Tied to the parent's top, right and bottom, so the QR block is vertically centred on the
        // right with 30dp margins; nothing refers to it, so it needs no id.
        LinearLayout scan_code_layout = new LinearLayout(context);
        scan_code_layout.setOrientation(LinearLayout.VERTICAL);
        scan_code_layout.setGravity(Gravity.CENTER);
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.topToTop = LayoutParams.PARENT_ID;
        layoutParams2.rightToRight = LayoutParams.PARENT_ID;
        layoutParams2.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams2.setMargins(DisplayUtil.dip2px(context, 30), DisplayUtil.dip2px(context, 30), DisplayUtil.dip2px(context, 30), DisplayUtil.dip2px(context, 30));
        scan_code_layout.setLayoutParams(layoutParams2);

        qr_image = new ImageView(context);
        qr_image.setId(QR_IMAGE_TEXT);
        qr_image.setImageResource(R.mipmap.rl_qr_image_light);
        // A 28dp icon drawn at half opacity.
        qr_image.setAlpha(0.5f);
        LinearLayout.LayoutParams qr_image_layout = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 28), DisplayUtil.dip2px(context, 28));
        qr_image.setLayoutParams(qr_image_layout);
        scan_code_layout.addView(qr_image);

        TextView qr_text = new TextView(context);
        qr_text.setText(context.getString(R.string.rl_scan_code_live));
        // A float passed to setTextSize is read as sp, so the caption is 6sp.
        qr_text.setTextSize(6f);
        LinearLayout.LayoutParams qr_text_layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        qr_text_layout.topMargin = DisplayUtil.dip2px(context, 6);
        qr_text.setLayoutParams(qr_text_layout);
        scan_code_layout.addView(qr_text);

        addView(user_name);
        addView(user_email);
        addView(scan_code_layout);
    }

    /**
     * The getters return the views built in the constructor, so they are never null once the view
     * exists.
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

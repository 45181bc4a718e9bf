/*
 * A vertical dropdown-style selector built entirely in code. A fixed header with an icon and a
 * title comes first. After addItem, a clickable row shows the current choice with an arrow,
 * followed by hidden option rows. Tapping the row shows or hides the options and switches the
 * background and arrow together. Tapping an option swaps its text with the current choice and
 * collapses the list, and getCurrQuality reads the current text back.
 */
package com.selnelor.dv.remote_live.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callario.xtugo.R;
import com.selnelor.dv.remote_live.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpandSelectView extends LinearLayout {

    private Context context;
    /**
     * Null until addItem builds the first row, so getCurrQuality returns null before that.
     */
    private TextView curr_item_text;
    private ImageView item_image;
    private TextView head_title_text;

    /**
     * True while the options are visible; only expand and unExpand change it, and it starts
     * collapsed to match the white background set in initView.
     */
    private boolean isQualityExpand = false;

    public ExpandSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * The header is added here, before any items, so it stays at the top above the rows that
     * addItem appends later.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15));
        setBackgroundResource(R.drawable.live_platform_view_white);

        initHead();
    }

    /**
     * A null or empty array adds nothing. Null or empty entries are skipped; index 0 becomes the
     * current row and the rest become hidden options. For {"A", "B", "C"}, the row shows A, and B
     * and C start hidden.
     */
    public void addItem(String[] items) {
        if (items == null || items.length < 1) {
            return;
        }

        // Final so the click listeners can capture it. The loop fills it after the row listener is
        // created, so that listener still sees every option added in the same call.
        final List<TextView> textViewList = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null || TextUtils.isEmpty(items[i])) {
                continue;
            }

            if (i == 0) {
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setPadding(DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15));
                LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layout.setLayoutParams(layoutParams);
                curr_item_text = new TextView(context);
                curr_item_text.setText(items[i]);
                curr_item_text.setTextColor(Color.parseColor("#2C2C2C"));
                layout.addView(curr_item_text);
                item_image = new ImageView(context);
                item_image.setImageResource(R.drawable.rl_down);
                LinearLayout.LayoutParams imageLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageLayoutParams.setMargins(DisplayUtil.dip2px(context, 15), 0, 0, 0);
                item_image.setLayoutParams(imageLayoutParams);
                layout.addView(item_image);
                // The shared flag decides the direction, so each tap on the row alternates between
                // expanding and collapsing.
                layout.setOnClickListener(v -> {
                    if (isQualityExpand) {
                        unExpand(textViewList);
                    } else {
                        expand(textViewList);
                    }
                });
                addView(layout);
                continue;
            }


            TextView textView = new TextView(context);
            textView.setText(items[i]);
            // Starts GONE so the options take no space until the row is tapped.
            textView.setVisibility(GONE);
            textView.setPadding(DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15));
            // Swap first, then collapse. With current A and option B tapped, the row shows B, that
            // option now shows A, and the list closes.
            textView.setOnClickListener(v -> {
                selectText(textView);
                unExpand(textViewList);
            });
            textViewList.add(textView);
            addView(textView);
        }
    }

    /**
     * Grey background and up arrow mark the open state; item_image exists only after addItem has
     * built the current row.
     */
    private void expand(List<TextView> textViewList) {
        isQualityExpand = true;
        this.setBackgroundResource(R.drawable.live_platform_view_gary);

        item_image.setImageResource(R.drawable.rl_up);
        for (TextView view : textViewList) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Reverses expand exactly: white background, down arrow, every option hidden, flag cleared.
     */
    private void unExpand(List<TextView> textViewList) {
        isQualityExpand = false;
        this.setBackgroundResource(R.drawable.live_platform_view_white);

        item_image.setImageResource(R.drawable.rl_down);
        for (TextView view : textViewList) {
            view.setVisibility(GONE);
        }
    }

    public String getCurrQuality() {
        // Returns null rather than throwing when no current row exists yet.
        return curr_item_text != null ? curr_item_text.getText() != null ? curr_item_text.getText().toString() : null : null;
    }

    private void selectText(TextView view) {
        // Read before overwriting the current row, because the old choice must move into the
        // tapped option or it would be lost.
        String curr_quality = getCurrQuality();
        curr_item_text.setText(view.getText());
        view.setText(curr_quality);
    }

    /**
     * A 20dp icon plus a title text with a 5dp gap, centred vertically; the title stays empty
     * until setTitle is called.
     */
    private void initHead() {
        LinearLayout layout = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layout.setLayoutParams(layoutParams);


        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.rl_live_quelity);
        imageView.setLayoutParams(new LayoutParams(DisplayUtil.dip2px(context, 20), DisplayUtil.dip2px(context, 20)));
        layout.addView(imageView);

        head_title_text = new TextView(context);
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.leftMargin = DisplayUtil.dip2px(context, 5);
        head_title_text.setLayoutParams(layoutParams1);
        layout.addView(head_title_text);


        addView(layout);
    }

    public void setTitle(String title) {
        if (title == null && head_title_text == null) {
            return;
        }
        head_title_text.setText(title);
    }
}

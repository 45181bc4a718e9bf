/*
 * Builds a collapsible picker in code: a vertical box holding a header row of icon and title, a
 * row showing the current choice with an arrow, and hidden rows for the other choices. The
 * constructor creates the header. addItem then creates the current row from index 0 and an option
 * row for each later non-empty entry. Clicking the current row toggles between expand and
 * unExpand, which flip isQualityExpand, the background and the arrow, and show or hide every
 * option row. Clicking an option swaps its text with the current one and collapses the list, and
 * getCurrQuality reads the current text.
 */
package com.callario.actioncam.remote_live.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callario.actioncam.remote_live.DisplayUtil;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandSelectView extends LinearLayout {
    private Context context;
    private TextView head_title_text, curr_item_text;
    private ImageView item_image;
    /**
     * Tracks whether option rows are shown. Only expand and unExpand change it, and the current
     * row's click reads it to decide which one to call.
     */
    private boolean isQualityExpand = false;

    public ExpandSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView(){
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DisplayUtil.dip2px(context,15),
                DisplayUtil.dip2px(context,15),
                DisplayUtil.dip2px(context,15),
                DisplayUtil.dip2px(context,15));
        setBackgroundResource(R.drawable.live_platform_view_white);
        initHead();
    }

    /**
     * Expects the first entry to be the initially selected value, and a null or empty array adds
     * nothing. For {"1080p", "", "720p"} the current row shows 1080p, the empty entry is skipped,
     * and one hidden option row shows 720p.
     */
    public void addItem(String[] items){
        if (items != null && items.length >= 1){
            // Shared by every click listener made in this call. Option rows added after the
            // current row's listener is created still appear in it, because the lambdas hold the
            // list itself.
            List<TextView> textViewList = new ArrayList<>();
            for (int i = 0; i < items.length; i++){
                if (items[i] == null || TextUtils.isEmpty(items[i])){
                    continue;
                }
                // Index 0, not the first non-empty entry, becomes the current row, so a later
                // entry never takes that place.
                if (i == 0){
                    LinearLayout currTextLayout = new LinearLayout(context);
                    currTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                    currTextLayout.setPadding(DisplayUtil.dip2px(context,15),
                            DisplayUtil.dip2px(context,15),
                            DisplayUtil.dip2px(context,15),
                            DisplayUtil.dip2px(context,15));
                    LinearLayout.LayoutParams currTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    currTextLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    currTextLayout.setLayoutParams(currTextLayoutParams);
                    curr_item_text = new TextView(context);
                    curr_item_text.setText(items[i]);
                    curr_item_text.setTextColor(Color.parseColor("#2C2C2C"));
                    currTextLayout.addView(curr_item_text);

                    item_image = new ImageView(context);
                    item_image.setImageResource(R.drawable.rl_down);
                    LinearLayout.LayoutParams image_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    image_param.setMargins(DisplayUtil.dip2px(context,15),0,0,0);
                    item_image.setLayoutParams(image_param);
                    currTextLayout.addView(item_image);
                    currTextLayout.setOnClickListener(view->{
                        if (isQualityExpand){
                            unExpand(textViewList);
                        }else{
                            expand(textViewList);
                        }
                    });
                    addView(currTextLayout);
                }else{
                    TextView title = new TextView(context);
                    title.setText(items[i]);
                    // Options start hidden, and expand makes them visible.
                    title.setVisibility(GONE);
                    title.setPadding(DisplayUtil.dip2px(context,15),
                            DisplayUtil.dip2px(context,15),
                            DisplayUtil.dip2px(context,15),
                            DisplayUtil.dip2px(context,15));
                    // Swapping before collapsing keeps the old current value selectable as an
                    // option.
                    title.setOnClickListener(view->{
                        selectText(title);
                        unExpand(textViewList);
                    });
                    textViewList.add(title);
                    addView(title);
                }
            }
        }
    }

    private void expand(List<TextView> textViewList){
        isQualityExpand = true;
        setBackgroundResource(R.drawable.live_platform_view_gary);
        item_image.setImageResource(R.drawable.rl_up);
        for (TextView textView : textViewList){
            textView.setVisibility(VISIBLE);
        }
    }

    private void unExpand(List<TextView> textViewList){
        isQualityExpand = false;
        setBackgroundResource(R.drawable.live_platform_view_white);
        item_image.setImageResource(R.drawable.rl_down);
        for (TextView textView : textViewList){
            textView.setVisibility(GONE);
        }
    }

    /**
     * Returns null before addItem has created the current row.
     */
    public String getCurrQuality(){
        if (curr_item_text != null && curr_item_text.getText() != null)
            return curr_item_text.getText().toString();
        else
            return null;
    }

    /**
     * Swaps texts: with current 1080p and option 720p clicked, the current row shows 720p and that
     * option row shows 1080p, so the set of choices never changes.
     */
    private void selectText(TextView view){
        String currQuality = getCurrQuality();
        curr_item_text.setText(view.getText());
        view.setText(currQuality);
    }

    /**
     * The title text stays empty until setTitle. The icon is 20 by 20 through DisplayUtil.dip2px,
     * and the title sits 5 to its right.
     */
    private void initHead(){
        LinearLayout headLayout = new LinearLayout(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_VERTICAL;
        headLayout.setLayoutParams(param);

        ImageView image = new ImageView(context);
        image.setImageResource(R.mipmap.rl_live_quelity);
        LinearLayout.LayoutParams image_param = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context,20),DisplayUtil.dip2px(context,20));
        image.setLayoutParams(image_param);
        headLayout.addView(image);

        head_title_text = new TextView(context);
        LinearLayout.LayoutParams title_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title_param.leftMargin = DisplayUtil.dip2px(context,5);
        head_title_text.setLayoutParams(title_param);
        headLayout.addView(head_title_text);
        addView(headLayout);
    }

    public void setTitle(String title){
        if (title == null && head_title_text == null){
            return;
        }
        head_title_text.setText(title);
    }
}

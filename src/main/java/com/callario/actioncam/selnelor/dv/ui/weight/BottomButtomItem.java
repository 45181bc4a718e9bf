/*
 * Builds a bottom-bar button from an inflated view-binding layout and exposes its image and label,
 * so callers set the icon and text through setImage and setBtnText or reach the two views
 * directly.
 */
package com.callario.actioncam.selnelor.dv.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callario.xtugo.databinding.BottomButtomItemLayoutBinding;

/**
 * A bottom-bar button: an image with a text label (layout bottom_buttom_item_layout).
 */
public class BottomButtomItem extends RelativeLayout {
    private final BottomButtomItemLayoutBinding binding;

    public BottomButtomItem(Context context) {
        this(context, null);
    }

    public BottomButtomItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's views under this RelativeLayout, and
        // binding is set before any setter can run.
        binding = BottomButtomItemLayoutBinding.inflate(android.view.LayoutInflater.from(context), this, true);
    }

    public void setImage(int resId) {
        binding.ivButton.setImageResource(resId);
    }

    public void setBtnText(String text) {
        binding.btnText.setText(text);
    }

    public TextView getTextView() {
        return binding.btnText;
    }

    public ImageView getImage() {
        return binding.ivButton;
    }
}

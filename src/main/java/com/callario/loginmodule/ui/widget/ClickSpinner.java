package com.callario.loginmodule.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The feedback page's drop-down: a Spinner that also takes a click listener (run before the list
 * opens) and an item-click listener (run when a row of the list is picked), which a plain Spinner
 * refuses.
 */
public class ClickSpinner extends AppCompatSpinner {

    private View.OnClickListener clickListener;
    private AdapterView.OnItemClickListener itemClickListener;

    public ClickSpinner(Context context) {
        super(context);
    }

    public ClickSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        itemClickListener = l;
    }

    @Override
    public boolean performClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        return super.performClick();
    }

    /**
     * The open list calls this with the picked row.
     */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, getSelectedView(), position, getItemIdAtPosition(position));
        }
    }
}

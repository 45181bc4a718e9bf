/*
 * Gives every RecyclerView item the same fixed pixel offsets on each side, so neighbouring items
 * are separated by the sum of their facing offsets.
 */
package com.callario.actioncam.selnelor.dv.ui.weight.rec;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space (in pixels) around every item of a RecyclerView.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The offsets ignore position, so the first and last items also get the outer spacing.
        outRect.set(left, top, right, bottom);
    }
}

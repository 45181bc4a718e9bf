/*
 * A horizontal tab strip. After inflation it takes its XML children and wraps each one in a
 * clickable, centred LinearLayout of equal weight, tagged with the child's id. It then re-adds the
 * wrappers in place of the children. A click on a wrapper reads that tag, marks the matching child
 * selected and all the others unselected, and notifies the TabSelectListener. Code can also select
 * a tab by id or by index, and disabling the strip blocks all touch dispatch.
 */
package com.callario.actioncam.selnelor.dv.localimage.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SimpleTabLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * The original children in order; filled only by init, which runs from onFinishInflate.
     */
    private List<View> mViews;
    private TabSelectListener mListener;
    private int mIndex;

    private boolean mEnable = true;

    public SimpleTabLinearLayout(Context context) {
        super(context);
    }

    public SimpleTabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {

        super.setEnabled(enabled);

        mEnable = enabled;

        for (View view : mViews) {
            view.setEnabled(enabled);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Returning false without dispatching means neither this layout nor any tab sees the
        // touch.
        if(mEnable){

            return super.dispatchTouchEvent(ev);
        }

        return false;
    }

    private void init(){

        mViews = new ArrayList<View>();

        for(int i = 0; i< getChildCount(); i++){

            View view = getChildAt(i);

            mViews.add(view);
        }

        removeAllViews();

        for (View view : mViews) {

            LinearLayout linearLayout = new LinearLayout(getContext());

            // A width of 0 with weight 1 gives each tab an equal share of the width; -2 is
            // WRAP_CONTENT for the height.
            LinearLayout.LayoutParams label_params = new LayoutParams(0,-2);

            label_params.weight = 1;

            linearLayout.setLayoutParams(label_params);

            linearLayout.addView(view);

            linearLayout.setClickable(true);

            linearLayout.setOnClickListener(this);

            linearLayout.setGravity( Gravity.CENTER);

            // The boxed child id is read back by onClick and matched by findViewWithTag in
            // setTabVisibility.
            linearLayout.setTag(view.getId());

            addView(linearLayout);
        }
    }

    public void setSelectTab(int id) {
        setSelectTab(id, true);
    }

    /**
     * Always notifies the listener for the matching index; an index outside the range leaves every
     * tab unselected.
     */
    public void setSelectTabForIndex(int index) {

        for(int i = 0; i < mViews.size(); i++){
            View view = mViews.get(i);
            boolean isFindTab = false;

            if(index == i){

                isFindTab = true;

                if(mListener != null)
                {
                    mListener.onTabSelect(view);
                }
            }


            //是否选中
            view.setSelected(isFindTab);

        }
    }

    /**
     * Hides the wrapper rather than the child, so the whole weighted cell collapses.
     */
    public void setTabVisibility(int id , boolean visiable){
        View view = findViewWithTag(id);
        if(view != null){
            view.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置选择按钮
     * @param id 资源id
     * @param isListener 是否在需要回调的时候回调
     */
    public void setSelectTab(int id, boolean isListener) {

        for (int i = 0; i < mViews.size(); i++) {
            View view = mViews.get(i);

            boolean isFindTab = false;

            if (view != null) {

                if (id == view.getId()) {

                    isFindTab = true;

                    if(mListener != null && isListener){
                        mListener.onTabSelect(view);
                    }

                }
            }

            //是否选中
            view.setSelected(isFindTab);
        }
    }


    public void setTabSelectListener(TabSelectListener l) {
        mListener = l;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        init();
    }

    /**
     * An unknown id returns 0, the same as the first tab.
     */
    public int getIndexForID(int id){

        for (int i = 0; i < mViews.size(); i++) {
            View view = mViews.get(i);

            if(view != null){

                if(view.getId() == id) {

                    return i;

                }
            }
        }

        return 0;
    }

    @Override
    public void onClick(View v) {
        // The tag set in init is the child's id, so this selects the tab that was tapped and fires
        // the listener.
        setSelectTab((int) v.getTag(),true);
    }

    public interface TabSelectListener {
        void onTabSelect(View view);
    }
}

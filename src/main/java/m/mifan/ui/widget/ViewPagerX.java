/*
 * Gates both touch entry points on userInputEnabled. When it is false, onInterceptTouchEvent
 * returns false, so child views still receive their touches, and onTouchEvent returns false, so
 * the pager neither swipes nor consumes the gesture. Page changes made from code, such as
 * setCurrentItem, are not affected by the flag.
 */
package m.mifan.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off (while selecting). */
public class ViewPagerX extends ViewPager {
    private boolean userInputEnabled = true;

    public ViewPagerX(Context context) {
        super(context);
    }

    public ViewPagerX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return userInputEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return userInputEnabled && super.onTouchEvent(ev);
    }
}

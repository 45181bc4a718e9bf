// Stand-in for the Android Support Library class of this name (com.android.support, not served on Maven
// Central), which the SmartRefreshLayout 2.x AARs (io.github.scwang90) are compiled against and which
// Jetifier would map to AndroidX. It is the AndroidX class under the old name.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the Android Support Library class of this name (com.android.support, not served on Maven
// Central), which the SmartRefreshLayout 2.x AARs (io.github.scwang90) are compiled against and which
// Jetifier would map to AndroidX. It is the AndroidX class under the old name.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the Android Support Library class of this name (com.android.support, not served on Maven
// Central), which the SmartRefreshLayout 2.x AARs (io.github.scwang90) are compiled against and which
// Jetifier would map to AndroidX. It is the AndroidX class under the old name.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}

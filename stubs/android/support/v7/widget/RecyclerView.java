// Stand-in for the Android Support Library class of this name (com.android.support, not served on Maven
// Central), which the SmartRefreshLayout 2.x AARs (io.github.scwang90) are compiled against and which
// Jetifier would map to AndroidX. It is the AndroidX class under the old name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

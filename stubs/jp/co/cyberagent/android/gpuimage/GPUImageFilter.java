// Stand-in for GPUImage 1.x's jp.co.cyberagent.android.gpuimage.GPUImageFilter (gpuimage-library 1.x is not served
// on Maven Central; the served jp.co.cyberagent.android:gpuimage 2.1.0 moved the filters to .filter). It carries one
// 2.x filter, so GPUImageView (2.1.0) renders it as usual.
package jp.co.cyberagent.android.gpuimage;

import java.util.Collections;

public class GPUImageFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup {
    public GPUImageFilter(jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter) {
        super(Collections.singletonList(filter));
    }

    /** The 2.x filter carried. */
    public jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter getFilter() {
        return getFilters().get(0);
    }
}

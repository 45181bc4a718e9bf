/*
 * Builds the editor's effect filters and maps a 0-100 slider value onto each filter's own
 * parameter range. createFilterForType makes a library filter for the chosen type and wraps it in
 * this package's GPUImageFilter. FilterAdjuster unwraps it with getFilter() and sets the parameter
 * through a linear map. SKETCH and the plain filter used for a null type have no branch in adjust,
 * so the slider does not change them.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The effect page's GPUImage filters, by type, and the adjuster that maps the SeekBar (0-100) onto
 * the filter's parameter.
 */
public class GPUImageFilterTools {
    public enum FilterType {
        BRIGHTNESS, CONTRAST, SATURATION, SHARPEN, EXPOSURE, HUE, GAUSSIAN_BLUR, TOON, EMBOSS, WHITE_BALANCE, SKETCH
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter;
        // A null type gives the library's base filter, which passes the image through unchanged.
        if (type == null) {
            filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter();
        } else {
            switch (type) {
                case BRIGHTNESS: filter = new GPUImageBrightnessFilter(); break;
                case CONTRAST: filter = new GPUImageContrastFilter(); break;
                case SATURATION: filter = new GPUImageSaturationFilter(); break;
                case SHARPEN: filter = new GPUImageSharpenFilter(); break;
                case EXPOSURE: filter = new GPUImageExposureFilter(); break;
                case HUE: filter = new GPUImageHueFilter(); break;
                case GAUSSIAN_BLUR: filter = new GPUImageGaussianBlurFilter(); break;
                case TOON: filter = new GPUImageToonFilter(); break;
                case EMBOSS: filter = new GPUImageEmbossFilter(); break;
                case WHITE_BALANCE: filter = new GPUImageWhiteBalanceFilter(); break;
                // SKETCH is the only enum value left, so the default branch builds it.
                default: filter = new GPUImageSketchFilter(); break;
            }
        }
        // The library filter is wrapped in this package's GPUImageFilter type, which is the type
        // callers and FilterAdjuster work with.
        return new GPUImageFilter(filter);
    }

    public static class FilterAdjuster {
        private final jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            // Keeps the inner library filter so adjust can test its concrete class.
            this.filter = filter.getFilter();
        }

        /** percentage 0-100 onto the filter's range. */
        public void adjust(int percentage) {
            // Each branch tests one concrete class and maps the percentage onto that filter's
            // parameter range. A filter that matches no branch is left unchanged.
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1f, 1f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4f, 4f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10f, 10f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percentage, 0f, 360f));
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageToonFilter) {
                ((GPUImageToonFilter) filter).setThreshold(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percentage, 0f, 4f));
            } else if (filter instanceof GPUImageWhiteBalanceFilter) {
                ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(percentage, 2000f, 8000f));
            }
        }

        /**
         * A linear map: 0 gives start and 100 gives end. Brightness at 50 gives 2*50/100 - 1 = 0,
         * and white balance at 25 gives 6000*0.25 + 2000 = 3500. Percentages outside 0-100 land
         * beyond the ends.
         */
        private static float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100f + start;
        }
    }
}

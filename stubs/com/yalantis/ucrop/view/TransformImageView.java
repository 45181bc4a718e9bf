// Stand-in for uCrop's TransformImageView (com.github.yalantis:ucrop >= 2.2.2, not served on Maven Central):
// the base of GestureCropImageView that tells a listener when its picture has loaded.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.widget.ImageView;

public class TransformImageView extends ImageView {
    protected TransformImageListener transformImageListener;

    public TransformImageView(Context context) {
        super(context);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }
}

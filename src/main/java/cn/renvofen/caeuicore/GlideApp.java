/*
 * Every Glide entry point in the app goes through here, so the camera thumbnail loader is
 * registered before any request is built. Each with overload first calls get on a context taken
 * from its argument, then hands off to the matching Glide.with. The volatile registered field
 * remembers which Glide instance already holds the loader, so a rebuilt Glide instance gets it
 * again.
 */
package cn.renvofen.caeuicore;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.InputStream;

import m.mifan.acase.icatch.IcatchThumbnailLoader;
import m.mifan.acase.icatch.IcatchThumbnailModel;

/**
 * The app's Glide entry: Glide with the app's own model loaders registered (camera thumbnails
 * through IcatchThumbnailLoader), registered once on first use.
 */
public final class GlideApp {
    private static volatile Glide registered;

    private GlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        Glide glide = Glide.get(context);
        // Double-checked locking: the check outside the lock keeps later calls lock-free, and the
        // check inside it stops two threads from prepending the same loader twice.
        if (registered != glide) {
            synchronized (GlideApp.class) {
                if (registered != glide) {
                    glide.getRegistry().prepend(IcatchThumbnailModel.class, InputStream.class, new IcatchThumbnailLoader.Factory());
                    registered = glide;
                }
            }
        }
        return glide;
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        get(context);
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager with(@NonNull Activity activity) {
        get(activity);
        return Glide.with(activity);
    }

    @NonNull
    public static RequestManager with(@NonNull FragmentActivity activity) {
        get(activity);
        return Glide.with(activity);
    }

    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        get(fragment.requireContext());
        return Glide.with(fragment);
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        get(view.getContext());
        return Glide.with(view);
    }
}

/*
 * Gives camera-file fragments a fixed creation order and thread-safe toasts. onCreateView inflates
 * the subclass layout, lets it find its views, then lets it load data; both hooks run again each
 * time the view is recreated. Toasts are posted to the main thread and dropped when the fragment
 * has no context.
 */
package com.callario.actioncam.ralrovo.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the camera-file fragments: inflates setContentRes(), then runs initFragmentView(view)
 * and addData(), with the options menu on.
 */
public abstract class BaseSSFragment extends Fragment {

    /**
     * Bound to the main looper, so showToast may be called from any thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract int setContentRes();

    public abstract void initFragmentView(View view);

    public abstract void addData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the subclasses' options-menu callbacks are not called.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the fragment manager attaches the returned view.
        View view = inflater.inflate(setContentRes(), container, false);
        initFragmentView(view);
        // Runs after initFragmentView, so views are already found when data arrives.
        addData();
        return view;
    }

    public void showToast(int resId) {
        // getContext is null once the fragment is detached; the toast is then skipped.
        if (getContext() != null) {
            showToast(getContext().getString(resId));
        }
    }

    public void showToast(String message) {
        mainHandler.post(() -> {
            // Checked again when the post runs, since the fragment may detach in between.
            if (getContext() != null) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

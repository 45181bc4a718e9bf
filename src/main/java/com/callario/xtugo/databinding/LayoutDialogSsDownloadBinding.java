/*
 * Gives typed access to six views of the layout_dialog_ss_download layout: three TextViews, a
 * Button, a LinearLayout and a ProgressBar under a RelativeLayout root. inflate creates the view
 * tree, optionally adds it to a parent, and calls bind, which finds each child by ID in a fixed
 * order. The first missing child stops the search and is reported by resource name in a
 * NullPointerException. Otherwise, all six go with the root to the private constructor. The fields
 * are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDialogSsDownloadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView downloadCatalogue;

    @NonNull
    public final Button ssDialogDownloadCancel;

    @NonNull
    public final LinearLayout ssDialogDownloadContent;

    @NonNull
    public final TextView ssDialogDownloadCount;

    @NonNull
    public final ProgressBar ssDialogDownloadProgress;

    @NonNull
    public final TextView ssDialogDownloadText;

    /**
     * Private; bind is the only caller and passes only views it has found, so all six public
     * fields are non-null.
     */
    private LayoutDialogSsDownloadBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView downloadCatalogue, @NonNull Button ssDialogDownloadCancel,
            @NonNull LinearLayout ssDialogDownloadContent, @NonNull TextView ssDialogDownloadCount,
            @NonNull ProgressBar ssDialogDownloadProgress, @NonNull TextView ssDialogDownloadText) {
        this.rootView = rootView;
        this.downloadCatalogue = downloadCatalogue;
        this.ssDialogDownloadCancel = ssDialogDownloadCancel;
        this.ssDialogDownloadContent = ssDialogDownloadContent;
        this.ssDialogDownloadCount = ssDialogDownloadCount;
        this.ssDialogDownloadProgress = ssDialogDownloadProgress;
        this.ssDialogDownloadText = ssDialogDownloadText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogSsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and no attach; the caller adds getRoot() to a hierarchy if
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogSsDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root from parent
        // without adding it; when parent is null, the root gets none from a container.
        View root = inflater.inflate(R.layout.layout_dialog_ss_download, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogSsDownloadBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // download_catalogue is checked first and ss_dialog_download_text last. For example,
            // with ss_dialog_download_count and ss_dialog_download_text both missing, only
            // ss_dialog_download_count is reported.
            id = R.id.download_catalogue;
            TextView downloadCatalogue = ViewBindings.findChildViewById(rootView, id);
            if (downloadCatalogue == null) {
                break missingId;
            }

            id = R.id.ss_dialog_download_cancel;
            Button ssDialogDownloadCancel = ViewBindings.findChildViewById(rootView, id);
            if (ssDialogDownloadCancel == null) {
                break missingId;
            }

            id = R.id.ss_dialog_download_content;
            LinearLayout ssDialogDownloadContent = ViewBindings.findChildViewById(rootView, id);
            if (ssDialogDownloadContent == null) {
                break missingId;
            }

            id = R.id.ss_dialog_download_count;
            TextView ssDialogDownloadCount = ViewBindings.findChildViewById(rootView, id);
            if (ssDialogDownloadCount == null) {
                break missingId;
            }

            id = R.id.ss_dialog_download_progress;
            // The found view is cast to ProgressBar on assignment, so a view with this ID of
            // another type throws ClassCastException rather than breaking out.
            ProgressBar ssDialogDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (ssDialogDownloadProgress == null) {
                break missingId;
            }

            id = R.id.ss_dialog_download_text;
            TextView ssDialogDownloadText = ViewBindings.findChildViewById(rootView, id);
            if (ssDialogDownloadText == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout fails with ClassCastException for any other root
            // type.
            return new LayoutDialogSsDownloadBinding((RelativeLayout) rootView, downloadCatalogue,
                    ssDialogDownloadCancel, ssDialogDownloadContent, ssDialogDownloadCount,
                    ssDialogDownloadProgress, ssDialogDownloadText);
        }
        // id is still the ID set just before the failing lookup, so the name matches the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

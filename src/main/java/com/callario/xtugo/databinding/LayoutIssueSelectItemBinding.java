/*
 * Gives typed access to the issue-select item layout: a ConstraintLayout root and its title
 * TextView. Callers either inflate the layout through one of the two inflate overloads or pass an
 * existing view to bind. Every path ends in bind, which finds the title by id and throws if it is
 * missing, so the fields are never null after construction.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutIssueSelectItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView issueSelectItemTitle;

    private LayoutIssueSelectItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView issueSelectItemTitle) {
        this.rootView = rootView;
        this.issueSelectItemTitle = issueSelectItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIssueSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no parent-supplied layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIssueSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; false keeps the returned view as the
        // layout's own root, so bind can cast it.
        View root = inflater.inflate(R.layout.layout_issue_select_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutIssueSelectItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.issue_select_item_title;
            TextView issueSelectItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (issueSelectItemTitle == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutIssueSelectItemBinding((ConstraintLayout) rootView,
                    issueSelectItemTitle);
        }
        // For example, "com.callario.xtugo:id/issue_select_item_title" if the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the permission agreement layout: a ConstraintLayout root with agree and disagree buttons
 * and title and content texts. inflate creates the view tree, and bind looks up each of the four
 * children by id, in field order, before any binding exists. The first absent child aborts with
 * NullPointerException carrying its resource name. A returned binding therefore has all four views
 * set.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutPermissionAgreementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The type is checked at bind time: a view under this id that is not a Button throws
     * ClassCastException there.
     */
    @NonNull
    public final Button agree;

    @NonNull
    public final Button disagree;

    @NonNull
    public final TextView permissionContent;

    @NonNull
    public final TextView permissionTitle;

    private LayoutPermissionAgreementBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button agree, @NonNull Button disagree, @NonNull TextView permissionContent,
            @NonNull TextView permissionTitle) {
        this.rootView = rootView;
        this.agree = agree;
        this.disagree = disagree;
        this.permissionContent = permissionContent;
        this.permissionTitle = permissionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPermissionAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPermissionAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value as the layout's root, which bind casts; the parent
        // still shapes its layout params.
        View root = inflater.inflate(R.layout.layout_permission_agreement, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPermissionAgreementBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Checked in order agree, disagree, permission_content, permission_title; id tracks
            // the current lookup, so a break leaves it on the first missing view.
            id = R.id.agree;
            Button agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.disagree;
            Button disagree = ViewBindings.findChildViewById(rootView, id);
            if (disagree == null) {
                break missingId;
            }

            id = R.id.permission_content;
            TextView permissionContent = ViewBindings.findChildViewById(rootView, id);
            if (permissionContent == null) {
                break missingId;
            }

            id = R.id.permission_title;
            TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (permissionTitle == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a ConstraintLayout.
            return new LayoutPermissionAgreementBinding((ConstraintLayout) rootView, agree,
                    disagree, permissionContent, permissionTitle);
        }
        // A missing disagree button gives "com.callario.xtugo:id/disagree".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

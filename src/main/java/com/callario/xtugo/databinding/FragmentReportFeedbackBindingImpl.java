/*
 * Concrete binding for fragment_report_feedback: the public constructor has mapBindings fill a
 * seven-slot array, hands slots 1 to 6 to the base class and keeps slot 0 as mboundView0.
 * mDirtyFlags, read and written under this, tracks pending work: invalidateAll sets it to 0x2 and
 * requests a rebind, and executeBindings only clears it because no expression needs evaluating.
 * setVariable accepts only variable id 26 and forwards it to setReportFeedbackViewModel.
 */
package com.callario.xtugo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.R;

/**
 * The root android.widget.LinearLayout fills slot 0 and the views with ids slots 1 to 6. No expression reads the
 * variable.
 */
public class FragmentReportFeedbackBindingImpl extends FragmentReportFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Layout id to slot index; the numbers match the array positions read in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_product_type, 1);
        sViewsWithIds.put(R.id.sp_product_model, 2);
        sViewsWithIds.put(R.id.sp_problem_type, 3);
        sViewsWithIds.put(R.id.et_problem_des, 4);
        sViewsWithIds.put(R.id.rv_media_list, 5);
        sViewsWithIds.put(R.id.btn_send_feedback, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReportFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus six views with ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentReportFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (com.callario.loginmodule.ui.widget.ClickSpinner) bindings[1]
            , (com.callario.loginmodule.ui.widget.ClickSpinner) bindings[2]
            , (com.callario.loginmodule.ui.widget.ClickSpinner) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's lookup tag is cleared after mapping, and setRootTag then stores this binding
        // on root for later bind(root) calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces one pass through executeBindings on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 26 is the only variable this layout declares; any other id leaves the binding
        // unchanged and returns false.
        if (26 == variableId) {
            setReportFeedbackViewModel((com.callario.loginmodule.viewmodels.ReportFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportFeedbackViewModel(@Nullable com.callario.loginmodule.viewmodels.ReportFeedbackViewModel ReportFeedbackViewModel) {
        // Only stores the model; no expression of the layout reads it.
        this.mReportFeedbackViewModel = ReportFeedbackViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so it always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is resetting the dirty flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until invalidateAll in the constructor narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

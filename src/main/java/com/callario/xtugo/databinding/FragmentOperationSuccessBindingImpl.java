/*
 * Concrete binding for fragment_operation_success. The constructor maps the root and two
 * id-bearing views into an array in a single scan and passes slots 1 and 2 to the base fields. One
 * dirty-flag long, guarded by the instance lock, tracks a pending rebind. invalidateAll sets it,
 * executeBindings only resets it, and hasPendingBindings reads it. setVariable routes its one
 * variable id to the typed setter.
 */
package com.callario.xtugo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.R;

/**
 * The root android.widget.LinearLayout fills slot 0 and the views with ids slots 1 to 2. No expression reads the
 * variable.
 */
public class FragmentOperationSuccessBindingImpl extends FragmentOperationSuccessBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor: R.id.btn_success_back
        // is slot 2 and is cast to MaterialButton.
        sViewsWithIds.put(R.id.tv_success_des, 1);
        sViewsWithIds.put(R.id.btn_success_back, 2);
    }
    /**
     * The root view from slot 0, which has no public base-class field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOperationSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 means the root at index 0 plus two mapped ids at indices 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the array computed in the this(...) arguments, because Java permits no statement
     * before a constructor call.
     */
    private FragmentOperationSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root, so a later bind on that view can return it.
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer after super() with 0x2 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; the write is done under the lock, and
                // requestRebind is called after it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock as the writers, so it returns true until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false with no change. A matching id with a wrong-typed object throws
        // ClassCastException at the cast, while null passes and clears the model.
        if (20 == variableId) {
            setOperationSuccess((com.callario.loginmodule.viewmodels.OperationSuccessFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOperationSuccess(@Nullable com.callario.loginmodule.viewmodels.OperationSuccessFragmentViewModel OperationSuccess) {
        // Only stores the model; no expression of the layout reads it.
        this.mOperationSuccess = OperationSuccess;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding pass only zeroes the flags; no view is changed.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

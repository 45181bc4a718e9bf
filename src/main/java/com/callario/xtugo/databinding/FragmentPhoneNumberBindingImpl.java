/*
 * Concrete binding for fragment_phone_number. The constructor maps the root and four id-bearing
 * views into an array in one pass and passes slots 1 to 4 to the base fields. A dirty-flag long,
 * guarded by the instance lock, records whether a rebind is pending. invalidateAll sets it and
 * requests a rebind, executeBindings clears it without updating any view, and hasPendingBindings
 * reports it. setVariable handles a single variable id.
 */
package com.callario.xtugo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.R;

/**
 * The root android.widget.LinearLayout fills slot 0 and the views with ids slots 1 to 4. No expression reads the
 * variable.
 */
public class FragmentPhoneNumberBindingImpl extends FragmentPhoneNumberBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must match the casts in the private constructor: R.id.area_code_layout goes to
        // slot 2 and R.id.ll_phone_number to slot 3, both cast to LinearLayout, so swapping these
        // entries would swap the two public fields without any cast failing.
        sViewsWithIds.put(R.id.area_code_spinner, 1);
        sViewsWithIds.put(R.id.area_code_layout, 2);
        sViewsWithIds.put(R.id.ll_phone_number, 3);
        sViewsWithIds.put(R.id.et_phone_number, 4);
    }
    /**
     * The root view from slot 0, with no public field in the base class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPhoneNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers the root at index 0 plus the four mapped ids at indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array built in the this(...) arguments, since Java allows no statement before a
     * constructor call.
     */
    private FragmentPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root, so a later bind on the same view can reuse it.
        setRootTag(root);
        // Replaces the all-ones flags from the field initializer with 0x2 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a pending rebind; the write happens under the lock, and
                // requestRebind is called after the lock is released.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the writers' lock, so it returns true until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing. A matching id with a wrong-typed object
        // throws ClassCastException, while null passes the cast and clears the model.
        if (21 == variableId) {
            setPhoneNumberFragmentViewModel((com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneNumberFragmentViewModel(@Nullable com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel PhoneNumberFragmentViewModel) {
        // Only stores the model; no expression of the layout reads it.
        this.mPhoneNumberFragmentViewModel = PhoneNumberFragmentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire binding pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

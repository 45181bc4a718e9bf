/*
 * Concrete binding for fragment_user_center_new. A static table maps each RecyclerView id to a
 * slot, mapBindings walks the root into a four-slot array, and the private constructor hands slots
 * 1 to 3 to the parent's fields. A long of dirty flags, read and written while synchronized on
 * this, tracks pending work: invalidateAll marks it and asks for a rebind, and executeBindings,
 * which evaluates no expressions, only clears it.
 */
package com.callario.xtugo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.R;

public class FragmentUserCenterNewBindingImpl extends FragmentUserCenterNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root view itself.
        sViewsWithIds.put(R.id.recycler_login_info, 1);
        sViewsWithIds.put(R.id.recycler_contact_us, 2);
        sViewsWithIds.put(R.id.recycler_setting_options, 3);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentUserCenterNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUserCenterNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange
        // returns false. Slot 2 goes to recyclerContactUs and slot 1 to recyclerLoginInfo, as the
        // table above assigns them.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only this one variable id is accepted; for any other id nothing changes and the method
        // returns false.
        if (33 == variableId) {
            setUserCenterNewFragmentViewModel((com.callario.loginmodule.viewmodels.UserCenterNewFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserCenterNewFragmentViewModel(@Nullable com.callario.loginmodule.viewmodels.UserCenterNewFragmentViewModel UserCenterNewFragmentViewModel) {
        // Only stores the reference for the getter; no flag is marked and no rebind is requested
        // here.
        this.mUserCenterNewFragmentViewModel = UserCenterNewFragmentViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

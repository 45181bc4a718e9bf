/*
 * Concrete binding for fragment_user_info. A static table maps the four child ids to slots 1 to 4,
 * mapBindings fills a five-slot array from the root, and the constructor passes those slots to the
 * parent's fields by type. Pending work is tracked in a long of dirty flags, read and written
 * under synchronized(this). invalidateAll marks it and requests a rebind, hasPendingBindings
 * reports whether it is nonzero, and executeBindings clears it, since nothing else is bound.
 */
package com.callario.xtugo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.R;

public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_user_info_1, 1);
        sViewsWithIds.put(R.id.icon_rec, 2);
        sViewsWithIds.put(R.id.recycler_user_info_2, 3);
        sViewsWithIds.put(R.id.btn_sign_out, 4);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 for the root plus one for each id in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, not the slot numbers: slot 4 is the button,
        // slot 2 the icon, and slots 1 and 3 the two lists.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag field starts as all ones before this constructor body runs; invalidateAll then
        // replaces that value and schedules the first rebind.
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
        // Any variable id other than this one is ignored and reported with false.
        if (34 == variableId) {
            setUserInfoFragmentViewModel((com.callario.loginmodule.viewmodels.UserInfoFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfoFragmentViewModel(@Nullable com.callario.loginmodule.viewmodels.UserInfoFragmentViewModel UserInfoFragmentViewModel) {
        this.mUserInfoFragmentViewModel = UserInfoFragmentViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so no field change ever asks for a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

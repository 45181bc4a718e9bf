/*
 * Concrete binding for the login/register layout. A static table maps two view ids to slots in a
 * bindings array, and the constructor pulls the root container, toolbar and tourist-entry layout
 * out of that array. A dirty-flag word records whether a binding pass is owed. Setting the view
 * model only stores it, and executeBindings does nothing but clear the flags.
 */
package com.callario.xtugo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callario.loginmodule.viewmodels.LoginRegisterViewModel;
import com.callario.xtugo.R;
import com.google.android.material.appbar.MaterialToolbar;

public class ActivityLoginRegisterModuleBindingImpl extends ActivityLoginRegisterModuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are array indexes for mapBindings; index 0 is taken by the root container,
        // which is why the array size passed below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_login, 1);
        sViewsWithIds.put(R.id.ll_tourists_enter, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginRegisterModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a three-entry array indexed by the slots
        // in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLoginRegisterModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The binding watches zero observable fields. The views handed up follow the slot table:
        // index 2 is the tourist-entry layout and index 1 is the toolbar.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (MaterialToolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root container's tag is cleared before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value makes hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the read takes the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the generated variable id of loginViewModel
        if (16 == variableId) {
            setLoginViewModel((LoginRegisterViewModel) variable);
        }
        else {
            // Any other id returns false and leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable LoginRegisterViewModel LoginViewModel) {
        // Only stores the reference; it does not mark flags dirty or request a rebind.
        this.mLoginViewModel = LoginViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view expressions are applied here, so a pass consists only of resetting the flags
            // under the lock.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for fragment_login. The public constructor scans the root view once, collects
 * the root and each id-mapped view into an array, and passes slots 1 to 9 up to the base fields.
 * One long of dirty flags, guarded by the instance lock, records whether a rebind is pending.
 * invalidateAll sets that flag, executeBindings clears it without touching any view, and
 * hasPendingBindings reports it. setVariable routes the one variable id this layout knows to the
 * typed setter.
 */
package com.callario.xtugo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.R;

/**
 * The root android.widget.LinearLayout fills slot 0 and the views with ids slots 1 to 9. No expression reads the
 * variable.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and the slot order must match the
        // casts in the private constructor: R.id.et_email_login goes to slot 7 and is cast to
        // TextInputEditText there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_register, 1);
        sViewsWithIds.put(R.id.btn_forget_pwd, 2);
        sViewsWithIds.put(R.id.btn_meet_problem, 3);
        sViewsWithIds.put(R.id.btn_radio_login, 4);
        sViewsWithIds.put(R.id.tv_radio_2, 5);
        sViewsWithIds.put(R.id.tv_radio_4, 6);
        sViewsWithIds.put(R.id.et_email_login, 7);
        sViewsWithIds.put(R.id.et_pwd_login, 8);
        sViewsWithIds.put(R.id.btn_login, 9);
    }
    /**
     * The root view from slot 0; the base class has no public field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 10 covers index 0 for the root plus indices 1 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Construction runs in two steps so that the bindings array can be computed in the argument
     * list of this(...), because Java allows no statement before a constructor call.
     */
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            );
        // The cast to LinearLayout relies on the layout's root element being that type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root, so a later bind on the same view can find it instead of
        // mapping the views again.
        setRootTag(root);
        // Runs after the field initializer has set every bit of mDirtyFlags; it replaces them with
        // 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; the flag is written under the lock,
                // and requestRebind is called after the lock is released.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so it returns true until
            // executeBindings resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false and changes nothing. If
        // the id matches but the object has another type, the cast throws ClassCastException,
        // while null passes the cast and clears the model.
        if (1 == variableId) {
            setLoginFragmentViewModel((com.callario.loginmodule.viewmodels.LoginFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginFragmentViewModel(@Nullable com.callario.loginmodule.viewmodels.LoginFragmentViewModel LoginFragmentViewModel) {
        // Only stores the model; no expression of the layout reads it.
        this.mLoginFragmentViewModel = LoginFragmentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; no view is updated, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set; the constructor's invalidateAll replaces this value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for fragment_modify_pwd. The public constructor maps the root and three
 * id-bearing views into an array in one pass and hands slots 1 to 3 to the base fields. A
 * dirty-flag long, guarded by the instance lock, tracks whether a rebind is pending. invalidateAll
 * sets it, executeBindings only clears it, and hasPendingBindings reads it. setVariable routes its
 * single variable id to the typed setter.
 */
package com.callario.xtugo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.R;

/**
 * The root android.widget.LinearLayout fills slot 0 and the views with ids slots 1 to 3. No expression reads the
 * variable.
 */
public class FragmentModifyPwdBindingImpl extends FragmentModifyPwdBinding {

    /**
     * Null because no included layouts exist, so no nested bindings are created during mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must line up with the casts in the private constructor:
        // R.id.btn_confirm goes to slot 1 and becomes the MaterialButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_confirm, 1);
        sViewsWithIds.put(R.id.et_old_pwd, 2);
        sViewsWithIds.put(R.id.et_new_pwd, 3);
    }
    /**
     * The root view taken from slot 0, with no public field in the base class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentModifyPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers the root at index 0 plus the three ids at indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array is built in the argument list of this(...), because no statement can come
     * before a constructor call.
     */
    private FragmentModifyPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0, so the base tracks no observable fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root, so a later bind on that view can reuse it.
        setRootTag(root);
        // Replaces the all-ones initial flags, which were set after super() returned, with 0x2 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a pending rebind; the write happens under the lock, and
                // requestRebind is called after it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock as the writers; it returns true until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted, and any other id returns false with no change. A matching id
        // with a wrong-typed object throws ClassCastException from the cast, while null clears the
        // model.
        if (18 == variableId) {
            setModifyPwdViewModel((com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModifyPwdViewModel(@Nullable com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel ModifyPwdViewModel) {
        // Only stores the model; no expression of the layout reads it.
        this.mModifyPwdViewModel = ModifyPwdViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding pass consists only of clearing the flags; no view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps the account field of the delete-account screen in two-way sync with the email of the user
 * held in the view model's localGKUUser LiveData. Setting the view model, or a change in the
 * LiveData or the user object, sets bits in mDirtyFlags and asks for a rebind; executeBindings
 * then reads and clears the flags, re-registers observers along the model, LiveData and user path,
 * and writes the email into etAccount. In the other direction, a text listener installed on a full
 * pass pushes each edit back through setEmail. Flag bits: 0x1 LiveData, 0x2 user, 0x4 view model,
 * 0x8 user field 7, 0x10 full invalidation.
 */
package com.callario.xtugo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.callario.xtugo.R;

public class FragmentDeleteAccountBindingImpl extends FragmentDeleteAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to their slots in the array built by mapBindings; the root (slot 0) and
        // etAccount (slot 1) are not listed by ID, and the constructor clears their tags after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_register_title, 2);
        sViewsWithIds.put(R.id.tv_register_des, 3);
        sViewsWithIds.put(R.id.et_account_layout, 4);
        sViewsWithIds.put(R.id.et_verify_code, 5);
        sViewsWithIds.put(R.id.btn_get_verify_code, 6);
        sViewsWithIds.put(R.id.et_pwd, 7);
        sViewsWithIds.put(R.id.btn_confirm, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of etAccount changes: reads the text and, only if the view model, its
        // localGKUUser and that LiveData's current value are all non-null, stores it with
        // setEmail; a null at any link drops the edit without error.
        @Override
        public void onChange() {
            // Inverse of fragmentDeleteAccountViewModel.localGKUUser.email
            //         is fragmentDeleteAccountViewModel.localGKUUser.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // localize variables for thread safety
            // fragmentDeleteAccountViewModel
            com.callario.loginmodule.viewmodels.DeleteAccountViewModel fragmentDeleteAccountViewModel = mFragmentDeleteAccountViewModel;
            // fragmentDeleteAccountViewModel.localGKUUser.getValue()
            com.callario.loginmodule.db.bean.GKUUser fragmentDeleteAccountViewModelLocalGKUUserGetValue = null;
            // fragmentDeleteAccountViewModel.localGKUUser
            androidx.lifecycle.MutableLiveData<com.callario.loginmodule.db.bean.GKUUser> fragmentDeleteAccountViewModelLocalGKUUser = null;
            // fragmentDeleteAccountViewModel.localGKUUser.getValue() != null
            boolean fragmentDeleteAccountViewModelLocalGKUUserGetValueJavaLangObjectNull = false;
            // fragmentDeleteAccountViewModel.localGKUUser != null
            boolean fragmentDeleteAccountViewModelLocalGKUUserJavaLangObjectNull = false;
            // fragmentDeleteAccountViewModel != null
            boolean fragmentDeleteAccountViewModelJavaLangObjectNull = false;



            // Checks the view model copied into a local, so a concurrent
            // setFragmentDeleteAccountViewModel cannot swap it between the check and its use.
            fragmentDeleteAccountViewModelJavaLangObjectNull = (fragmentDeleteAccountViewModel) != (null);
            if (fragmentDeleteAccountViewModelJavaLangObjectNull) {


                fragmentDeleteAccountViewModelLocalGKUUser = fragmentDeleteAccountViewModel.localGKUUser;

                fragmentDeleteAccountViewModelLocalGKUUserJavaLangObjectNull = (fragmentDeleteAccountViewModelLocalGKUUser) != (null);
                if (fragmentDeleteAccountViewModelLocalGKUUserJavaLangObjectNull) {




                    fragmentDeleteAccountViewModelLocalGKUUserGetValue = fragmentDeleteAccountViewModelLocalGKUUser.getValue();

                    fragmentDeleteAccountViewModelLocalGKUUserGetValueJavaLangObjectNull = (fragmentDeleteAccountViewModelLocalGKUUserGetValue) != (null);
                    if (fragmentDeleteAccountViewModelLocalGKUUserGetValueJavaLangObjectNull) {




                        // Writes to the user object itself; the LiveData is not set again, so this
                        // call alone does not notify LiveData observers.
                        fragmentDeleteAccountViewModelLocalGKUUserGetValue.setEmail((callbackArg_0));
                    }
                }
            }
        }
    };

    public FragmentDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of binding slots: the root, etAccount and the seven IDs listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: slot 0 for the localGKUUser LiveData and slot 1
        // for its current value, the same ids used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.etAccount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which also installs the text
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough, because executeBindings tests
                // 0x1f for the text and 0x10 for the listener, so this one bit drives both.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only variable ID this binding accepts; any other ID returns false so the caller
        // knows the value was not taken.
        if (9 == variableId) {
            setFragmentDeleteAccountViewModel((com.callario.loginmodule.viewmodels.DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentDeleteAccountViewModel(@Nullable com.callario.loginmodule.viewmodels.DeleteAccountViewModel FragmentDeleteAccountViewModel) {
        this.mFragmentDeleteAccountViewModel = FragmentDeleteAccountViewModel;
        synchronized(this) {
            // 0x4 lies inside the 0x1f mask, so a new view model refreshes the text and rewires
            // the LiveData registration.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of the binding's own property 9 before scheduling the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration slot: 0 is the LiveData, 1 is the user object;
        // anything else is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentDeleteAccountViewModelLocalGKUUser((androidx.lifecycle.MutableLiveData<com.callario.loginmodule.db.bean.GKUUser>) object, fieldId);
            case 1 :
                return onChangeFragmentDeleteAccountViewModelLocalGKUUserGetValue((com.callario.loginmodule.db.bean.GKUUser) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentDeleteAccountViewModelLocalGKUUser(androidx.lifecycle.MutableLiveData<com.callario.loginmodule.db.bean.GKUUser> FragmentDeleteAccountViewModelLocalGKUUser, int fieldId) {
        // fieldId 0 means the whole LiveData changed; it sets 0x1, while any other field returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDeleteAccountViewModelLocalGKUUserGetValue(com.callario.loginmodule.db.bean.GKUUser FragmentDeleteAccountViewModelLocalGKUUserGetValue, int fieldId) {
        // fieldId 0 means the whole user object changed and sets 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes that arrive during the pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read fragmentDeleteAccountViewModel
        com.callario.loginmodule.viewmodels.DeleteAccountViewModel fragmentDeleteAccountViewModel = mFragmentDeleteAccountViewModel;
        // read fragmentDeleteAccountViewModel.localGKUUser.getValue().getEmail()
        java.lang.String fragmentDeleteAccountViewModelLocalGKUUserGetValueEmail = null;

        // Example: after setFragmentDeleteAccountViewModel the flags are 0x4, and 0x4 & 0x1f is
        // nonzero, so the whole chain is read again.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read fragmentDeleteAccountViewModel.localGKUUser
            androidx.lifecycle.MutableLiveData<com.callario.loginmodule.db.bean.GKUUser> fragmentDeleteAccountViewModelLocalGKUUser = null;
            // read fragmentDeleteAccountViewModel.localGKUUser.getValue()
            com.callario.loginmodule.db.bean.GKUUser fragmentDeleteAccountViewModelLocalGKUUserGetValue = null;

            if (fragmentDeleteAccountViewModel != null) {
                fragmentDeleteAccountViewModelLocalGKUUser = fragmentDeleteAccountViewModel.localGKUUser;
            }
            // Re-registering slot 0 with the current LiveData, or with null, moves observation off
            // any earlier LiveData, so a replaced one no longer triggers rebinds.
            updateLiveDataRegistration(0, fragmentDeleteAccountViewModelLocalGKUUser);

            if (fragmentDeleteAccountViewModelLocalGKUUser != null) {
                fragmentDeleteAccountViewModelLocalGKUUserGetValue = fragmentDeleteAccountViewModelLocalGKUUser.getValue();
            }
            // Same for slot 1 with the current user, so field changes of an earlier user are no
            // longer tracked.
            updateRegistration(1, fragmentDeleteAccountViewModelLocalGKUUserGetValue);

            if (fragmentDeleteAccountViewModelLocalGKUUserGetValue != null) {
                fragmentDeleteAccountViewModelLocalGKUUserGetValueEmail = fragmentDeleteAccountViewModelLocalGKUUserGetValue.getEmail();
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // A null anywhere along the chain leaves the email null, and that null is what is
            // passed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, fragmentDeleteAccountViewModelLocalGKUUserGetValueEmail);
        }
        // Only a full invalidation sets 0x10, so the listener is installed on the first pass and
        // after invalidateAll, not on every text refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

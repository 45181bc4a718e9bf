/*
 * Lets the user-info screen show and edit the bound phone number, saving it whenever the number
 * field loses focus. onCreateView asks the view model to load the local user and binds the view
 * model to the layout once that user arrives non-null. initView fills the area-code spinner and
 * routes three actions into one save path: tapping the container, pressing Enter and pressing Back
 * all clear the field's focus, and the focus listener validates the number, prefixes it with the
 * selected area code and passes it to the view model to sync.
 */
package com.callario.loginmodule.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.loginmodule.viewmodels.PhoneNumberFragmentViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentPhoneNumberBinding;

import dagger.hilt.android.AndroidEntryPoint;

// 处理手机绑定
@AndroidEntryPoint
public class PhoneNumberFragment extends Hilt_PhoneNumberFragment {
    private static final String TAG = "PhoneNumberFragment";
    private PhoneNumberFragmentViewModel mViewModel;
    private FragmentPhoneNumberBinding mBinding;
    /**
     * The hosting activity must be a UserInfoActivity, because onCreateView casts it and initView
     * uses it as the adapter context and to find the focused view.
     */
    private UserInfoActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (UserInfoActivity) getActivity();
        mViewModel = new ViewModelProvider(this).get(PhoneNumberFragmentViewModel.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_number, container, false);
        // Starts the user load; the observer below binds the layout only after a non-null user is
        // delivered, so until then the layout has no view model.
        mViewModel.getGkuUser();
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed rather
        // than when the fragment is.
        mViewModel.localGKUUser.observe(getViewLifecycleOwner(), user -> {
            if (user != null) {
                mBinding.setPhoneNumberFragmentViewModel(mViewModel);
            }
        });
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // 设置 Spinner 的适配器
        MyAdapter adapter = new MyAdapter(mActivity, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.area_codes));
        mBinding.areaCodeSpinner.setAdapter(adapter);
        // 设置 areaCodeLayout 的点击监听器，点击后模拟点击 Spinner
        mBinding.areaCodeLayout.setOnClickListener(v -> mBinding.areaCodeSpinner.performClick());
        // Tapping the background clears focus from the number field, which also fires the focus
        // listener below and so can start a save.
        mBinding.llPhoneNumber.setOnClickListener(v -> {
            View focusedView = mActivity.getCurrentFocus();
            if (focusedView instanceof EditText) {
                // 清除焦点
                focusedView.clearFocus();
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                v.clearFocus();
            }
        });
        // Add listener for focus change to sync the phone number when focus is lost
        mBinding.etPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {  // When the EditText loses focus
                if (mBinding.etPhoneNumber.getText() == null) {
                    return;
                }
                String phone = mBinding.etPhoneNumber.getText().toString(); // Get the text without trimming spaces
                if (phone.isEmpty()) {
                    return;
                } else if (!isPhoneByDigitalAndLength(phone)) {
                    return;
                }
                // The saved value is built from the spinner selection and the typed text; for
                // example, a selected item "44" and text "7700900123" give "(44) 7700900123".
                String selectedAreaCode = mBinding.areaCodeSpinner.getSelectedItem().toString();
                String formattedAreaCode = "(" + selectedAreaCode + ")";
                String phoneNum = formattedAreaCode + " " + mBinding.etPhoneNumber.getText().toString();
                // Cleared before every sync, so the view model starts each attempt with this flag
                // false.
                mViewModel.isToastShown = false;
                mViewModel.syncPhoneNumToRoomAndCloud(mActivity, getViewLifecycleOwner(), phoneNum);
            }
        });
        // 为EditText设置按键监听器
        mBinding.etPhoneNumber.setOnKeyListener((v, keyCode, event) -> {
            // 检查是否是回车键或物理返回键
            if ((keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) ||
                    (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)) {
                mBinding.etPhoneNumber.clearFocus();
                // Returning true consumes the key, so while the field has focus this press is not
                // handled further.
                return true;
            }
            return false;
        });
    }

    /**
     * Shows the spinner's collapsed item in black; getDropDownView is not overridden, so dropdown
     * rows keep the default styling.
     */
    static class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = view.findViewById(android.R.id.text1);
            textView.setTextColor(Color.BLACK); // 设置字体颜色为黑色
            return view;
        }
    }

}

/*
 * Shows the signed-in user's account details in two non-scrolling lists and sends taps to other
 * screens through the hosting activity. onCreateView inflates the data-bound layout and calls
 * initView, which wires up the sign-out button and both lists. The lists are rebuilt each time the
 * view model's localGkuUser emits a user. onStart later turns the delete row red after a
 * one-second delay, which relies on onCreateView having already created that adapter.
 */
package com.callario.loginmodule.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.loginmodule.ui.adapter.UserInfoAdapter;
import com.callario.loginmodule.ui.model.UserInfoItem;
import com.callario.loginmodule.viewmodels.UserInfoFragmentViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentUserInfoBinding;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class UserInfoFragment extends Hilt_UserInfoFragment {
	private static final String TAG = "UserInfoFragment";

	private UserInfoFragmentViewModel mViewModel;
	private FragmentUserInfoBinding binding;
	private UserInfoActivity mActivity;
	/**
	 * Copied from the latest user emission and read only while building the rows.
	 */
	private String emailAddress;
	private String phoneNum;
	/**
	 * Backing list shared with mAccountAdapter; it is cleared and refilled in place, so the
	 * adapter keeps seeing the same object.
	 */
	private ArrayList<UserInfoItem> mAccountItemList = new ArrayList<>();
	private ArrayList<UserInfoItem> mDeleteAccountItemList = new ArrayList<>();
	private UserInfoAdapter mAccountAdapter;
	private UserInfoAdapter mDeleteAccountAdapter;

	public static UserInfoFragment newInstance() {
		return new UserInfoFragment();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The cast assumes the host is UserInfoActivity; any other host throws ClassCastException
		// here. Later calls such as signOut and switchFragment go through this reference.
		mActivity = (UserInfoActivity) getActivity();
		// The view model is scoped to this fragment rather than to the activity.
		mViewModel = new ViewModelProvider(this).get(UserInfoFragmentViewModel.class);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, container,false);
		// Binding the view model lets the layout read from it directly.
		binding.setUserInfoFragmentViewModel(mViewModel);

		// Must run after binding is assigned, because initView reads the binding's views.
		initView();
		return binding.getRoot();
	}

	private void initView() {


		initRecyclerView();
		binding.btnSignOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes true to signOut; the activity decides what that flag selects.
				mActivity.signOut(true);
			}
		});
	}


	private void initRecyclerView() {
		// Both scroll directions are disabled, so this list never scrolls on its own.
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		binding.recyclerUserInfo1.setLayoutManager(layoutManager1);
		mAccountAdapter = new UserInfoAdapter(mActivity, mAccountItemList);
		// Positions follow the order rows are added below: 0 is email, 1 is phone number, 2 is
		// modify password. Position 0 has no case, so tapping the email row does nothing.
		mAccountAdapter.setOnItemClickListener(position -> {
			switch (position) {
				case 1:
					mActivity.switchFragment(8);
					break;
				case 2:
					mActivity.switchFragment(6);
					break;
			}
		
		});
		binding.recyclerUserInfo1.setAdapter(mAccountAdapter);

		LinearLayoutManager layoutManager2 = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		binding.recyclerUserInfo2.setLayoutManager(layoutManager2);
		mDeleteAccountAdapter = new UserInfoAdapter(mActivity, mDeleteAccountItemList);
		// The delete-account list holds one row, so only position 0 is handled.
		mDeleteAccountAdapter.setOnItemClickListener(position -> {
			switch (position) {
				case 0:
					mActivity.switchFragment(7);
					break;
			}

		});
		binding.recyclerUserInfo2.setAdapter(mDeleteAccountAdapter);

		// The load is requested before observing; rows appear only once localGkuUser emits a user.
		mViewModel.getLocalGKUUser();
		mViewModel.localGkuUser.observe(getViewLifecycleOwner(), gkuUser -> {
			emailAddress = gkuUser.getEmail();
			phoneNum = gkuUser.getMobile();
			// Clearing first stops repeated emissions from stacking rows; without it, a second
			// emission would leave six account rows instead of three.
			if (mAccountItemList.size() != 0) {
				mAccountItemList.clear();
			}

			if (mDeleteAccountItemList.size() != 0) {
				mDeleteAccountItemList.clear();
			}
			// Only the email row is built with isImmutable set to true.
			mAccountItemList.add(new UserInfoItem(true, mActivity.getString(R.string.email), emailAddress));
			mAccountItemList.add(new UserInfoItem(false, mActivity.getString(R.string.phone_number), phoneNum));
			mAccountItemList.add(new UserInfoItem(false, mActivity.getString(R.string.text_modify_pwd),
					mActivity.getString(R.string.text_modify_des_2)));

			mDeleteAccountItemList.add(new UserInfoItem(false, mActivity.getString(R.string.text_delete_account),
					mActivity.getString(R.string.text_delete_des_2)));
			// Both adapters are notified after both lists are refilled, so each redraws its whole
			// contents.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAccountAdapter.notifyDataSetChanged();
					mDeleteAccountAdapter.notifyDataSetChanged();
				}
			});

		});

	}

	@Override
	public void onStart() {
		super.onStart();
		// Posted to the main looper with a 1000 ms delay; mDeleteAccountAdapter already exists
		// because onCreateView runs before onStart.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				mDeleteAccountAdapter.setDeleteAccountRed();
			}
		}, 1000);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}


}

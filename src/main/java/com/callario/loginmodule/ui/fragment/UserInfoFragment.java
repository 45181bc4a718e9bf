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

/**
 * Hilt entry point. The generated base class Hilt_UserInfoFragment performs field injection before
 * the fragment is used.
 */
@AndroidEntryPoint
public class UserInfoFragment extends Hilt_UserInfoFragment {
	private static final String TAG = "UserInfoFragment";

	private UserInfoFragmentViewModel mViewModel;
	private FragmentUserInfoBinding binding;
	private UserInfoActivity mActivity;
	private String emailAddress;
	private String phoneNum;
	private ArrayList<UserInfoItem> mUserInfoItemList1 = new ArrayList<>();
	private ArrayList<UserInfoItem> mUserInfoItemList2 = new ArrayList<>();
	private UserInfoAdapter mUserInfoAdapter1;
	private UserInfoAdapter mUserInfoAdapter2;

	/**
	 * Takes no arguments, so no arguments bundle is set.
	 */
	public static UserInfoFragment newInstance() {
		return new UserInfoFragment();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Assumes the host is UserInfoActivity. Any other host throws ClassCastException here.
		mActivity = (UserInfoActivity) getActivity();
		mViewModel = new ViewModelProvider(this).get(UserInfoFragmentViewModel.class);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, container,false);
		binding.setUserInfoFragmentViewModel(mViewModel);

		initView();
		return binding.getRoot();
	}

	private void initView() {


		initRecyclerView();
		binding.btnSignOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.signOut(true);
			}
		});
	}


	private void initRecyclerView() {
		// Both lists have scrolling turned off in both directions.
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
		mUserInfoAdapter1 = new UserInfoAdapter(mActivity, mUserInfoItemList1);
		// Positions follow the order rows are added in the observer below. Row 0 (email) has no
		// action.
		mUserInfoAdapter1.setOnItemClickListener(position -> {
			switch (position) {
				case 1:
					mActivity.switchFragment(8);
					break;
				case 2:
					mActivity.switchFragment(6);
					break;
			}
		
		});
		binding.recyclerUserInfo1.setAdapter(mUserInfoAdapter1);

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
		mUserInfoAdapter2 = new UserInfoAdapter(mActivity, mUserInfoItemList2);
		// List 2 holds one row, so only position 0 is handled.
		mUserInfoAdapter2.setOnItemClickListener(position -> {
			switch (position) {
				case 0:
					mActivity.switchFragment(7);
					break;
			}

		});
		binding.recyclerUserInfo2.setAdapter(mUserInfoAdapter2);

		// The fetch starts before observing. LiveData still delivers the latest value when the
		// observer attaches.
		mViewModel.getLocalGKUUser();
		mViewModel.localGkuUser.observe(getViewLifecycleOwner(), gkuUser -> {
			emailAddress = gkuUser.getEmail();
			phoneNum = gkuUser.getMobile();
			// Lists are cleared and refilled in place, so each emission rebuilds the rows instead
			// of appending to them.
			if (mUserInfoItemList1.size() != 0) {
				mUserInfoItemList1.clear();
			}

			if (mUserInfoItemList2.size() != 0) {
				mUserInfoItemList2.clear();
			}
			// Row order must stay email, phone, password to match the click cases above. Only the
			// email row is flagged immutable.
			mUserInfoItemList1.add(new UserInfoItem(true, mActivity.getString(R.string.email), emailAddress));
			mUserInfoItemList1.add(new UserInfoItem(false, mActivity.getString(R.string.phone_number), phoneNum));
			mUserInfoItemList1.add(new UserInfoItem(false, mActivity.getString(R.string.text_modify_pwd),
					mActivity.getString(R.string.text_modify_des_2)));

			mUserInfoItemList2.add(new UserInfoItem(false, mActivity.getString(R.string.text_delete_account),
					mActivity.getString(R.string.text_delete_des_2)));
			// LiveData observers already run on the main thread, so this runnable executes
			// immediately.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mUserInfoAdapter1.notifyDataSetChanged();
					mUserInfoAdapter2.notifyDataSetChanged();
				}
			});

		});

	}

	@Override
	public void onStart() {
		super.onStart();
		// Posted again on every onStart and runs 1000 ms later. It is not cancelled by later
		// lifecycle callbacks.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				mUserInfoAdapter2.setDeleteAccountRed();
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

/*
 * Builds the user-center page: an account row, a grid of external contact links and a list of
 * settings actions, each backed by its own RecyclerView and a field list that outlives the view.
 * onCreateView fills the lists and wires the adapters. onResume and onPause call
 * setUserVisibleHint, which refreshes the account row and the cache-size label when the page is
 * shown. While shown, a 3-second Timer fetches cloud languages and the promotion list; hiding or
 * stopping the page cancels it. isViewCreated keeps timer ticks from touching a destroyed view.
 */
package com.callario.loginmodule.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.setting.PhoneSpaceActivity;
import com.callario.actioncam.selnelor.dv.setting.SettingPreferActivity;
import com.callario.actioncam.ralrovo.newUi.userCenter.utils.ToastUtils;
import com.callario.actioncam.ralrovo.util.DataCleanManager;
import com.callario.loginmodule.db.bean.CloudLanguages;
import com.callario.loginmodule.model.GetProductTypesResponse;
import com.callario.loginmodule.repository.PTAndPMRepository;
import com.callario.loginmodule.ui.activity.AnnouncementLatestActivity;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.ui.activity.Report_Feedback_Activity;
import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.loginmodule.ui.adapter.UserCenterNewAdapter;
import com.callario.loginmodule.ui.adapter.UserCenterNewTopAdapter;
import com.callario.loginmodule.ui.model.UserCenterTopItem;
import com.callario.loginmodule.ui.model.UserCenterNewItem;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.utils.OtherUtils;
import com.callario.loginmodule.viewmodels.UserCenterNewFragmentViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentUserCenterNewBinding;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class UserCenterNewFragment extends Hilt_UserCenterNewFragment {

    private static final String TAG = "UserInfoFragment";

    private FragmentUserCenterNewBinding mBinding;
    private UserCenterNewFragmentViewModel mViewModel;
    private HomeActivity mActivity;

    @Inject
    MVUtils mvUtils;

    private UserCenterNewAdapter mContactUsAdapter;
    private UserCenterNewAdapter mSettingOptionsAdapter;
    private UserCenterNewTopAdapter mUserCenterNewTopAdapter;

    /**
     * Holds exactly one entry (the email or the "not signed in" text) after each refresh; the top
     * adapter reads this list directly.
     */
    private final ArrayList<UserCenterTopItem> mUserCenterTopItemList = new ArrayList<>();
    private final ArrayList<UserCenterNewItem> mContactUsItemList = new ArrayList<>();
    /**
     * Order matters: the settings click switch maps positions 0 to 4 onto these items, and the
     * cache refresh assumes the clear-cache item is last.
     */
    private final ArrayList<UserCenterNewItem> mSettingOptionsItemList = new ArrayList<>();

    /**
     * Set once in onCreate; it selects which contact links are built for every later view.
     */
    private boolean isCN = false;
    /**
     * Stays empty until the languages observer finds a match, so the first promotion request may
     * be sent with "".
     */
    private String requestLanguage = "";
    private String emailAddress;
    private LiveData<GetProductTypesResponse> ptAndPMResponse;
    private final PTAndPMRepository ptAndPMRepository = new PTAndPMRepository();

    /**
     * Written on the main thread and read by the Timer thread; false before onViewCreated and
     * after onDestroyView.
     */
    private boolean isViewCreated = false;

    /**
     * The task and timer are recreated together; a cancelled Timer cannot be rescheduled, so
     * mTimer is nulled on cancel.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;

    public UserCenterNewFragment() {
        // Required empty public constructor
    }

    public static UserCenterNewFragment newInstance() {
        return new UserCenterNewFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("123->", "UserCenterNewFragment  isVisibleToUser=" + isVisibleToUser);
        if (isVisibleToUser) {
            // Before onCreateView has run there is no activity reference or view, so showing does
            // nothing.
            if (mActivity == null)
                return;
            mActivity.setShowTitleBar(false);

            if (mUserCenterNewTopAdapter != null) {
                if (mvUtils.getBoolean("isLogin", false)) {
                    // If the user is logged in but the view model has not loaded the user yet,
                    // this returns early and also skips the cache label refresh and the timer
                    // start below.
                    if (mViewModel.localGkuUser.getValue() == null)
                        return;
                    emailAddress = mViewModel.localGkuUser.getValue().getEmail();
                    mUserCenterNewTopAdapter.setTextLeftVisible(true);
                } else {
                    emailAddress = getString(R.string.not_sign_in);
                    mUserCenterNewTopAdapter.setTextLeftVisible(false);
                }
                // The list is cleared before the add, so it never grows past one item and position
                // 0 stays valid for notifyItemChanged.
                if (mUserCenterTopItemList.size() != 0) {
                    mUserCenterTopItemList.clear();
                }
                mUserCenterTopItemList.add(new UserCenterTopItem(emailAddress));
                mUserCenterNewTopAdapter.notifyItemChanged(0, "payload");
            }

            if (mSettingOptionsItemList != null && mSettingOptionsItemList.size() > 0) {
                // Recomputes the cache size each time the page is shown and writes it into the
                // last item, for example the clear-cache text followed by the size in brackets.
                mSettingOptionsItemList.get(mSettingOptionsItemList.size() - 1).setItemName(getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(mActivity) + ")");
                mSettingOptionsAdapter.notifyItemChanged(mSettingOptionsItemList.size() - 1, "payload");
                if (mvUtils.getBoolean("isShowRedPoint"))
                    mSettingOptionsAdapter.setShowRedDot(true);
            }

            // Only one polling timer at a time; it is cancelled when the page is hidden or stopped
            if (mTimer == null) {
                mTimer = new Timer();
                initTimerTask();
                mTimer.schedule(mTimerTask, 0, 3000);
            }

        } else {
            // When hidden, the activity takes over: it starts its own timer if a network is
            // connected, otherwise it cancels the promotion timer.
            if (mActivity != null) {
                if (mActivity.isConnectedANetwork) {
                    mActivity.startTimerNotInUserCenter();
                } else {
                    mActivity.cancelPromotionListTimer();
                }
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCN = TextUtils.equals(G.systemLanguage, "CN");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (HomeActivity) getActivity();
        // Scoped to this fragment, not to its view, so the same view model is returned after the
        // view is recreated.
        mViewModel = new ViewModelProvider(this).get(UserCenterNewFragmentViewModel.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_center_new, container, false);
        mViewModel.getLocalGKUUser();
        // Rebinds the view model into the layout each time the stored user changes, which
        // refreshes the bound fields.
        mViewModel.localGkuUser.observe(getViewLifecycleOwner(), gkuUser -> {
                mBinding.setUserCenterNewFragmentViewModel(mViewModel);
        });

        initView(isCN);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    private void initView(boolean isCN) {
        initRecyclerView(isCN);
    }

    private void initRecyclerView(boolean isCN) {
        // The lists are fields that survive view recreation; clearing them first stops items from
        // being added twice when onCreateView runs again.
        if (mContactUsItemList.size() != 0) {
            mContactUsItemList.clear();
        }
        if (mSettingOptionsItemList.size() != 0) {
            mSettingOptionsItemList.clear();
        }
        // Five entries here fill one row of the 5-column grid; the two-entry branch uses two of
        // the five columns.
        if (isCN) {
            mContactUsItemList.add(new UserCenterNewItem(true, false, "", mActivity.getString(R.string.wc_public), R.drawable.ic_wc, "", false));
            mContactUsItemList.add(new UserCenterNewItem(true, false, "", mActivity.getString(R.string.jd_self), R.drawable.ic_tm, "https://shop.example/?spm=a1z10.3-b-s.w20166435-22198852064.1.35dc182aeGhCvE&scene=taobao_shop", true));
            mContactUsItemList.add(new UserCenterNewItem(true, false, "", mActivity.getString(R.string.jd), R.drawable.ic_jd, "https://h5.m.jd.com/dev/RLVegkgjdNJoM4Y1WsvAnKLD7Qw/index.html?appurl=https%3A%2F%2Fshop.m.jd.com%3FshopId%3D807701%26utm_source%3Dpdappwakeupup_20170002", true));
            mContactUsItemList.add(new UserCenterNewItem(true, false, "", mActivity.getString(R.string.douyin), R.mipmap.ic_douyin, "https://z.douyin.com/p53t?scheme=snssdk1128%3A%2F%2Fgoods%2Fstore%3Fsec_shop_id%3DQMnJSSw%26entrance_location%3Ddou_shop_ad_101_2%26tab_id%3D16%26url_maker%3Dshop_sdk", true));
            mContactUsItemList.add(new UserCenterNewItem(true, false, "", mActivity.getString(R.string.pdd), R.mipmap.ic_pdd, "http://mobile.yangkeduo.com/mall_page.html?mall_id=640975089", true));
        } else {
            mContactUsItemList.add(new UserCenterNewItem(true, false, "", mActivity.getString(R.string.face_book), R.drawable.ic_fb, "https://www.facebook.com/", true));
            mContactUsItemList.add(new UserCenterNewItem(true, false, "", mActivity.getString(R.string.youtube), R.drawable.ic_yt, "https://www.youtube.com/", true));
        }
        mSettingOptionsItemList.add(new UserCenterNewItem(false, false, "", mActivity.getString(R.string.announcement_latest), R.drawable.feedback, "", false));
        mSettingOptionsItemList.add(new UserCenterNewItem(false, false, "", mActivity.getString(R.string.technicalSupport), R.drawable.support, "", false));
        mSettingOptionsItemList.add(new UserCenterNewItem(false, false, "", mActivity.getString(R.string.setting), R.drawable.btn_setting, "", false));
        mSettingOptionsItemList.add(new UserCenterNewItem(false, false, "", mActivity.getString(R.string.mobile_storage_title), R.drawable.phone_storage, "", false));
        mSettingOptionsItemList.add(new UserCenterNewItem(false, false, "", mActivity.getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(mActivity) + ")", R.drawable.clear_cache, "", false));

        // Disables the list's own scrolling in both directions; the same override is used for all
        // three lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.recyclerLoginInfo.setLayoutManager(linearLayoutManager);
        mUserCenterNewTopAdapter = new UserCenterNewTopAdapter(mActivity, mUserCenterTopItemList);
        mUserCenterNewTopAdapter.setOnItemClickListener(new UserCenterNewTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The top list has only the account row, so only position 0 is handled.
                if (position == 0) {
                    // Flags are stored before launching so the next screen can tell it was opened
                    // from this page.
                    mvUtils.put("isUserCenterIntroduce", true);
                    mvUtils.put("whichFragment", "isLoginFragment");
                    if (mvUtils.getBoolean("isLogin", false)) {
                        startActivity(new Intent(mActivity, UserInfoActivity.class));
                    } else {
                        startActivity(new Intent(mActivity, Login_Register_Activity.class));
                        // Set to false here, while the tech-support entry sets it to true, so the
                        // login screen can tell the two entry points apart.
                        mvUtils.put("isShowVisitorLogin", false);
                    }
                }
            }
        });
        mBinding.recyclerLoginInfo.setAdapter(mUserCenterNewTopAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.recyclerContactUs.setLayoutManager(gridLayoutManager);
        mContactUsAdapter = new UserCenterNewAdapter(mActivity, mContactUsItemList);
        mContactUsAdapter.setOnItemClickListener(new UserCenterNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items marked as out-links open their URL with ACTION_VIEW; the others do nothing
                // unless they are the public-account entry.
                if (mContactUsItemList.get(position).isOutLink()) {
                    Uri uri = Uri.parse(mContactUsItemList.get(position).getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    // The public-account entry is recognised by its displayed name, so changing
                    // that string resource or the item name breaks this match.
                    if (getString(R.string.wc_public).equals(mContactUsItemList.get(position).getItemName())) {
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        //创建一个 ClipData，并设置其纯文本类型。
                        // 将文本内容放到系统剪贴板里。
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            cmb.setText("\u793a\u4f8b\u516c\u4f17\u53f7");
                        } else {
                            ClipData clip = ClipData.newPlainText("text", "\u793a\u4f8b\u516c\u4f17\u53f7");
                            cmb.setPrimaryClip(clip);
                            if (cmb.hasPrimaryClip()) {
                                ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
                                item.getText();
                            }
                        }

                        // A toast confirms the copy, then a dialog is shown through OtherUtils.
                        Toast.makeText(mActivity, mActivity.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                        OtherUtils.showWeiXinIsExistDialog(mActivity);
                    }
                }
            }
        });
        mBinding.recyclerContactUs.setAdapter(mContactUsAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.recyclerSettingOptions.setLayoutManager(linearLayoutManager1);
        mSettingOptionsAdapter = new UserCenterNewAdapter(mActivity, mSettingOptionsItemList);
        mSettingOptionsAdapter.setOnItemClickListener(new UserCenterNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions match the order in which mSettingOptionsItemList was filled; inserting
                // or reordering items requires changing these cases.
                switch (position) {
                    case 0:
                        AnnouncementLatestActivity.start(mActivity);
                        // Opening the announcements clears the red dot and saves that state, so
                        // setUserVisibleHint will not show the dot again.
                        mSettingOptionsAdapter.setShowRedDot(false);
                        mvUtils.put("isShowRedPoint", false);
                        break;
                    case 1:
                        mvUtils.put("isUserCenterTechSupport", true);
                        mvUtils.put("whichFragment", "isLoginFragment");
                        if (mvUtils.getBoolean("isLogin", false)) {
                            // Each click asks the repository for a new LiveData and observes it
                            // with the activity as owner; a return code of 0 opens the feedback
                            // screen, any other code shows a network-failure toast.
                            ptAndPMResponse = ptAndPMRepository.getPTAndPM();
                            ptAndPMResponse.observe(mActivity, getProductTypesResponse -> {
                                if (getProductTypesResponse.getRetCode() == 0) {
                                    startActivity(new Intent(mActivity, Report_Feedback_Activity.class));
                                    mvUtils.put("isTechSupportFragment", true);
                                } else {
                                    mActivity.runOnUiThread(() -> {
                                        Toast.makeText(mActivity, R.string.get_server_info_fail_check_network, Toast.LENGTH_SHORT).show();
                                    });
                                }
                            });
                        } else {
                            // Guests are sent to the login screen instead of the feedback screen.
                            startActivity(new Intent(mActivity, Login_Register_Activity.class));
                            mvUtils.put("isShowVisitorLogin", true);
                        }
                        break;
                    case 2:
                        Intent intent = new Intent(getActivity(), SettingPreferActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), PhoneSpaceActivity.class));
                        break;
                    case 4:
                        // The cache is cleared first so that the size read next reflects the
                        // cleared state.
                        DataCleanManager.clearIntExtCache(mActivity);
                        mSettingOptionsItemList.get(mSettingOptionsItemList.size() - 1).setItemName(getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(mActivity) + ")");
                        mSettingOptionsAdapter.notifyItemChanged(position, "payload");
                        ToastUtils.show(mActivity, getResources().getString(R.string.clear_cache_success));
                        break;
                    default:
                        break;
                }
            }
        });
        mBinding.recyclerSettingOptions.setAdapter(mSettingOptionsAdapter);
    }

    private void initTimerTask() {
        // TimerTask.run executes on the Timer's background thread, so only the data request runs
        // here and the LiveData work is posted to the main looper.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mViewModel != null && isViewCreated) {
                    mViewModel.getLanguages();

                    Handler handler = new Handler(Looper.getMainLooper());
                    // LiveData.observe must be called on the main thread, and
                    // getViewLifecycleOwner fails once the view is gone, hence the post and the
                    // second isViewCreated check.
                    handler.post(() -> {
                        if (!isViewCreated)
                            return;
                        // Registers the languages observer only once per view; later ticks only
                        // issue new requests.
                        if (!mViewModel.localLanguagesFromCloud.hasObservers()) {
                            mViewModel.localLanguagesFromCloud.observe(getViewLifecycleOwner(), cloudLanguages -> {
                                // Takes the first cloud code that contains the system language;
                                // for example with "CN" and codes "en" then "zh-CN",
                                // requestLanguage becomes "zh-CN".
                                for (CloudLanguages cloud: cloudLanguages) {
                                    if (cloud.getLanCode() != null && G.systemLanguage != null) {
                                        if (cloud.getLanCode().contains(G.systemLanguage)) {
                                            requestLanguage = cloud.getLanCode();
                                            break;
                                        }
                                    }
                                }
                                Log.d(TAG, "============requestLanguage: " + requestLanguage);
                            });
                        }

                        // The success flag is reset before each request, so every tick starts a
                        // fresh promotion fetch.
                        mViewModel.isGetPromotionSuccessfully = false;
                        mViewModel.getPromotionList(mActivity, getViewLifecycleOwner(), requestLanguage, mSettingOptionsAdapter);
                    });
                }
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping also cancels polling, so no timer is left running while the fragment is not
        // visible.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending timer ticks and posted runnables from using the view lifecycle owner after
        // the view is destroyed.
        isViewCreated = false;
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

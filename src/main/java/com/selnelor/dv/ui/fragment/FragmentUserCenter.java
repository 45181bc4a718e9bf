/*
 * Shows a vertical list of profile entries, and which entries appear depends on whether the device
 * locale's country is "CN". onActivityCreated builds the list through initView and registers a
 * view-lifecycle observer. initView fills the shared list field and hands it to a new adapter, and
 * the observer refreshes the cache-size label each time the view resumes. Clicks are dispatched
 * first by the item's external flag, then by position counted from the end of the list. External
 * items open their URL or, when the URL is empty, a dialog. The last three entries open storage,
 * clear the cache and open settings.
 */
package com.selnelor.dv.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.xtugo.R;
import com.selnelor.dv.localimage.utils.ToastUtils;
import com.selnelor.dv.setting.PhonePreferActivity;
import com.selnelor.dv.setting.PhoneSpaceActivity;
import com.selnelor.dv.ui.HomeActivity;
import com.selnelor.dv.ui.adapter.UserCenterRecyAdapter;
import com.selnelor.dv.ui.model.UserCenterItem;
import com.ralrovo.util.DataCleanManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentUserCenter extends Fragment {
    @BindView(R.id.recycler_user)
    RecyclerView recyclerUser;

    /**
     * Shared by initView, the click listener and the resume observer. All three rely on the last
     * three entries being storage, clear cache and settings, in that order.
     */
    private ArrayList<UserCenterItem> list = new ArrayList<>();
    /**
     * Set from the locale country in onActivityCreated and false until then.
     */
    private boolean IsCN;
    private UserCenterRecyAdapter adapter;

    public static FragmentUserCenter newInstance() {
        FragmentUserCenter fragment = new FragmentUserCenter();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_center, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String country = getContext().getResources().getConfiguration().locale.getCountry();
        Log.d("4124124152", "onActivityCreated: --------------- " + " " + country);
        // The comparison is case-sensitive, so only an exact "CN" country code selects the longer
        // list.
        IsCN = country.equals("CN");
        initView(IsCN);
        // The observer is tied to the view's lifecycle, so it only fires while this view exists.
        // On each ON_RESUME it rebuilds the label of the second-to-last item with the current
        // cache size.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Needs at least three items, so that index size-2 is valid and is not the
                    // first entry. With 12 items, this updates index 10.
                    if (list.size() - 2 > 0) {
                        list.get(list.size() - 2).setItemName(getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(getContext()) + ")");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initView(boolean CN) {
        // Clearing first lets initView run again without duplicating entries.
        if (list.size() != 0) {
            list.clear();
        }
        // Header entries have true as the first argument, no item name and icon -1. The last
        // argument marks the items that the click handler treats as external. The CN list has 12
        // entries, so the position rules below hit indices 9, 10 and 11.
        if (CN) {
            list.add(new UserCenterItem(true, getResources().getString(R.string.mall), null, -1, "", false));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.taobao), R.drawable.icon_personal_shop_tb, "https://shop-one.example", true));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.jd_self), R.drawable.icon_personal_shop_jdzy, "https://shop-two.example/?scene=shop", true));

            list.add(new UserCenterItem(false, "", getResources().getString(R.string.jd), R.drawable.icon_personal_shop_jdpop, "https://shop-three.example/index.html", true));
            list.add(new UserCenterItem(true, getResources().getString(R.string.social_contact), null, -1, "", false));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.sina_webo), R.drawable.icon_personal_social_xlweibo, "https://social-page.example/p/1", true));
            // Its external flag is true but its URL is empty, so a click opens showDialog instead
            // of a view intent.
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.wechat_public), R.drawable.icon_personal_social_weixin, "", true));
            list.add(new UserCenterItem(true, "", null, -1, "", false));

            list.add(new UserCenterItem(false, "", getResources().getString(R.string.help), R.drawable.icon_personal_help, "http://www.vendor.example/index.php?r=article/Category/index&class_id=19", true));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.mobile_storage_title), R.drawable.icon_personal_downlocal, "", false));
            // The label embeds the cache size at build time. The resume observer and the
            // clear-cache click rebuild it the same way.
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(getContext()) + ")", R.drawable.icon_personal_clear, "", false));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.setting), R.drawable.icon_personal_set_up, "", false));


        } else {
            // This list has 8 entries, so storage, clear cache and settings sit at indices 5, 6
            // and 7.
            list.add(new UserCenterItem(true, getResources().getString(R.string.social_contact), null, -1, "", false));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.face_book), R.drawable.icon_personal_social_facebook, "https://www.facebook.com/", true));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.youtube), R.drawable.icon_personal_social_youtobe, "https://www.youtube.com/", true));
            list.add(new UserCenterItem(true, "", null, -1, "", false));

            list.add(new UserCenterItem(false, "", getResources().getString(R.string.help), R.drawable.icon_personal_help, "http://en.vendor.example/index.php?r=article/Category/index&class_id=15", true));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.mobile_storage_title), R.drawable.icon_personal_downlocal, "", false));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(getContext()) + ")", R.drawable.icon_personal_clear, "", false));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.setting), R.drawable.icon_personal_set_up, "", false));

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerUser.setLayoutManager(layoutManager);
        // Each initView call creates a new adapter. The listener reads the shared list, so
        // positions are resolved against its current contents.
        adapter = new UserCenterRecyAdapter(getActivity(), list);
        adapter.setOnItemClickListener(new UserCenterRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The external check runs before the position rules. So the help entry, which sits
                // near the end but carries a URL, opens that URL.
                if (list.get(position).isOutLink()) {
                    if (list.get(position).getUrl().equals("")) {
                        showDialog();
                    } else {
                        Uri uri = Uri.parse(list.get(position).getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        HomeActivity.IsOutLink = true;
                    }

                } else {
                    // Non-external items are matched by their distance from the end. Any other
                    // non-external position, such as a header, does nothing. For example, with 8
                    // items, position 7 opens settings, 6 clears the cache and 5 opens storage.
                    if (position == list.size() - 1) {
                        startActivity(new Intent(getActivity(), PhonePreferActivity.class));
                    } else if (position == list.size() - 2) {
                        // The caches are cleared before the size is recomputed, so the label shows
                        // the size after clearing before the toast appears.
                        DataCleanManager.clearIntExtCache(getContext());
                        list.get(list.size() - 2).setItemName(getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(getContext()) + ")");
                        adapter.notifyDataSetChanged();
                        ToastUtils.show(getContext(), getResources().getString(R.string.clear_cache_success));
                    } else if (position == list.size() - 3) {
                        Intent intent = new Intent(getContext(), PhoneSpaceActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
        recyclerUser.setAdapter(adapter);


    }

    /*
           自定义提示框
        */
    public void showDialog() {
        // Builds a cancelable dialog from a custom layout. Both buttons dismiss it, and the
        // confirm button first tries to start one specific app's launcher activity.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = View.inflate(getContext(), R.layout.layout_wechat_center, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        final Dialog dialog = builder.create();
        Button cancel = dialogView.findViewById(R.id.cancel);
        Button sure = dialogView.findViewById(R.id.sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installation is checked at click time, not when the dialog is built.
                // FLAG_ACTIVITY_NEW_TASK lets the other app's activity start in its own task.
                if (isWeixinAvilible(getContext())) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);

                    dialog.dismiss();
                } else {
                    // Shown when the package is not installed. The dialog is dismissed in both
                    // branches.
                    Toast.makeText(getContext(), "你还没有安装微信APP", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Scans every installed package for one exact package name, with flags 0 so that no extra
     * package details are requested. Returns false when the list is null or has no match.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String packageName = packageInfoList.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}

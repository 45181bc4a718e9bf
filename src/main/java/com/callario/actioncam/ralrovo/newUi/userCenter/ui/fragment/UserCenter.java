/*
 * Builds a user center screen in one of two layouts, chosen by CameraParameters.CURRENT_APP_TYPE.
 * One layout is two non-scrolling lists: a three-column grid of link entries and a single-column
 * list of tools. The other is a single six-span grid. Each layout is an ArrayList of item models
 * handed to an adapter, and its click handler routes by the item's outlink flag and by position
 * counted from the list's end, so the last three entries must keep their order. The clear-cache
 * label carries the current cache size and is rewritten in place after clearing and whenever the
 * visibility hint changes.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.setting.AboutClientActivity;
import com.callario.actioncam.selnelor.dv.setting.PhoneSpaceActivity;
import com.callario.actioncam.selnelor.dv.setting.SettingPreferActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.newUi.userCenter.model.UserCenterItem;
import com.callario.actioncam.ralrovo.newUi.userCenter.model.UserCenterItemYutupro;
import com.callario.actioncam.ralrovo.newUi.userCenter.ui.activity.QuestionSelect;
import com.callario.actioncam.ralrovo.newUi.userCenter.ui.adapter.UserCenterAdapter;
import com.callario.actioncam.ralrovo.newUi.userCenter.ui.adapter.UserCenterAdapterYutupro;
import com.callario.actioncam.ralrovo.newUi.userCenter.utils.ToastUtils;
import com.callario.actioncam.ralrovo.util.DataCleanManager;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ButterKnife fills the four view fields in onCreateView, so they are null before it and the init
 * methods must run after it.
 */
public class UserCenter extends Fragment {
    /**
     * Captured in onCreate and used for adapters, intents, toasts and cache-size lookups;
     * getContext returns null before the fragment is attached.
     */
    private Context mContext;
    @BindView(R.id.recycler_user)
    RecyclerView recyclerUser;
    @BindView(R.id.recycler_user_other)
    RecyclerView recyclerUserOther;
    @BindView(R.id.recycler_user_yutupro)
    RecyclerView recyclerUserYutupro;
    @BindView(R.id.recycler)
    RelativeLayout recyclerRelative;
    /**
     * These adapters stay null until their init method runs, and setUserVisibleHint uses that null
     * as the sign that the lists are not yet filled.
     */
    private UserCenterAdapter adapter, adapterOther;
    private UserCenterAdapterYutupro adapterYutupro;
    /**
     * Backing data passed to the adapters; the click handlers read and edit these same lists by
     * position, so entry order decides which action a tap triggers.
     */
    private ArrayList<UserCenterItem> list = new ArrayList<>();
    private ArrayList<UserCenterItem> listOther = new ArrayList<>();
    private ArrayList<UserCenterItemYutupro> listYutupro = new ArrayList<>();
    /**
     * Set only on the APP_XTU path and used to choose between the two item sets in initView.
     */
    private boolean IsCN;

    /**
     * Returns a fragment with an empty arguments bundle; nothing in this class reads those
     * arguments.
     */
    public static UserCenter newInstance() {
        UserCenter fragment = new UserCenter();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // Binding must happen before onActivityCreated, whose init methods set visibility and
        // adapters on the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // APP_XTU builds the two-list layout; every other app type, not only APP_YUTU, builds the
        // single six-span grid.
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
            IsCN = G.systemLanguage.equals("CN");
            //初始化数据
            initView(IsCN);
        } else {
            initViewYutupro();
        }

        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Refreshes the cache-size label on the last row of the list for the current app type. The
        // adapter null check skips the refresh when the hint arrives before the lists are built,
        // which also keeps get(size() - 1) from running on an empty list.
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU) {
            if (adapterYutupro != null) {
                listYutupro.get(listYutupro.size() - 1).setItemName(getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(mContext) + ")");
                // A non-null payload asks the adapter for a partial rebind of that one row instead
                // of a full rebind.
                adapterYutupro.notifyItemChanged(listYutupro.size() - 1, "payload");
            }
        } else {
            if (adapterOther != null) {
                listOther.get(listOther.size() - 1).setItemName(getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(mContext) + ")");
                adapterOther.notifyItemChanged(listOther.size() - 1, "payload");
            }
        }
    }

    /**
     * Hides both two-list views and fills listYutupro with five entries: two outlink tiles, then
     * storage, about and clear cache. The click handler finds those last three as size()-3,
     * size()-2 and size()-1.
     */
    private void initViewYutupro() {
        recyclerUser.setVisibility(View.GONE);
        recyclerUserOther.setVisibility(View.GONE);
        recyclerRelative.setBackgroundResource(R.color.white);

        // Clearing first stops a repeated call from appending a second copy of the entries.
        if (listYutupro.size() != 0) {
            listYutupro.clear();
        }
        listYutupro.add(new UserCenterItemYutupro(getResources().getString(R.string.technicalSupport), R.mipmap.support_yutupro, R.mipmap.support_bg_yutupro, true, ""));
        listYutupro.add(new UserCenterItemYutupro(getResources().getString(R.string.questionFeedback), R.mipmap.feedback_yutupro, R.mipmap.feedback_bg_yutupro, true, ""));
        listYutupro.add(new UserCenterItemYutupro(getResources().getString(R.string.mobile_storage_title), R.mipmap.phone_storage_yutupro, R.mipmap.phone_storage_bg_yutupro, false, ""));
        listYutupro.add(new UserCenterItemYutupro(getResources().getString(R.string.about_app), R.mipmap.client_yutupro, R.mipmap.client_bg_yutupro, false, ""));
        listYutupro.add(new UserCenterItemYutupro(getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(mContext) + ")", R.mipmap.garbage_yutupro, R.mipmap.clear_cache_yutupro, false, ""));


        // Six spans let one grid mix two widths. Outlink items take 3 spans, two per row, and the
        // others take 2 spans, three per row, so the five entries lay out as 3+3, then 2+2+2.
        GridLayoutManager manager = new GridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }


        };
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (listYutupro.get(position).isOutLink()) {
                    return 3;
                } else {
                    return 2;
                }
            }
        });
        recyclerUserYutupro.setLayoutManager(manager);
        adapterYutupro = new UserCenterAdapterYutupro(mContext, listYutupro);
        adapterYutupro.setOnItemClickListener(new UserCenterAdapterYutupro.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An outlink entry opens its url with ACTION_VIEW when the url is non-empty and
                // QuestionSelect otherwise; both outlink entries built above have an empty url, so
                // both open QuestionSelect.
                if (listYutupro.get(position).isOutLink()) {
                    if (!TextUtils.equals(listYutupro.get(position).getUrl(), "")) {
                        Uri uri = Uri.parse(listYutupro.get(position).getUrl());

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, QuestionSelect.class);
                        startActivity(intent);
                    }
                } else {
                    // Non-outlink entries are matched by their distance from the end. With five
                    // entries, position 2 opens PhoneSpaceActivity, 3 opens AboutClientActivity
                    // and 4 clears the cache.
                    if (position == listYutupro.size() - 3) {
                        Intent intent = new Intent(mContext, PhoneSpaceActivity.class);
                        startActivity(intent);
                    } else if (position == listYutupro.size() - 2) {

                        startActivity(new Intent(getActivity(), AboutClientActivity.class));
                    } else if (position == listYutupro.size() - 1) {
                        // The cache is cleared before its size is read again, so the relabelled
                        // row shows the size left after clearing.
                        DataCleanManager.clearIntExtCache(mContext);
                        listYutupro.get(listYutupro.size() - 1).setItemName(getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(mContext) + ")");
                        adapterYutupro.notifyItemChanged(position, "payload");
                        ToastUtils.show(mContext, getResources().getString(R.string.clear_cache_success));
                    }
                }
            }
        });
        recyclerUserYutupro.setAdapter(adapterYutupro);
    }

    /**
     * Fills list and listOther for the given language flag. It then sets both views to the screen
     * width less a margin, centres them, and places listOther below recycler_user.
     */
    private void initView(boolean IsCN) {

        recyclerUserYutupro.setVisibility(View.GONE);
        // Both lists are cleared so that a repeated call does not duplicate entries.
        if (list.size() != 0) {
            list.clear();
        }
        if (listOther.size() != 0) {
            listOther.clear();
        }


        // Entries built with true as the first argument carry their text in the second argument,
        // not the third; entries with a null name and icon -1 fill grid cells that carry no text
        // or icon.
        if (IsCN) {
            list.add(new UserCenterItem(true, getResources().getString(R.string.mall), null, R.drawable.mall, "", false));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.taobao), R.drawable.tb, "https://taobao-shop.example", true));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.jd_self), R.drawable.tm, "https://tmall-shop.example/", true));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.jd), R.drawable.jd, "https://jd-shop.example/index.html", true));
            list.add(new UserCenterItem(true, getResources().getString(R.string.followUs), null, R.drawable.social_cooperate, "", false));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.sina_webo), R.drawable.weibo, "https://weibo-account.example/", true));
            list.add(new UserCenterItem(false, "", null, -1, "", false));
            // This entry is not an outlink, so a tap reaches the name comparison in the click
            // handler rather than ACTION_VIEW.
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.wechat_public), R.drawable.wx, "", false));

            // The last three entries must stay storage, setting and clear cache, because the click
            // handler picks their actions by size()-3, size()-2 and size()-1.
            listOther.add(new UserCenterItem(true, "其他", null, -1, "", false));
            listOther.add(new UserCenterItem(false, "", getResources().getString(R.string.technicalSupport), R.drawable.support, "http://www.vendor.example/index.php?r=article/Category/index&class_id=19", true));
            // An outlink with an empty url, which the handler sends to QuestionSelect instead of
            // ACTION_VIEW.
            listOther.add(new UserCenterItem(false, "", getResources().getString(R.string.questionFeedback), R.drawable.feedback, "", true));
            listOther.add(new UserCenterItem(false, "", getResources().getString(R.string.mobile_storage_title), R.drawable.phone_storage, "", false));
            listOther.add(new UserCenterItem(false, "", getResources().getString(R.string.setting), R.drawable.btn_setting, "", false));
            listOther.add(new UserCenterItem(false, "", getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(mContext) + ")", R.drawable.clear_cache, "", false));


        } else {

            list.add(new UserCenterItem(true, getResources().getString(R.string.followUs), null, -1, "", false));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.face_book), R.drawable.icon_personal_social_facebook, "https://www.facebook.com/", true));
            list.add(new UserCenterItem(false, "", null, -1, "", false));
            list.add(new UserCenterItem(false, "", getResources().getString(R.string.youtube), R.drawable.icon_personal_social_youtobe, "https://www.youtube.com/", true));

            // The non-CN set has seven entries, so its storage, setting and clear-cache rows sit
            // at positions 4, 5 and 6, still the last three.
            listOther.add(new UserCenterItem(true, "其他", null, -1, "", false));
            listOther.add(new UserCenterItem(true, "", null, -1, "", false));
            listOther.add(new UserCenterItem(false, "", getResources().getString(R.string.help), R.drawable.icon_personal_help, "https://www.vendor.example/index.php?r=article/Category/index&class_id=19", true));
            listOther.add(new UserCenterItem(false, "", getResources().getString(R.string.questionFeedback), R.drawable.feedback, "", true));
            listOther.add(new UserCenterItem(false, "", getResources().getString(R.string.mobile_storage_title), R.drawable.phone_storage, "", false));
            listOther.add(new UserCenterItem(false, "", getResources().getString(R.string.setting), R.drawable.btn_setting, "", false));
            listOther.add(new UserCenterItem(false, "", getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(mContext) + ")", R.drawable.clear_cache, "", false));

        }
        //获取屏幕宽度
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // dataItemWidth is the display width minus user_center_margin. For example, a 1080-pixel
        // display with a 60-pixel margin gives 1020-pixel-wide lists.
        windowManager.getDefaultDisplay().getSize(outSize);
        int margin = getResources().getDimensionPixelSize(R.dimen.user_center_margin);
        int dataItemWidth = outSize.x - margin;
        // Both scroll directions are disabled, so this three-column grid never scrolls on its own.
        GridLayoutManager userLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false) {//重写canScrollVertically方法
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerUser.setLayoutManager(userLayoutManager);
        adapter = new UserCenterAdapter(mContext, list);
        adapter.setOnItemClickListener(new UserCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every outlink entry in list has a non-empty url, so this handler has no
                // QuestionSelect fallback like the other two.
                if (list.get(position).isOutLink()) {
                    Uri uri = Uri.parse(list.get(position).getUrl());

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);
                } else {
                    // Non-outlink entries here are matched by their displayed text, not their
                    // position. Entries whose text is not the wechat_public string ignore taps.
                    if (getResources().getString(R.string.wechat_public).equals(list.get(position).getItemName())) {

                        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        int version = Build.VERSION.SDK_INT;
                        // Up to API 29 the older setText call is used; later versions set a
                        // plain-text ClipData as the primary clip.
                        if (version <= Build.VERSION_CODES.Q) {
                            clipboardManager.setText("示例公众号");
                        } else {
                            ClipData clipData = ClipData.newPlainText("text", "示例公众号");
                            clipboardManager.setPrimaryClip(clipData);
                            if (clipboardManager.hasPrimaryClip()) {
                                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                                item.getText();
                            }
                        }
                        // The toast confirms the copy before the dialog that offers to open the
                        // other app is shown.
                        Toast.makeText(mContext, mContext.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                        showWeiXinIsExistDialog();
                    }
                }

            }
        });
        recyclerUser.setAdapter(adapter);

        // These layout params replace the ones from XML, so the width and centring set here
        // override the layout file.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dataItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        recyclerUser.setLayoutParams(layoutParams);
        // A single-column list, also unable to scroll, holding the tool entries.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {//重写canScrollVertically方法
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerUserOther.setLayoutManager(linearLayoutManager);
        adapterOther = new UserCenterAdapter(mContext, listOther);
        adapterOther.setOnItemClickListener(new UserCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Outlink rows with an empty url open QuestionSelect; those with a url hand it
                // to ACTION_VIEW.
                if (listOther.get(position).isOutLink()) {
                    if (TextUtils.equals(listOther.get(position).getUrl(), "")) {
                        Intent intent = new Intent(mContext, QuestionSelect.class);
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(listOther.get(position).getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
                    // Checks count from the end, so the extra leading entry in the non-CN set does
                    // not change which row clears the cache, opens settings or opens phone
                    // storage.
                    if (position == listOther.size() - 1) {
                        DataCleanManager.clearIntExtCache(mContext);
                        listOther.get(listOther.size() - 1).setItemName(getResources().getString(R.string.clear_cache) + "(" + DataCleanManager.getCacheSize(mContext) + ")");
                        adapterOther.notifyItemChanged(position, "payload");
                        ToastUtils.show(mContext, getResources().getString(R.string.clear_cache_success));
                    } else if (position == listOther.size() - 2) {
                        startActivity(new Intent(getActivity(), SettingPreferActivity.class));

                    } else if (position == listOther.size() - 3) {
                        Intent intent = new Intent(mContext, PhoneSpaceActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        recyclerUserOther.setAdapter(adapterOther);

        RelativeLayout.LayoutParams layoutParamsOther = new RelativeLayout.LayoutParams(dataItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // BELOW keeps listOther under the grid; without it, RelativeLayout would place both views
        // at the top of the parent.
        layoutParamsOther.addRule(RelativeLayout.BELOW, R.id.recycler_user);
        recyclerUserOther.setLayoutParams(layoutParamsOther);
    }

    /**
     * Builds a cancelable dialog from layout_wechat_center. Cancel only dismisses it; sure either
     * launches the other app or shows a not-installed toast, and dismisses the dialog in both
     * cases.
     */
    public void showWeiXinIsExistDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final View view = View.inflate(mContext, R.layout.layout_wechat_center, null);
        builder.setView(view);
        builder.setCancelable(true); //true可取消dialog  False不取消dialog
        Dialog dialog = builder.create();
        Button sure = view.findViewById(R.id.sure);
        Button cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();       // dialog 消失
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWeiXinAvailable(mContext)) {
                    Intent intent = new Intent();
                    // An explicit component with MAIN and LAUNCHER opens that app at its launcher
                    // screen; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(comp);
                    startActivity(intent);
                    dialog.dismiss();       // dialog 消失
                } else {
                    Toast.makeText(mContext, "你还没有安装微信APP", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();       // dialog 消失
                }
            }
        });
        dialog.show();
    }

    /**
     * Scans the names of all installed packages for an exact match. It returns false when
     * getInstalledPackages gives null or when no name matches.
     */
    public static boolean isWeiXinAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Shows the latest announcements in a list, grouped under headers by creation time, with the
 * newest group first. onCreate sets up the ViewModel and data binding, then initView wires the
 * toolbar, adapter and observer. Each emitted announcement list clears and rebuilds the flat item
 * list: one header item per distinct createTime string, followed by that group's announcements.
 * Tapping an item opens its title and link in WebViewActivity.
 */
package com.callario.loginmodule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callario.actioncam.selnelor.dv.localimage.utils.SJCamTools;
import com.callario.loginmodule.db.bean.Announcement;
import com.callario.loginmodule.ui.adapter.AnnouncementAdapter;
import com.callario.loginmodule.ui.model.AnnouncementItem;
import com.callario.loginmodule.viewmodels.AnnouncementLatestViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.ActivityAnnouncementLatestBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class AnnouncementLatestActivity extends Hilt_AnnouncementLatestActivity {
    private static final String TAG = "AmLatestActivity";
    private ActivityAnnouncementLatestBinding mBinding;
    private AnnouncementLatestViewModel mViewModel;
    private AnnouncementAdapter mAdapter;
    /**
     * Flat list that the adapter reads directly; header and child items are interleaved in display
     * order.
     */
    private ArrayList<AnnouncementItem> mItemList = new ArrayList<>();
    /**
     * Temporary grouping keyed by the exact createTime string; it is cleared and refilled on every
     * emission.
     */
    private ConcurrentHashMap<String, List<Announcement>> mItemMap = new ConcurrentHashMap<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, AnnouncementLatestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel must exist before the binding is created, since it is handed to the layout
        // straight away.
        mViewModel = new ViewModelProvider(this).get(AnnouncementLatestViewModel.class);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_announcement_latest);
        mBinding.setAnnouncementLatestViewModel(mViewModel);

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Returns false even after handling the home button, so the event is still offered to
        // other handlers.
        return false;
    }

    private void initView() {
        setSupportActionBar(mBinding.toolbar);
        // Without an action bar this returns before the adapter and observer are set up, so the
        // list stays empty.
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Both scroll directions are turned off, so this RecyclerView never scrolls its own
        // content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mBinding.recyclerAnnouncementLatest.setLayoutManager(layoutManager);
        mAdapter = new AnnouncementAdapter(this, mItemList);
        mAdapter.setOnItemClickListener(new AnnouncementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any exception, such as a stale position or a failure inside
                // WebViewActivity.start, shows the cannot-open-link message instead of crashing.
                try {
                    AnnouncementItem item = mItemList.get(position);
                    WebViewActivity.start(AnnouncementLatestActivity.this, new String[]{item.getTitle(), item.getLinkUrl()});
                } catch (Exception e) {
                    showMsg(getString(R.string.can_open_link_url));
                }
            }
        });
        mBinding.recyclerAnnouncementLatest.setAdapter(mAdapter);

        // The request starts before the observer is attached; LiveData still hands the latest
        // value to a new observer, so an early result is not missed.
        mViewModel.getAnnouncementList();

        mViewModel.announcementList.observe(this, new Observer<List<Announcement>>() {//订阅响应数据
            @Override
            public void onChanged(List<Announcement> announcements) {
                // Both collections are cleared so each emission rebuilds the list from scratch
                // rather than adding to it.
                if (mItemList.size() != 0) {
                    mItemList.clear();
                }

                if (mItemMap.size() != 0) {
                    mItemMap.clear();
                }

                // 按照创建时间归组
                for (int i = 0; i < announcements.size(); i++) {
                    Announcement item = announcements.get(i);
                    // Announcements whose createTime strings match exactly share one group;
                    // strings that differ at all form separate groups, even if they parse to the
                    // same time.
                    if (!mItemMap.containsKey(item.getCreateTime())) {
                        mItemMap.put(item.getCreateTime(), new ArrayList<>());
                    }
                    mItemMap.get(item.getCreateTime()).add(item);
                }

                List<Map.Entry<String, List<Announcement>>> list = new ArrayList<>(mItemMap.entrySet());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Sorts newest first: with key timestamps 100 and 200, diff is -100 and the
                    // result is 1, so the entry stamped 200 comes before the one stamped 100.
                    // Below API 24 no sort runs and the map's iteration order is kept.
                    Collections.sort(list, (o1, o2) -> {
                        long diff = SJCamTools.formatDateForTimeStamp2(o1.getKey()) - SJCamTools.formatDateForTimeStamp2(o2.getKey());
                        if (diff < 0) return 1;
                        else if (diff > 0) return -1;
                        else return 0;
                    });
                }

                for (Map.Entry<String, List<Announcement>> entry : list) {
                    // 添加时间（顶格级）
                    AnnouncementItem root = new AnnouncementItem("", "", "", "", entry.getKey(), true);
                    mItemList.add(root);
                    for (Announcement item : entry.getValue()) {
                        String title = item.getTitle();
                        String content = item.getContent();
                        String iconUrl = item.getIconUrl();
                        String linkUrl = item.getLinkUrl();
                        String createTime = item.getCreateTime();
                        // A child item copies every field from the announcement, and its last flag
                        // is false, which marks it apart from a header.
                        AnnouncementItem child = new AnnouncementItem(iconUrl, title, content, linkUrl, createTime, false);
                        mItemList.add(child);
                    }
                }

                AnnouncementLatestActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A full refresh is used because the whole list was rebuilt.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}

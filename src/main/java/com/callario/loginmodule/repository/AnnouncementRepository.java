/*
 * Reads and writes announcements in the Room database and reports the results through LiveData.
 * Each read passes a DAO query and a callback to CustomDisposable, then returns its held
 * MutableLiveData immediately, so the value arrives later when the callback posts it. Each write
 * passes a DAO operation with a completion callback that logs and posts "0" to failed. Reads post
 * "-1" to failed when nothing is found. All single-announcement lookups share one LiveData, so an
 * observer sees the result of whichever lookup finished last.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.BaseApplication;
import com.callario.loginmodule.db.bean.Announcement;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * =========================================
 * <p>
 * 公告数据库Repository
 *
 * =========================================
 */

public class AnnouncementRepository {

    private static final String TAG = "AnnouncementRepository";

    //存储公告数据列表
    private final MutableLiveData<List<Announcement>> localAnnouncementList = new MutableLiveData<>(new ArrayList<>());
    //存储单个公告数据
    private final MutableLiveData<Announcement> announcementMutableLiveData = new MutableLiveData<>();
    /**
     * 失败返回结果
     */
    public final MutableLiveData<String> failed = new MutableLiveData<>();

    /**
     * Dagger obtains instances through this no-argument constructor, and
     * AnnouncementRepository_Factory also calls it directly.
     */
    @Inject
    public AnnouncementRepository() {
    }

    /**
     * 获取本地公告数据列表
     *
     * @return LiveData
     */
    public MutableLiveData<List<Announcement>> getAnnouncementList() {
        // The list LiveData starts as an empty ArrayList. An empty query result leaves it
        // unchanged and posts "-1" to failed instead, so observers must watch failed to tell "no
        // rows" apart from "not loaded yet".
        CustomDisposable.addDisposable(localAnnouncementList, BaseApplication.getDb().announcementDao().getAll(), it -> {
            if (it.size() > 0) {
                localAnnouncementList.postValue(it);
            } else {
                failed.postValue("-1");
            }
        });
        return localAnnouncementList;
    }

    /**
     * 根据公告标题获取公告数据
     *
     * @param title 公告标题
     * @return LiveData
     */
    public MutableLiveData<Announcement> getAnnouncementByTitle(String title) {
        // A null row means no announcement matched this title. In that case the shared LiveData
        // keeps its previous value, which may come from a different lookup, and failed receives
        // "-1".
        CustomDisposable.addDisposable(announcementMutableLiveData, BaseApplication.getDb().announcementDao().queryAnnouncementByTitle(title), it -> {
            if (it != null) {
                announcementMutableLiveData.postValue(it);
            } else {
                failed.postValue("-1");
            }
        });
        return announcementMutableLiveData;
    }


    /**
     * 根据公告内容获取公告数据
     *
     * @param content 公告内容
     * @return LiveData
     */
    public MutableLiveData<Announcement> getAnnouncementByContent(String content) {
        // Uses the same null check and the same shared target as the title lookup, but matches on
        // content.
        CustomDisposable.addDisposable(announcementMutableLiveData, BaseApplication.getDb().announcementDao().queryAnnouncementByContent(content), it -> {
            if (it != null) {
                announcementMutableLiveData.postValue(it);
            } else {
                failed.postValue("-1");
            }
        });
        return announcementMutableLiveData;
    }


    /**
     * 根据公告链接地址获取公告数据
     *
     * @param linkUrl 链接地址
     * @return LiveData
     */
    public MutableLiveData<Announcement> getAnnouncementByLinkUrl(String linkUrl) {
        // Follows the same pattern, matching on linkUrl. A miss posts "-1" and leaves the shared
        // value untouched.
        CustomDisposable.addDisposable(announcementMutableLiveData, BaseApplication.getDb().announcementDao().queryAnnouncementByLinkUrl(linkUrl), it -> {
            if (it != null) {
                announcementMutableLiveData.postValue(it);
            } else {
                failed.postValue("-1");
            }
        });
        return announcementMutableLiveData;
    }


    /**
     * 根据公告图标地址获取公告数据
     *
     * @param iconUrl 图标地址
     * @return LiveData
     */
    public MutableLiveData<Announcement> getAnnouncementByIconUrl(String iconUrl) {
        // Follows the same pattern, matching on iconUrl.
        CustomDisposable.addDisposable(announcementMutableLiveData, BaseApplication.getDb().announcementDao().queryAnnouncementByIconUrl(iconUrl), it -> {
            if (it != null) {
                announcementMutableLiveData.postValue(it);
            } else {
                failed.postValue("-1");
            }
        });
        return announcementMutableLiveData;
    }


    /**
     * 根据创建时间获取公告数据
     *
     * @param createTime 创建时间
     * @return LiveData
     */
    public MutableLiveData<Announcement> getAnnouncementByCreateTime(String createTime) {
        // createTime is handed to the DAO as the same String it was passed, with no parsing or
        // reformatting.
        CustomDisposable.addDisposable(announcementMutableLiveData, BaseApplication.getDb().announcementDao().queryAnnouncementByCreateTime(createTime), it -> {
            if (it != null) {
                announcementMutableLiveData.postValue(it);
            } else {
                failed.postValue("-1");
            }
        });
        return announcementMutableLiveData;
    }


    /**
     * 更新本地单个公告数据
     *
     * @param announcement 单个公告数据
     */
    public void updateAnnouncement(Announcement announcement) {
        // On completion failed receives "0", the same value every write in this class posts. That
        // value alone therefore cannot show which write finished.
        CustomDisposable.addDisposable(BaseApplication.getDb().announcementDao().update(announcement),
                () -> {
                    Log.d(TAG, "updateAnnouncement: 公告数据更新成功");
                    failed.postValue("0");
                });
    }


    /**
     * 更新本地公告数据列表
     *
     * @param announcementList 公告数据列表
     */
    public void updateAnnouncementList(List<Announcement> announcementList) {
        // The whole list goes to the DAO in a single update call. Completion is reported once for
        // the batch, not once per item.
        CustomDisposable.addDisposable(BaseApplication.getDb().announcementDao().update(announcementList),
                () -> {
                    Log.d(TAG, "updateAnnouncementList: 公告数据更新成功");
                    failed.postValue("0");
                });
    }


    /**
     * 新增本地单个公告数据
     *
     * @param announcement 单个公告数据
     */
    public void insertAnnouncement(Announcement announcement) {
        // Inserting reports completion with the same "0" used by updates and deletes.
        CustomDisposable.addDisposable(BaseApplication.getDb().announcementDao().insert(announcement),
                () -> {
                    Log.d(TAG, "insertAnnouncement: 公告数据插入完成");
                    failed.postValue("0");
                });
    }

    /**
     * 删除所有公告数据
     */
    public void deleteAllAnnouncement() {
        // After this completes, a later getAnnouncementList call finds no rows and posts "-1" to
        // failed.
        CustomDisposable.addDisposable(BaseApplication.getDb().announcementDao().deleteAll(),
                () -> {
                    Log.d(TAG, "deleteAllAnnouncement: 公告数据删除成功");
                    failed.postValue("0");
                });
    }


    /**
     * 根据公告标题删除本地单个公告数据
     *
     * @param title 公告标题
     */
    public void deleteAnnouncementByTitle(String title){
        // The title is used both as the delete key and in the log line, which makes it possible to
        // trace which row was targeted.
        CustomDisposable.addDisposable(BaseApplication.getDb().announcementDao().deleteAnnouncementByTitle(title),
                () -> {
                    Log.d(TAG, "deleteAnnouncementByTitle: "+title+" 公告数据删除成功");
                    failed.postValue("0");
                });
    }

}

/*
 * Drives the user-center screen: it exposes the locally stored user and the stored announcement
 * list, checks for stored announcements by single fields, and merges a remote promotion list into
 * the announcements. Both constructors load the announcement list immediately, so announcementList
 * is set before any promotion request. getPromotionList observes the repository response and, only
 * when isGetPromotionSuccessfully has been set to false, stores promotions not yet present and
 * lights red dots on the adapter and activity. Each load copies the repository's failed value into
 * the failed field inherited from BaseViewModel.
 */
package com.callario.loginmodule.viewmodels;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.callario.HomeActivity;
import com.callario.loginmodule.db.bean.Announcement;
import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.model.GetPromotionListResponse;
import com.callario.loginmodule.repository.AnnouncementRepository;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.GetPromotionListRepository;
import com.callario.loginmodule.ui.adapter.UserCenterNewAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class UserCenterNewFragmentViewModel extends BaseViewModel {
    private static final String TAG = "UserInfoFmViewModel";
    //远程请求获取的促销列表
    private LiveData<GetPromotionListResponse> getPromotionListResponse;
    //本地存储的GKUUser
    public MutableLiveData<GKUUser> localGkuUser;
    //公告
    private MutableLiveData<Announcement> announcement;
    public MutableLiveData<List<Announcement>> announcementList;
    /**
     * Gate for promotion handling: a response is processed only while this is false, and
     * processing sets it back to true, so each reset lets one response through; it starts true, so
     * nothing is handled until a caller clears it.
     */
    public boolean isGetPromotionSuccessfully = true;

    private final GKUUserRepository gkuUserRepository;
    private final GetPromotionListRepository getPromotionListRepository;
    private final AnnouncementRepository announcementRepository;

    /**
     * Builds its own repositories and loads the announcement list at construction.
     */
    public UserCenterNewFragmentViewModel() {
        super(new GetLanguageListRepository());
        gkuUserRepository = new GKUUserRepository();
        getPromotionListRepository = new GetPromotionListRepository();
        announcementRepository = new AnnouncementRepository();
        getAnnouncementList(); // 获取公告列表
    }

    @Inject
    public UserCenterNewFragmentViewModel(GKUUserRepository gkuUserRepository,
                                          GetPromotionListRepository getPromotionListRepository,
                                          AnnouncementRepository announcementRepository,
                                          GetLanguageListRepository languageListRepository) {
        super(languageListRepository);
        this.gkuUserRepository = gkuUserRepository;
        this.getPromotionListRepository = getPromotionListRepository;
        this.announcementRepository = announcementRepository;
        getAnnouncementList();
    }
    /**
     * localGkuUser is null until this is called; each call replaces it with the repository's
     * LiveData.
     */
    public void getLocalGKUUser() {
        localGkuUser = gkuUserRepository.getGKUUser();
    }

    /**
     * Fetches promotions in the given language and observes them with the owner; every call adds
     * another observer to a newly requested LiveData.
     */
    public void getPromotionList(HomeActivity mActivity, LifecycleOwner lifecycleOwner, String language, UserCenterNewAdapter userCenterNewAdapter) {
        getPromotionListResponse = getPromotionListRepository.getPromotionList(language);
        getPromotionListResponse.observe(lifecycleOwner, response -> {
            //标志被重置为false后才处理一次响应
            if (!isGetPromotionSuccessfully) {
                isGetPromotionSuccessfully = true;
                if (response.getRetCode() == 0) {
                    Log.d(TAG, "getPromotionList: 获取促销列表成功");
                    boolean isChanged = false;
                    // If announcements have not loaded yet the response is dropped, and because
                    // the gate was already closed above, it is not handled on a later emission.
                    if (announcementList.getValue() == null) {
                        return;
                    }
                    // Seeded from the current announcements, so what counts as new depends on
                    // Announcement's equals and hashCode; each new item is added here too, so
                    // duplicates within one response are inserted once.
                    Set<Announcement> set = Collections.synchronizedSet(new HashSet<>(announcementList.getValue()));
                    for (int i = 0; i < response.getData().size(); i++) {
                        GetPromotionListResponse.DataBean data= response.getData().get(i);
                        Announcement news = new Announcement(data.getTitle(),
                                data.getContent(),
                                data.getLinkUrl(),
                                data.getIconUrl(),
                                data.getCreateTime());
                        synchronized (set) {
                            if (!set.contains(news)) {
                                set.add(news);
                                // The set is a local copy, so this method stores new items only
                                // through the repository and does not change announcementList
                                // itself.
                                announcementRepository.insertAnnouncement(news);
                                isChanged = true;
                            }
                        }
                    }
                    // Red dots and the toast appear only when at least one promotion was new; a
                    // response with only known items changes nothing visible.
                    if (isChanged) {
                        mActivity.runOnUiThread(() ->{
                            userCenterNewAdapter.setShowRedDot(true);
                            mActivity.setBottomUserRedDot(true,3);
                            Toast.makeText(mActivity, "获取促销列表成功", Toast.LENGTH_SHORT).show();
                        });
                    }
                } else {
                    // A non-zero retCode is only logged; the gate stays closed, so handling
                    // another response needs it cleared again.
                    Log.d(TAG, "getPromotionList: 获取促销列表失败");
                }
            }
        });
        // Runs right after the request is made, not when the response arrives, and overwrites
        // whatever failed value announcement loading had set.
        this.failed = getPromotionListRepository.failed;
    }

    /**
     * Replaces announcementList with the repository's LiveData and takes over the repository's
     * failed value.
     */
    public void getAnnouncementList() {
        announcementList = announcementRepository.getAnnouncementList();
        this.failed = announcementRepository.failed;
    }

    /**
     * Each lookup replaces the announcement field and reports whether the returned LiveData
     * already holds a value at that moment; nothing waits for a later update, and the same holds
     * for the four lookups below.
     */
    public boolean getAnnouncementByTitle(String title) {
        announcement = announcementRepository.getAnnouncementByTitle(title);
        return announcement.getValue() != null;
    }

    public boolean getAnnouncementByContent(String content) {
        announcement = announcementRepository.getAnnouncementByContent(content);
        return announcement.getValue() != null;
    }

    public boolean getAnnouncementByLinkUrl(String linkUrl) {
        announcement = announcementRepository.getAnnouncementByLinkUrl(linkUrl);
        return announcement.getValue() != null;
    }

    public boolean getAnnouncementByIconUrl(String iconUrl) {
        announcement = announcementRepository.getAnnouncementByIconUrl(iconUrl);
        return announcement.getValue() != null;
    }

    public boolean getAnnouncementByCreateTime(String createTime) {
        announcement = announcementRepository.getAnnouncementByCreateTime(createTime);
        return announcement.getValue() != null;
    }
}

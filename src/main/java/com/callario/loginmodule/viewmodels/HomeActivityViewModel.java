/*
 * Backs the home screen: it loads stored announcements on construction and merges promotions
 * fetched from the server into them. getPromotionList() observes the repository's LiveData with
 * the activity, and for a response with return code 0 it turns each promotion into an Announcement
 * and inserts any that are not already in the current list. If anything was new, the activity
 * shows a red dot and a toast, and a flag is stored through MVUtils. The
 * isGetPromotionSuccessfully flag gates that callback, and failed comes from whichever repository
 * was used last.
 */
package com.callario.loginmodule.viewmodels;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.callario.BaseApplication;
import com.callario.HomeActivity;
import com.callario.loginmodule.db.bean.Announcement;
import com.callario.loginmodule.model.GetPromotionListResponse;
import com.callario.loginmodule.repository.AnnouncementRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.GetPromotionListRepository;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.utils.MVUtilsEntryPoint;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@HiltViewModel
public class HomeActivityViewModel extends BaseViewModel {

    private static final String TAG = "HomeActivityViewModel";

    private LiveData<GetPromotionListResponse> getPromotionListResponse;

    public MutableLiveData<List<Announcement>> announcementList;

    private final GetPromotionListRepository getPromotionListRepository;

    private final AnnouncementRepository announcementRepository;

    /**
     * While this is true the promotion observer returns at once without touching the data; it
     * starts true, so a response is processed only after the flag has been set to false.
     */
    public boolean isGetPromotionSuccessfully = true;
    /**
     * Key-value helper obtained from the application's Hilt entry point rather than through the
     * constructor.
     */
    private final MVUtils mvUtils;

    public HomeActivityViewModel() {
        super(new GetLanguageListRepository());
        this.getPromotionListRepository = new GetPromotionListRepository();
        this.announcementRepository = new AnnouncementRepository();
        // Runs in both constructors so that announcementList is already assigned before
        // getPromotionList reads its value.
        getAnnouncementList();
        // 初始化MV工具框架
        MVUtilsEntryPoint entryPoint =
                EntryPointAccessors.fromApplication(BaseApplication.getContext(), MVUtilsEntryPoint.class);
        mvUtils = entryPoint.getMVUtils();
    }

    @Inject
    public HomeActivityViewModel(
            GetLanguageListRepository languageListRepository,
            GetPromotionListRepository getPromotionListRepository,
            AnnouncementRepository announcementRepository
    ){
        super(languageListRepository);
        this.getPromotionListRepository = getPromotionListRepository;
        this.announcementRepository = announcementRepository;
        getAnnouncementList();
        // 初始化MV工具框架
        MVUtilsEntryPoint entryPoint =
                EntryPointAccessors.fromApplication(BaseApplication.getContext(), MVUtilsEntryPoint.class);
        mvUtils = entryPoint.getMVUtils();
    }


    public void getPromotionList( HomeActivity mActivity, String language){
        getPromotionListResponse = getPromotionListRepository.getPromotionList(language);
        getPromotionListResponse.observe(mActivity, getPromotionListResponse -> {

            // Skips the response while the flag is true; otherwise it is set back to true, so
            // later emissions are ignored until the flag is cleared again.
            if (isGetPromotionSuccessfully)
                return;
            isGetPromotionSuccessfully = true;
            if (getPromotionListResponse.getRetCode()== 0){
                Log.d(TAG, "getPromotionList: 获取促销列表成功");
                boolean isChanged = false;
                // With no announcements loaded yet the response is dropped, and because the flag
                // has already been set back to true, later emissions are skipped as well.
                if (announcementList.getValue() == null) {
                    return;
                }
                // A copy of the current list used only for duplicate checks; contains relies on
                // Announcement's equals and hashCode to decide what counts as already present.
                Set<Announcement> existingSet =
                        Collections.synchronizedSet(new HashSet<>(announcementList.getValue()));
                for(int i = 0; i < getPromotionListResponse.getData().size(); i++){
                    GetPromotionListResponse.DataBean dataBean =
                            getPromotionListResponse.getData().get(i);
                    Announcement announcement = new Announcement(
                            dataBean.getTitle(), dataBean.getContent(),
                            dataBean.getLinkUrl(), dataBean.getIconUrl(),
                            dataBean.getCreateTime());
                    synchronized (existingSet) {
                        if (!existingSet.contains(announcement)) {
                            existingSet.add(announcement);
                            // Each new promotion is written through the repository as soon as it
                            // is found; this method does not change announcementList directly.
                            announcementRepository.insertAnnouncement(announcement);
                            isChanged = true;
                        }
                    }
                }
                // Example: three promotions with one not yet present give one insert, one red-dot
                // update and one stored flag; if all three are already present, nothing is shown
                // or stored.
                if(isChanged){
                    mActivity.runOnUiThread(() -> {
                        mActivity.setBottomUserRedDot(true, 1);
                        Toast.makeText(mActivity, "获取促销列表成功", Toast.LENGTH_SHORT).show();
                    });
                    // 将标志位isShowRedPoint写入本地缓存
                    mvUtils.put("isShowRedPoint", true);
                }

            }
            else {
                Log.d(TAG, "getPromotionList: 获取促销列表失败");
            }

        });
        // Set right after observing starts, before any response arrives, so failed now points at
        // the promotion repository's stream instead of the announcement one.
        failed = getPromotionListRepository.failed;
    }

    /**
     * Calling this again replaces announcementList and failed with the repository's current
     * objects, leaving earlier observers on the old ones.
     */
    public void getAnnouncementList() {
        announcementList = announcementRepository.getAnnouncementList();
        failed = announcementRepository.failed;
    }

}

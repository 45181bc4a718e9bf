/*
 * Exposes announcement data from an AnnouncementRepository to the UI through LiveData fields. Each
 * public method makes one repository call and then copies the repository's failed LiveData into
 * the inherited failed field, so observers of this view model see that repository's error stream.
 * The list and single-item fields are replaced on each call, so an observer must attach after the
 * matching method has run.
 */
package com.callario.loginmodule.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.db.bean.Announcement;
import com.callario.loginmodule.repository.AnnouncementRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.List;

import javax.inject.Inject;

@HiltViewModel
public class AnnouncementLatestViewModel extends BaseViewModel {

    private static final String TAG = "AnnouncementLatestVM";

    private final AnnouncementRepository mRepository;

    public MutableLiveData<Announcement> announcement;

    public MutableLiveData<List<Announcement>> announcementList;

    /**
     * Builds its own repositories directly when the view model is created without injection.
     */
    public AnnouncementLatestViewModel() {
        super(new GetLanguageListRepository());
        this.mRepository = new AnnouncementRepository();
    }

    @Inject
    public AnnouncementLatestViewModel(
            AnnouncementRepository repository,
            GetLanguageListRepository languageListRepository
    ){
        super(languageListRepository);
        this.mRepository = repository;
    }


    public void getAnnouncementList() {
        announcementList = mRepository.getAnnouncementList();
        failed = mRepository.failed;
    }
    /**
     * announcement stays null until this runs, so observing it earlier would fail.
     */
    public void getAnnouncementByTitle(String title) {
        announcement = mRepository.getAnnouncementByTitle(title);
        failed = mRepository.failed;
    }
    /**
     * Deletes through the repository and only refreshes failed; announcementList is not reassigned
     * here.
     */
    public void deleteAllAnnouncement() {
        mRepository.deleteAllAnnouncement();
        failed = mRepository.failed;
    }
    public void deleteAnnouncementByTitle(String title) {
        mRepository.deleteAnnouncementByTitle(title);
        failed = mRepository.failed;
    }
}

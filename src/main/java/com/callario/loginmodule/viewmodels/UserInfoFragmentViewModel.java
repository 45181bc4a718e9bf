/*
 * Exposes the locally stored user for the user-info screen, reading it from the user repository on
 * demand and taking over that repository's failed value at construction.
 */
package com.callario.loginmodule.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;

import javax.inject.Inject;

public class UserInfoFragmentViewModel extends BaseViewModel {
    private static final String TAG = "UserInfoFmViewModel";

    //本地存储的GKUUser
    public MutableLiveData<GKUUser> localGkuUser;

    private final GKUUserRepository gkuUserRepository;

    @Inject
    public UserInfoFragmentViewModel(GKUUserRepository gkuUserRepository,
                                          GetLanguageListRepository languageListRepository) {
        super(languageListRepository);
        this.gkuUserRepository = gkuUserRepository;
        this.failed = gkuUserRepository.failed;
    }

    /**
     * localGkuUser stays null until this is called; each call replaces it with the repository's
     * LiveData.
     */
    public void getLocalGKUUser() {
        localGkuUser = gkuUserRepository.getGKUUser();
    }

}

/*
 * Backs the login/register activity with the stored user and a cloud language-list request.
 * getGKUUser() asks GKUUserRepository for the user LiveData on each call and falls back to an
 * empty MutableLiveData when the repository returns null. getLanguageListRequest() fetches
 * languages from the cloud and shows a toast for the result.
 */
package com.callario.loginmodule.viewmodels;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.model.GetLanguagesResponse;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.xtugo.R;

import javax.inject.Inject;

public class LoginRegisterViewModel extends BaseViewModel {
    private final GKUUserRepository gkuUserRepository;
    private final GetLanguageListRepository getLanguageListRepository;

    @Inject
    LoginRegisterViewModel(GKUUserRepository gkuUserRepository,
                           GetLanguageListRepository getLanguageListRepository, GetLanguageListRepository languageListRepository) {
        super(languageListRepository);
        this.gkuUserRepository = gkuUserRepository;
        this.getLanguageListRepository = getLanguageListRepository;
    }

    private LiveData<GetLanguagesResponse> getLanguagesResponse;
    private LiveData<GKUUser> gkuUser;

    public LiveData<GKUUser> getGKUUser() {
        // Replaced on every call, so the field holds whatever the repository returned most
        // recently.
        gkuUser = gkuUserRepository.getGKUUser();
        if (gkuUser == null) {
            gkuUser = new MutableLiveData<>();
        }
        return gkuUser;
    }

    public void getLanguageListRequest(Login_Register_Activity mActivity, LifecycleOwner lifecycleOwner) {
        getLanguagesResponse = getLanguageListRepository.getLanguageListFromCloud();
        // Each call adds an observer to a new LiveData tied to lifecycleOwner. retCode 0 shows the
        // success toast, and any other value shows the failure toast.
        getLanguagesResponse.observe(lifecycleOwner, getLanguagesResponse -> {
            if (getLanguagesResponse.getRetCode() == 0) {
                Toast.makeText(mActivity, mActivity.getString(R.string.acquire_cloud_languages_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, mActivity.getString(R.string.acquire_cloud_languages_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

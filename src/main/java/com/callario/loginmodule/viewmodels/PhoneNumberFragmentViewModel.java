/*
 * Holds the stored user for the phone number screen and pushes a new phone number both to local
 * storage and to a remote user-update call. getGkuUser loads the user LiveData from
 * GKUUserRepository. syncPhoneNumToRoomAndCloud then edits that user, saves it locally, sends its
 * fields to UpdateUserInfoRepository and observes the reply to show a success or failure toast.
 * The isToastShown flag is shared by the caller and the observer and decides whether that toast
 * appears.
 */
package com.callario.loginmodule.viewmodels;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.model.UpdateUserInformationResponse;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.UpdateUserInfoRepository;
import com.callario.xtugo.R;
import com.google.gson.Gson;

import javax.inject.Inject;

public class PhoneNumberFragmentViewModel extends BaseViewModel {
    private static final String TAG = "PhoneNumberFmViewModel";
    private final GKUUserRepository gkuUserRepository;
    private final UpdateUserInfoRepository updateUserInfoRepository;
    public MutableLiveData<GKUUser> localGKUUser;
    private MutableLiveData<UpdateUserInformationResponse> updateUserInformationResponse;
    /**
     * Starts true, so no toast appears until a caller sets it to false. The observer sets it back
     * to true before toasting, so each clearing allows at most one toast.
     */
    public boolean isToastShown = true;

    @Inject
    public PhoneNumberFragmentViewModel(GKUUserRepository gkuUserRepository
            , GetLanguageListRepository languageListRepository
            , UpdateUserInfoRepository updateUserInfoRepository) {
        super(languageListRepository);
        this.gkuUserRepository = gkuUserRepository;
        this.updateUserInfoRepository = updateUserInfoRepository;
    }

    /**
     * Must run before syncPhoneNumToRoomAndCloud, which reads localGKUUser without a null check.
     */
    public void getGkuUser() {
        localGKUUser = gkuUserRepository.getGKUUser();
    }

    public void syncPhoneNumToRoomAndCloud(Activity mActivity,LifecycleOwner lifecycleOwner,String phoneNum) {
        // Requires localGKUUser to already hold a user. The number is set on that same object, so
        // the local save and the remote request below both carry phoneNum.
        localGKUUser.getValue().setMobile(phoneNum);
        Log.d(TAG, "Update the GKUser in the Room: " + new Gson().toJson(localGKUUser.getValue()));
        gkuUserRepository.updateGKUUser(localGKUUser.getValue());
        updateUserInformationResponse
                = updateUserInfoRepository.getUpdateUserInformationResponse(
                localGKUUser.getValue().getId()
                , localGKUUser.getValue().getMobile()
                , localGKUUser.getValue().getLanCode()
                , localGKUUser.getValue().getProductModel()
                , localGKUUser.getValue().getHabits()
                , localGKUUser.getValue().getUserdata1()
                , localGKUUser.getValue().getUserdata2()
                , localGKUUser.getValue().getUserdata3());
        updateUserInformationResponse.observe(lifecycleOwner,response->{
            if(!isToastShown) {
                isToastShown = true;
                // A null reply or any non-zero retCode counts as failure; only retCode 0 gives the
                // success toast.
                if(response == null||response.getRetCode() != 0) {
                    mActivity.runOnUiThread(()->Toast.makeText(mActivity
                            , mActivity.getString(R.string.sync_user_info_fail),Toast.LENGTH_SHORT).show());
                } else {
                    mActivity.runOnUiThread(()->Toast.makeText(mActivity
                            , mActivity.getString(R.string.sync_user_info_success),Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

}

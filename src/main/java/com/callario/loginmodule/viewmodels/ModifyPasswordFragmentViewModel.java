/*
 * Loads the locally stored user and sends password changes for the user-info activity.
 * getLocalGKUUser() fills the public localGkuUser from GKUUserRepository and substitutes an empty
 * MutableLiveData when it gets null, so callers should call it before reading that field.
 * modifyPassword() requests the change from ModifyPasswordRepository and observes the LiveData
 * reply on the given lifecycle owner.
 */
package com.callario.loginmodule.viewmodels;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.model.ModifyPwdResponse;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.ModifyPasswordRepository;
import com.callario.loginmodule.ui.activity.UserInfoActivity;

import javax.inject.Inject;

public class ModifyPasswordFragmentViewModel extends BaseViewModel {
    private static final String TAG = "ModifyPwdFV";
    private final GKUUserRepository gkuUserRepository;
    private final ModifyPasswordRepository modifyPwdRepository;
    private LiveData<ModifyPwdResponse> modifyPwdResponse;
    /**
     * Null until getLocalGKUUser() has run.
     */
    public MutableLiveData<GKUUser> localGkuUser;

    @Inject
    ModifyPasswordFragmentViewModel(GKUUserRepository gkuUserRepository,
                                    ModifyPasswordRepository modifyPwdRepository, GetLanguageListRepository languageListRepository) {
        super(languageListRepository);
        this.gkuUserRepository = gkuUserRepository;
        this.modifyPwdRepository = modifyPwdRepository;
    }

    public void getLocalGKUUser() {
        localGkuUser = gkuUserRepository.getGKUUser();
        if (localGkuUser == null) {
            localGkuUser = new MutableLiveData<>();
        }
    }

    /**
     * 修改密码
     */
    public void modifyPassword(UserInfoActivity mActivity, LifecycleOwner lifecycleOwner, String id,
                               String oldPwd, String newPwd) {
        // Each call replaces the field and adds a new observer to the new LiveData.
        modifyPwdResponse = modifyPwdRepository.getModifyPwdResponse(id, oldPwd, newPwd);
        modifyPwdResponse.observe(lifecycleOwner, modifyPwdResponse -> {
            // On retCode 0 it logs, shows a success toast and calls switchFragment(5) on the
            // activity. Any other code only logs and shows the failure toast, so the current
            // fragment stays.
            if (modifyPwdResponse.getRetCode() == 0) {
                Log.d(TAG, "modifyPassword: 修改密码成功");
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "修改密码成功", Toast.LENGTH_SHORT).show());
                mActivity.switchFragment(5);
            } else {
                Log.d(TAG, "modifyPassword: 修改密码失败");
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "修改密码失败", Toast.LENGTH_SHORT).show());
            }
        });

    }
}

/*
 * Keeps the signed-in user in the Room database and reports changes through LiveData and the
 * failed status strings. Reads hand a DAO query and a callback to CustomDisposable and return the
 * held LiveData immediately. Saving chains a delete-all and an insert, so the table ends up
 * holding only the new user. Deleting clears the table and can open the login screen. Completion
 * codes posted to failed are "0" for save and delete and "update_0" for update.
 */
package com.callario.loginmodule.repository;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.callario.BaseApplication;
import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.xtugo.R;

import java.util.List;

import javax.inject.Inject;

/**
 * ===============================
 *
 * @desc : 用户数据库Repository
 * ===============================
 */
public class GKUUserRepository {

    private static final String TAG = "GKUUserRepository";

    //存储当前登录用户数据
    private final MutableLiveData<GKUUser> gkuUser = new MutableLiveData<>();
    /**
     * 失败返回结果
     */
    public final MutableLiveData<String> failed = new MutableLiveData<>();

    @Inject
    public GKUUserRepository() {
    }

    /**
     * 获取当前登录用户数据
     *
     * @return LiveData
     */
    public MutableLiveData<GKUUser> getGKUUser() {
        // An empty table posts "-1" to failed, and no user is posted.
        CustomDisposable.addDisposable(gkuUser, BaseApplication.getDb().gkuUserDao().getAll(), it -> {
            if (it.size() > 0) {
                for (GKUUser user : it) {
                    // Only the row whose uid is 1 counts as the current user. If rows exist but
                    // none has uid 1, nothing is posted to gkuUser or to failed.
                    if (user.getUid()==1) {
                        gkuUser.postValue(user);
                        break;
                    }
                }
            }else {
                failed.postValue("-1");
            }
        });
        return gkuUser;
    }

    /**
     * 更新用户数据
     *
     * @param gkuUser 用户数据
     */
    public void updateGKUUser(GKUUser gkuUser) {
        CustomDisposable.addDisposable(BaseApplication.getDb().gkuUserDao().update(gkuUser),
                () -> {
                    Log.d(TAG, "updateGKUUser: 用户数据更新成功");
                    // "update_0" differs from the "0" posted by save and delete, which lets
                    // observers tell an update apart from them.
                    failed.postValue("update_0");
                });
    }


    /**
     * 保存用户信息到本地数据库
     *
     * @param mActivity mActivity
     * @param gkuUser   用户信息
     */
    public void saveGKUUser(Login_Register_Activity mActivity,GKUUser gkuUser) {
        //第一步 先清空所有用户数据
        CustomDisposable.addDisposable(BaseApplication.getDb().gkuUserDao().deleteAll(),
                () -> {
                    //第二步 插入最新的用户数据
                    CustomDisposable.addDisposable(BaseApplication.getDb().gkuUserDao().insert(gkuUser),
                            () -> {
                                // This runs only after both deleteAll and the insert complete,
                                // because the insert is subscribed inside the delete's callback.
                                // The Toast is sent through runOnUiThread so it is shown on the
                                // activity's UI thread.
                                mActivity.runOnUiThread(() -> Toast.makeText(mActivity,
                                        mActivity.getString(R.string.save_user_info_success),
                                        Toast.LENGTH_SHORT).show());
                                // Posting "0" after the Toast tells observers that the save
                                // sequence has finished.
                                failed.postValue("0");
                            }
                    );
                }
        );
    }


    /**
     * 删除用户数据
     *
     * @param mActivity             mActivity
     * @param isJumpToLoginFragment 是否跳转至登录Fragment
     */
    public void deleteGKUUser(UserInfoActivity mActivity, boolean isJumpToLoginFragment) {
        // Clears every user row, not just the current user.
        CustomDisposable.addDisposable(BaseApplication.getDb().gkuUserDao().deleteAll(),
                () -> {
                    Log.d(TAG, "deleteGKUUser: 本地删除账号成功");
                    mActivity.runOnUiThread(() -> Toast.makeText(mActivity,
                            mActivity.getString(R.string.text_account_logout),
                            Toast.LENGTH_SHORT).show());
                    // The login screen is started only when the caller asks for it. The Toast and
                    // the "0" status are sent either way.
                    if (isJumpToLoginFragment) {
                        mActivity.startActivity(new Intent(mActivity, Login_Register_Activity.class));
                    }
                    failed.postValue("0");
                });
    }
}

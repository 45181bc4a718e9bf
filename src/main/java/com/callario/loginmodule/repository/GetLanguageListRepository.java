/*
 * Fetches the language list from the server, caches it in Room, and exposes both the cloud and the
 * local versions as LiveData. A successful fetch posts the response and then replaces the Room
 * table with the new entries. A failed fetch posts a response with retCode -1 and leaves the table
 * unchanged. Room reads return their LiveData immediately, and the value is filled in later.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.BaseApplication;
import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.db.bean.CloudLanguages;
import com.callario.loginmodule.db.dao.CloudLanguagesDao;
import com.callario.loginmodule.model.GetLanguagesResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * ===============================
 *
 * @desc : 获取语言列表下载相关
 * ===============================
 */
public class GetLanguageListRepository {

    private static final String TAG = "GetLanguagesRepository";

    /**
     * 存储云端获取的语言列表
     */
    private final MutableLiveData<GetLanguagesResponse> languageListResponse = new MutableLiveData<>();
    /**
     * 获取Room数据库存入的语言列表
     */
    private final MutableLiveData<List<CloudLanguages>> localCloudLanguages = new MutableLiveData<>();

    @Inject
    public GetLanguageListRepository() {
    }

    /**
     * 获取云端语言列表getLanguages接口
     *
     * @return GetLanguagesResponse
     */
    public MutableLiveData<GetLanguagesResponse> getLanguageListFromCloud() {
        //获取ApiService服务
        ApiService apiService = NetworkApi.createService(ApiService.class, 6);
        //发送请求
        apiService.getLanguages().compose(NetworkApi.applySchedulers(new BaseObserver<GetLanguagesResponse>() {
            @Override
            public void onSuccess(GetLanguagesResponse getLanguagesResponse) {
                // The response is posted before it is saved to Room, so observers may receive it
                // while the table still holds older rows.
                languageListResponse.postValue(getLanguagesResponse);
                List<CloudLanguages> cloudLanguagesList = new ArrayList<>();
                // Each DataBean becomes one CloudLanguages row built from its language code and
                // remark.
                for (GetLanguagesResponse.DataBean languagesDataBean : getLanguagesResponse.getData()) {
                    cloudLanguagesList.add(new CloudLanguages(languagesDataBean.getLanCode(), languagesDataBean.getRemark()));
                }
                //存储语言列表到Room数据库
                saveLanguageListToRoom(cloudLanguagesList);
            }

            @Override
            public void onFailure(Throwable e) {
                GetLanguagesResponse response = new GetLanguagesResponse();
                // On failure the retCode is -1 and the throwable's message is kept. No Room write
                // happens, so earlier cached languages stay available.
                response.setRetCode(-1);
                response.setMessage(e.getMessage());
                languageListResponse.postValue(response);
                Log.e(TAG, "onFailure: " + e.toString());
            }

        }));

        return languageListResponse;
    }

    /**
     * 获取Room数据库语言列表
     *
     * @return List<CloudLanguages>
     */
    public MutableLiveData<List<CloudLanguages>> getLanguageListFromRoom() {
        // localCloudLanguages has no initial value.
        CustomDisposable.addDisposable(localCloudLanguages, BaseApplication.getDb().cloudLanguagesDao().getAll(), cloudLanguagesList -> {
            // A null or empty result is not posted, so observers keep whatever they last saw, or
            // nothing at all.
            if (cloudLanguagesList != null && cloudLanguagesList.size() > 0) {
                localCloudLanguages.postValue(cloudLanguagesList);
            }
        });

        return localCloudLanguages;
    }


    /**
     * 存储云端获取的语言列表到Room
     *
     * @param cloudLanguagesList 获取的语言列表
     */
    private void saveLanguageListToRoom(List<CloudLanguages> cloudLanguagesList) {
        // The DAO is looked up once and used for both steps.
        CloudLanguagesDao cloudLanguagesDao = BaseApplication.getDb().cloudLanguagesDao();
        //第一步 清空表，第二步 存入最新数据（串联，插入在清空之后）
        CustomDisposable.addDisposable(cloudLanguagesDao.deleteAll().andThen(cloudLanguagesDao.insertList(cloudLanguagesList)),
                () -> Log.d(TAG, "saveLanguageListToRoom: 保存成功")
        );
    }


    /**
     * 清空Room存储的云端Language语言列表
     *
     * @param cloudLanguagesDao CloudLanguagesDao
     */
    public void clearLanguageListFromRoom(CloudLanguagesDao cloudLanguagesDao) {
        // The caller supplies the DAO instead of getting it from BaseApplication as the other
        // methods here do. Completion is only logged, with no LiveData update.
        CustomDisposable.addDisposable(cloudLanguagesDao.deleteAll(),
                () -> Log.d(TAG, "clearLanguageListFromRoom: 清空成功")
        );
    }


}

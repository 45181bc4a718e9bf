/*
 * Backs the feedback-report screen: it loads product types with their models and the problem
 * types, turns each response into spinner-ready lists of single-entry name-to-id maps, uploads an
 * attachment zip and submits the report. Each loader asks a repository for a LiveData and observes
 * it with the given lifecycle owner. On a retCode of 0 it posts the reshaped data into a
 * MutableLiveData that the screen reads through the matching getter; any other code shows a toast.
 * reportFeedback takes the attachment URL as an argument, so a caller that wants the uploaded file
 * included reads it from getAttachmentUrl first.
 */
package com.callario.loginmodule.viewmodels;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.CallBack;
import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.model.GetProblemTypesResponse;
import com.callario.loginmodule.model.GetProductTypesResponse;
import com.callario.loginmodule.model.ReportFeedbackResponse;
import com.callario.loginmodule.model.UploadAttachmentResponse;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.PTAndPMRepository;
import com.callario.loginmodule.repository.ProblemTypesRepository;
import com.callario.loginmodule.repository.ReportFeedbackRepository;
import com.callario.loginmodule.repository.UploadAttachmentRepository;
import com.callario.loginmodule.ui.activity.Report_Feedback_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Holds one MutableLiveData per spinner or result, exposed read-only through getters, plus the
 * last LiveData obtained from each repository; every load call replaces that LiveData field and
 * adds a new observer to the fresh one.
 */
public class ReportFeedbackViewModel extends BaseViewModel {
    private static final String TAG = "ReportFeedbackViewModel";

    //产品类型和型号下拉菜单
    //Map<Map<产品类型, productTypeId>, List<Map<产品型号名称, productModelId>>>
    private MutableLiveData<Map<Map<String, String>, List<Map<String, String>>>> mPTAndPMSpinnerMap = new MutableLiveData<>();
    /**
     * Latest product-type response from the repository; overwritten on each getPTAndPM call, so
     * only the newest request is held here.
     */
    private LiveData<GetProductTypesResponse> ptAndPMResponse;
    private final PTAndPMRepository ptAndPMRepository;

    //问题类型下拉菜单, List<Map<问题类型名称, problemTypeId>>
    private LiveData<GetProblemTypesResponse> problemTypesResponse;
    /**
     * Problem-type spinner data, one single-entry map per type in the order the response lists
     * them.
     */
    private MutableLiveData<List<Map<String, String>>> mProblemTypeSpinnerMapList = new MutableLiveData<>();
    private final ProblemTypesRepository problemTypesRepository;

    //上传的附件Url
    private LiveData<UploadAttachmentResponse> uploadAttachmentResponse;
    /**
     * Receives the uploaded file's URL from the response data, or the empty string when the upload
     * reports a non-zero retCode.
     */
    private MutableLiveData<String> mAttachmentUrl = new MutableLiveData<>();
    private final UploadAttachmentRepository uploadAttachmentRepository;

    //提交反馈
    private LiveData<ReportFeedbackResponse> reportFeedbackResponse;
    private final ReportFeedbackRepository reportFeedbackRepository;

    //本地GKUUser
    public MutableLiveData<GKUUser> gkuUser;
    /**
     * Source of the locally stored user returned by getGKUUser.
     */
    private final GKUUserRepository gkuUserRepository;

    //无参构造函数
    public ReportFeedbackViewModel() {
        // The no-argument constructor builds every repository itself with its default constructor
        // instead of receiving them.
        super(new GetLanguageListRepository());
        ptAndPMRepository = new PTAndPMRepository();
        problemTypesRepository = new ProblemTypesRepository();
        uploadAttachmentRepository = new UploadAttachmentRepository();
        reportFeedbackRepository = new ReportFeedbackRepository();
        gkuUserRepository = new GKUUserRepository();
    }

    /**
     * Constructor used by ReportFeedbackViewModel_Factory; the language-list repository goes to
     * BaseViewModel and the other five are kept in final fields.
     */
    @Inject
    public ReportFeedbackViewModel(PTAndPMRepository ptAndPMRepository,
                                   ProblemTypesRepository problemTypesRepository,
                                   UploadAttachmentRepository uploadAttachmentRepository,
                                   ReportFeedbackRepository reportFeedbackRepository,
                                   GKUUserRepository gkuUserRepository,
                                   GetLanguageListRepository languageListRepository) {
        super(languageListRepository);
        this.ptAndPMRepository = ptAndPMRepository;
        this.problemTypesRepository = problemTypesRepository;
        this.uploadAttachmentRepository = uploadAttachmentRepository;
        this.reportFeedbackRepository = reportFeedbackRepository;
        this.gkuUserRepository = gkuUserRepository;
    }

    /**
     * Requests product types with their models and, when the response arrives while the owner is
     * active, rebuilds the whole spinner map from scratch and posts it. Example: one type named
     * Phone with id 1 and models A (11) and B (12) becomes {{Phone=1} -> [{A=11}, {B=12}]}.
     */
    public void getPTAndPM(Report_Feedback_Activity mActivity, LifecycleOwner lifecycleOwner) {
        ptAndPMResponse = ptAndPMRepository.getPTAndPM();
        ptAndPMResponse.observe(lifecycleOwner, response -> {
            // A retCode of 0 is the only value treated as success; response is dereferenced
            // directly, so the repository must not emit null.
            if(response.getRetCode() == 0) {
                //产品类型和型号关系的Map
                //Map<产品类型, List<产品型号>>
                final Map<Map<String,String >, List<GetProductTypesResponse.DataBean.ModelsBean>> ptAndPMRelationship = new HashMap<>();

                // Built in a HashMap, so the order of product types seen by the spinner follows
                // hash order rather than the order in the response.
                final Map<Map<String, String>, List<Map<String, String>>> ptAndPMSpinnerMap = new HashMap<>();

                List<GetProductTypesResponse.DataBean>  productTypeList = response.getData();
                // First pass: pairs each type's single-entry name-to-id key with its raw model
                // list.
                for (int i = 0; i < productTypeList.size(); i++) {
                    List<GetProductTypesResponse.DataBean.ModelsBean> pmList = productTypeList.get(i).getModels();
                    Map<String, String> tempPT = new HashMap<>();
                    tempPT.put(productTypeList.get(i).getTypeName(), productTypeList.get(i).getProductTypeID());
                    // Keys compare by map contents, so two types with the same name and id
                    // collapse into one entry and the later model list wins; an empty model list
                    // is kept and yields an empty spinner list.
                    ptAndPMRelationship.put(tempPT, pmList);
                }
                //遍历以上的ptAndPMRelationship，生成下拉框的Map<Map<产品类型, ptid>, List<Map<产品型号, pmid>>>
                for (Map.Entry<Map<String,String >, List<GetProductTypesResponse.DataBean.ModelsBean>> eachPTAndPM : ptAndPMRelationship.entrySet()) {
                    // Second pass converts each raw model list into single-entry name-to-id maps,
                    // keeping the models' order within a type.
                    List<GetProductTypesResponse.DataBean.ModelsBean> modelsBeanList = eachPTAndPM.getValue();
                    //某一个产品类型的产品型号列表
                    List<Map<String, String>> pmList = new ArrayList<>();
                    for (int i = 0; i < modelsBeanList.size(); i++) {
                        Map<String, String> tempPM = new HashMap<>();
                        tempPM.put(modelsBeanList.get(i).getModelName(), modelsBeanList.get(i).getProductModelID());
                        pmList.add(tempPM);
                    }
                    // Reuses the key map object from the first pass as the spinner key.
                    ptAndPMSpinnerMap.put(eachPTAndPM.getKey(), pmList);
                }
                // postValue hands the map to the main thread; if several posts happen before it
                // runs, observers see only the last.
                mPTAndPMSpinnerMap.postValue(ptAndPMSpinnerMap);
                mActivity.runOnUiThread(() -> {

                });
            } else {
                // Failure path: only a toast is shown, and mPTAndPMSpinnerMap keeps whatever it
                // held before.
                mActivity.runOnUiThread(() -> {
                    Toast.makeText(mActivity, "获取产品类型和产品型号失败", Toast.LENGTH_SHORT).show();
                });
            }

        });
    }

    /**
     * Requests problem types in the given language and, on retCode 0, posts a list with one
     * single-entry map per type, keyed by type name with the problem id as value; other codes only
     * toast.
     */
    public void getProblemTypes(Report_Feedback_Activity mActivity, LifecycleOwner lifecycleOwner, String language) {
        problemTypesResponse = problemTypesRepository.getProblemTypes(language);
        problemTypesResponse.observe(lifecycleOwner, response -> {
            if(response.getRetCode() == 0) {
                List<GetProblemTypesResponse.DataBean> problemTypeList = response.getData();
                List<Map<String, String>> problemTypes = new ArrayList<>();
                // Kept as a List, unlike the product-type map, so the response order reaches the
                // spinner and duplicate names stay as separate entries. Example: types (Noise, 3)
                // and (Crash, 5) give [{Noise=3}, {Crash=5}].
                for (int i = 0; i < problemTypeList.size(); i++) {
                    Map<String, String> tempProblem = new HashMap<>();
                    tempProblem.put(problemTypeList.get(i).getTypeName(), problemTypeList.get(i).getProblemid());
                    problemTypes.add(tempProblem);
                }
                mProblemTypeSpinnerMapList.postValue(problemTypes);
                mActivity.runOnUiThread(() -> {

                });
            } else {
                mActivity.runOnUiThread(() -> {
                    Toast.makeText(mActivity, "获取问题类型失败", Toast.LENGTH_SHORT).show();
                });
            }

        });
    }

    /**
     * Read-only view of the product-type spinner map; it holds no value until the first successful
     * getPTAndPM response is posted.
     */
    public LiveData<Map<Map<String, String>, List<Map<String, String>>>> getPTAndPMSpinnerMap() {
        return mPTAndPMSpinnerMap;
    }

    /**
     * Read-only view of the problem-type list; holds no value until a successful getProblemTypes
     * response.
     */
    public LiveData<List<Map<String, String>>> getProblemTypeSpinnerList() {
        return mProblemTypeSpinnerMapList;
    }

    /**
     * Uploads the zip file. On success the returned data is posted as the attachment URL. On
     * failure an empty URL is posted, so observers of getAttachmentUrl see that no attachment
     * exists.
     */
    public void uploadAttachment(Report_Feedback_Activity mActivity, LifecycleOwner lifecycleOwner, File uploadZipFile) {
        // The repository receives the activity and owner as well as the file, and the response is
        // observed with the same owner.
        uploadAttachmentResponse = uploadAttachmentRepository.getUploadAttachmentResponse(mActivity, lifecycleOwner, uploadZipFile);
        uploadAttachmentResponse.observe(lifecycleOwner, response -> {
            if (response.getRetCode() == 0) {
                mAttachmentUrl.postValue(response.getData());
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "上传附件成功", Toast.LENGTH_SHORT).show());
            } else {
                mAttachmentUrl.postValue("");
                mActivity.runOnUiThread(() -> {
                    // On failure the toast shows the response's message rather than a fixed text.
                    Toast.makeText(mActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Holds no value until the first upload response arrives.
     */
    public LiveData<String> getAttachmentUrl() {
        return mAttachmentUrl;
    }

    /**
     * Submits all form fields plus the attachment URL and language in one repository call,
     * observing the result with the activity itself as lifecycle owner. Success switches the
     * activity to fragment 10 and failure to fragment 11, each with a toast. An empty
     * attachmentUrl is passed through as given.
     */
    public void reportFeedback(Report_Feedback_Activity mActivity, String email, String telephoneNumber,
                               final String productTypeId, final String productModelId, final String problemTypeId,
                               final String attachmentUrl, final String problemDescription, final String language,
                               final CallBack callBack) {
        reportFeedbackResponse = reportFeedbackRepository.getReportFeedbackResponse(email, telephoneNumber, productTypeId,
                productModelId, problemTypeId, attachmentUrl, problemDescription, language);
        // Observer callbacks arrive on the main thread, so each runOnUiThread below runs
        // immediately and in order: fragment switch, toast, then callback.
        reportFeedbackResponse.observe(mActivity, response -> {
            if(response.getRetCode() == 0) {
                mActivity.runOnUiThread(() -> {
                    mActivity.switchFragment(10);
                    Toast.makeText(mActivity, "提交反馈成功", Toast.LENGTH_SHORT).show();
                });
            } else {
                mActivity.runOnUiThread(() -> {
                    mActivity.switchFragment(11);
                    Toast.makeText(mActivity, "提交反馈失败", Toast.LENGTH_SHORT).show();
                });
            }
            // Runs after whichever branch ran, so the caller is notified whether or not submission
            // succeeded.
            mActivity.runOnUiThread(callBack::onResult);
        });
    }

    /**
     * Fetches the user LiveData from the repository and also stores it in the public gkuUser
     * field. When the repository returns null, an empty MutableLiveData is substituted so callers
     * can observe without a null check, though it never receives a value from here.
     */
    public LiveData<GKUUser> getGKUUser() {
        gkuUser = gkuUserRepository.getGKUUser();
        if (gkuUser == null) {
            gkuUser = new MutableLiveData<>();
        }
        return gkuUser;
    }
}

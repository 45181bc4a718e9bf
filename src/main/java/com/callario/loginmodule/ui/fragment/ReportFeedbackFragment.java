/*
 * Lets the user file a problem report with an attached zip of chosen media and the app log, all
 * driven from one fragment. The three dropdowns are chained: product type, then product model,
 * then problem type. Each list comes from a ViewModel LiveData and is split into parallel name and
 * id lists, so a selected name can be turned back into its id when the report is sent. Picking
 * media in the PictureSelector gallery feeds analyticalSelectResults, which zips the files with
 * the log file, uploads the zip and stores the returned attachmentUrl. The send button then needs
 * a user record from the ViewModel, that URL and a selection in all three dropdowns.
 */
package com.callario.loginmodule.ui.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callario.G;
import com.callario.actioncam.ralrovo.util.DataCleanManager;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.actioncam.ralrovo.videoedit.GlideEngine;
import com.callario.loginmodule.CallBack;
import com.callario.loginmodule.db.bean.CloudLanguages;
import com.callario.loginmodule.ui.activity.Report_Feedback_Activity;
import com.callario.loginmodule.ui.adapter.ReportFeedBackAdapter;
import com.callario.loginmodule.ui.model.ReportFeedBackItem;
import com.callario.loginmodule.utils.Constant;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.utils.ZipUtils;
import com.callario.loginmodule.viewmodels.ReportFeedbackViewModel;
import com.callario.xtugo.BuildConfig;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentReportFeedbackBinding;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureContentResolver;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectLimitType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnRecordAudioInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.luck.picture.lib.widget.MediumBoldTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import m.mifan.acase.log.LogEx;

@AndroidEntryPoint
public class ReportFeedbackFragment extends Hilt_ReportFeedbackFragment {
    private static final String TAG = "ReportFeedbackFragment";
    /**
     * Written by the description watcher in initView under the key "problemContent".
     */
    @Inject
    MVUtils mvUtils;
    private FragmentReportFeedbackBinding mBinding;
    private ReportFeedbackViewModel mViewModel;
    /**
     * Keys of ptAndPmMap, copied in iteration order. The product-model listener looks up a key
     * here by the index of the selected product-type name, so this list must stay in the same
     * order as ptNameList.
     */
    private List<Map<String, String>> ptMapList;
    /**
     * Product-type display names, parallel to ptIdList by index. The spinner observer replaces
     * this holder with a new MutableLiveData on each load, so the adapter's own backing list is a
     * different object and is refreshed with clear/addAll.
     */
    private MutableLiveData<List<String>> ptNameList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Server ids for the product types; ptIdList[i] belongs to ptNameList[i].
     */
    private List<String> ptIdList = new ArrayList<>();
    private List<Map<String, String>> problemMapList;
    /**
     * Maps each product-type entry (name to id) to its list of product-model entries. A null or
     * empty map means the data has not been loaded yet, and onDestroyView sets it back to null.
     */
    private Map<Map<String, String>, List<Map<String, String>>> ptAndPmMap;
    private MutableLiveData<List<String>> pmNameList = new MutableLiveData<>(new ArrayList<>());
    private List<String> pmIdList = new ArrayList<>();
    private MutableLiveData<List<String>> problemNameList = new MutableLiveData<>(new ArrayList<>());
    private List<String> problemIdList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast fixes the host activity type; every later toast, runOnUiThread and adapter call
        // uses mActivity.
        mActivity = (Report_Feedback_Activity) getActivity();
        // The ViewModel is scoped to this fragment, so its LiveData and cached lists are dropped
        // when the fragment is destroyed.
        mViewModel = new ViewModelProvider(this).get(ReportFeedbackViewModel.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_feedback, container, false);
        mBinding.setReportFeedbackViewModel(mViewModel);

        // Must run after mBinding and mViewModel are set, because initView wires listeners and
        // observers on both.
        initView();
        return mBinding.getRoot();
    }

    /**
     * Set by the spinners' item-click listeners. isSpPtItemClicked gates the product-model list
     * and isSpPmItemClicked gates the problem-type list; both start false.
     */
    private boolean isSpPtItemClicked = false;
    private boolean isSpPmItemClicked = false;
    /**
     * Wires the three dropdowns in order. Tapping product type loads the type/model map when none
     * is cached. Tapping product model fills its list from that map for the chosen type. Tapping
     * problem type fetches the problem list in requestLanguage.
     */
    private void initSpinner() {
        // Dropdown rows show black text and the closed spinner shows gray bold text. Both
        // overrides build the row through getDropDownView, so both views use the same row layout.
        ArrayAdapter<String> adapterPT = new ArrayAdapter<String>(
                mActivity,
                android.R.layout.simple_spinner_item,
                ptNameList.getValue()
        ) {
            @Override
            public View getDropDownView(int i, View view, ViewGroup viewGroup) {
                View itemView = super.getDropDownView(i, view, viewGroup);
                TextView tv = itemView.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return itemView;
            }

            @Override
            public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
                View itemView = super.getDropDownView(i, view, viewGroup);
                TextView tv = itemView.findViewById(android.R.id.text1);
                tv.setTextColor(Color.GRAY);
                tv.setTypeface(null, Typeface.BOLD);
                return itemView;
            }
        };
        // 设置适配器的下拉列表视图
        adapterPT.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将适配器添加到Spinner控件中
        mBinding.spProductType.setAdapter(adapterPT);
        // spinner 的 item 点击监听
        mBinding.spProductType.setOnItemClickListener((adapterView, view, i, l) -> {
            isSpPtItemClicked = true;
        });
        mBinding.spProductType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap only starts the load and shows a loading indicator; the observer
                // below fills the list when the map arrives. Later taps, with data cached, call
                // performClick on the problem-type spinner.
                if (ptAndPmMap == null || ptAndPmMap.size() == 0) {
                    mViewModel.getPTAndPM(mActivity, getViewLifecycleOwner());
                    showLoading();
                } else {
                    mActivity.runOnUiThread(() -> mBinding.spProblemType.performClick());
                }
                // Clears the flag when set, so a later product-model tap needs a fresh item click
                // on product type.
                if (isSpPtItemClicked) {
                    isSpPtItemClicked = false;
                }
            }
        });

        // 观察数据变化
        mViewModel.getPTAndPMSpinnerMap().observe(getViewLifecycleOwner(), map -> {
            dismissLoading();
            // Clears the old map only when it is non-empty, and the fresh map is assigned right
            // after.
            if (ptAndPmMap != null && ptAndPmMap.size() != 0) {
                ptAndPmMap.clear();
            }
            ptAndPmMap = map;
            ptMapList = new ArrayList<>(ptAndPmMap.keySet());

            // Each key map can carry several entries, and each entry adds one name and one id at
            // the same index. Example: keys [{"A":"11"}, {"B":"12"}] give names ["A","B"] and ids
            // ["11","12"].
            ptNameList = new MutableLiveData<>(new ArrayList<>());
            ptIdList.clear();
            for (Map<String, String> ptMap : ptMapList) {
                for (Map.Entry<String, String> entry : ptMap.entrySet()) {
                    ptNameList.getValue().add(entry.getKey());
                    ptIdList.add(entry.getValue());
                }
            }

            // The new MutableLiveData already holds the list, so this observer receives it as soon
            // as the view lifecycle is active. It copies the names into the adapter and then
            // clicks the problem-type spinner.
            ptNameList.observe(getViewLifecycleOwner(), ptNames -> {
                adapterPT.clear();
                adapterPT.addAll(ptNames);
                adapterPT.notifyDataSetChanged();
                mActivity.runOnUiThread(() -> mBinding.spProblemType.performClick());
            });
        });


        // product model
        ArrayAdapter<String> adapterPM = new ArrayAdapter<String>(
                mActivity,
                android.R.layout.simple_spinner_item,
                pmNameList.getValue()
        ) {
            @Override
            public View getDropDownView(int i, View view, ViewGroup viewGroup) {
                View itemView = super.getDropDownView(i, view, viewGroup);
                TextView tv = itemView.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return itemView;
            }

            @Override
            public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
                View itemView = super.getDropDownView(i, view, viewGroup);
                TextView tv = itemView.findViewById(android.R.id.text1);
                tv.setTextColor(Color.GRAY);
                return itemView;
            }
        };
        // 设置适配器的下拉列表视图
        adapterPM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将适配器添加到Spinner控件中
        mBinding.spProductModel.setAdapter(adapterPM);
        // 添加点击监听
        mBinding.spProductModel.setOnItemClickListener((adapterView, view, i, l) -> {
            isSpPmItemClicked = true;
        });
        // Requires a product-type item click first; otherwise it shows select_product_type_first.
        // It builds the model list for the selected type the same way the type list is built.
        mBinding.spProductModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSpPtItemClicked) {
                    String pt = mBinding.spProductType.getSelectedItem().toString();
                    // indexOf returns the first match, so duplicate type names resolve to the
                    // first one. This index is used into ptMapList, which relies on each key map
                    // carrying exactly one entry so that both lists line up.
                    int ptIndex = ptNameList.getValue().indexOf(pt);
                    List<Map<String, String>> pm = ptAndPmMap.get(ptMapList.get(ptIndex));
                    // A type with no model list in the map shows no_product_model and leaves the
                    // model adapter as it was.
                    if (pm == null) {
                        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, getString(R.string.no_product_model), Toast.LENGTH_SHORT).show());
                    } else {
                        // A new holder plus a new observer replace the list each time; the
                        // observer copies the names into adapterPM when it receives the value.
                        pmNameList = new MutableLiveData<>(new ArrayList<>());
                        pmIdList.clear();
                        for (Map<String, String> map : pm) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                pmNameList.getValue().add(entry.getKey());
                                pmIdList.add(entry.getValue());
                            }
                        }

                        pmNameList.observe(getViewLifecycleOwner(), pmNames -> {
                            adapterPM.clear();
                            adapterPM.addAll(pmNames);
                            adapterPM.notifyDataSetChanged();
                            mActivity.runOnUiThread(() -> mBinding.spProblemType.performClick());
                        });

                    }
                } else {
                    showMsg(getString(R.string.select_product_type_first));
                }
            }
        });

        // problem type
        ArrayAdapter<String> adapterProblem = new ArrayAdapter<String>(
                mActivity,
                android.R.layout.simple_spinner_item,
                problemNameList.getValue()
        ) {
            @Override
            public View getDropDownView(int i, View view, ViewGroup viewGroup) {
                View itemView = super.getDropDownView(i, view, viewGroup);
                TextView tv = itemView.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return itemView;
            }

            @Override
            public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
                View itemView = super.getDropDownView(i, view, viewGroup);
                TextView tv = itemView.findViewById(android.R.id.text1);
                tv.setTextColor(Color.GRAY);
                return itemView;
            }
        };
        // 设置适配器的下拉列表视图
        adapterProblem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将适配器添加到Spinner控件中
        mBinding.spProblemType.setAdapter(adapterProblem);
        // Item clicks on this spinner set no flag, because nothing comes after the problem type.
        mBinding.spProblemType.setOnItemClickListener((adapterView, view, i, l) -> {
        });
        // Requires a product-model item click; otherwise it shows select_product_model_first. The
        // problem list is fetched once, only while problemMapList is null or empty, using
        // requestLanguage from initView.
        mBinding.spProblemType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSpPmItemClicked) {
                    if (problemMapList == null || problemMapList.size() == 0) {
                        mViewModel.getProblemTypes(mActivity, getViewLifecycleOwner(), requestLanguage);
                        showLoading();
                    }
                } else {
                    showMsg(getString(R.string.select_product_model_first));
                }
            }
        });

        // Replaces the cached problem list and rebuilds the parallel name and id lists the same
        // way as for product types.
        mViewModel.getProblemTypeSpinnerList().observe(getViewLifecycleOwner(), list -> {
            dismissLoading();
            // The identity check stops clear() from emptying the very list being delivered when
            // the ViewModel hands back the same instance.
            if (problemMapList != null && problemMapList != list && problemMapList.size() > 0) {
                problemMapList.clear();
            }
            problemMapList = list;
            problemNameList = new MutableLiveData<>(new ArrayList<>());
            problemIdList.clear();
            for (Map<String, String> item : list) {
                for (Map.Entry<String, String> entry : item.entrySet()) {
                    problemNameList.getValue().add(entry.getKey());
                    problemIdList.add(entry.getValue());
                }
            }
            // Fires at once with the freshly built names and copies them into adapterProblem.
            problemNameList.observe(getViewLifecycleOwner(), problemNames -> {
                adapterProblem.clear();
                adapterProblem.addAll(problemNames);
                adapterProblem.notifyDataSetChanged();
                mActivity.runOnUiThread(() -> {
                });
            });
        });
    }


    /**
     * Starts the language lookup, sets up the spinners and the media grid, then wires the
     * description watcher and the send button. The send path reads requestLanguage, attachmentUrl
     * and the id lists filled by those other steps.
     */
    private void initView() {
        mViewModel.getLanguages();
        // Picks the first cloud language whose code contains G.systemLanguage. Example:
        // systemLanguage "en" and codes ["zh-CN","en-US"] give "en-US". With no match, or a null
        // systemLanguage, requestLanguage keeps its previous value, which starts as null.
        mViewModel.localLanguagesFromCloud.observe(getViewLifecycleOwner(), list -> {
            for (CloudLanguages item : list) {
                if (item.getLanCode() != null && G.systemLanguage != null && item.getLanCode().contains(G.systemLanguage)) {
                    requestLanguage = item.getLanCode();
                    break;
                }
            }
            Log.d(TAG, "============requestLanguage: " + requestLanguage);
        });

        // initMediaRecyclerView has to run before any picker callback, because
        // analyticalSelectResults and openGallery read reportFeedBackAdapter.
        initSpinner();
        initMediaRecyclerView();

        // 监听一下 problem description
        mBinding.etProblemDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the description stores false under "problemContent".
                mvUtils.put("problemContent", false);
            }
        });

        // 发送反馈，执行上传
        mBinding.btnSendFeedback.setOnClickListener(view -> {
            // Debounce: a press less than MAX_CLICK_INTERVAL (800 ms) after the last accepted
            // press is ignored. Example: accepted at 1000 ms, a press at 1500 ms (gap 500) is
            // dropped, and one at 1900 ms (gap 900) goes through.
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastClickTime < MAX_CLICK_INTERVAL) {
                return;
            }
            lastClickTime = nowTime;

            // The checks run inside the user observer, so they happen when the user record
            // arrives. Order: user present, attachment uploaded, then all three dropdowns
            // selected.
            mViewModel.getGKUUser().observe(getViewLifecycleOwner(), gkuUser -> {
                if (gkuUser == null) {
                    Toast.makeText(mActivity, getString(R.string.no_user_info), Toast.LENGTH_SHORT).show();
                } else {
                    if (attachmentUrl == null || TextUtils.isEmpty(attachmentUrl)) {
                        Toast.makeText(mActivity, getString(R.string.upload_attachment_failed), Toast.LENGTH_SHORT).show();
                    } else if (mBinding.spProductType.getSelectedItem() == null
                            || mBinding.spProductModel.getSelectedItem() == null
                            || mBinding.spProblemType.getSelectedItem() == null) {
                        // Any of the three dropdowns without a selection leads to the product-type
                        // prompt.
                        showMsg(getString(R.string.select_product_type_first));
                    } else {
                        // The button stays disabled until reportFeedback calls onResult. The
                        // callback then re-enables it 400 ms later, which blocks a second submit
                        // while the first is in flight.
                        mBinding.btnSendFeedback.setEnabled(false);
                        // The app name is the third dot-separated part of the application id,
                        // "xtugo".
                        String userInfo = getString(R.string.phoneInfo) + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + "\n"
                                + getString(R.string.appInfo) + BuildConfig.APPLICATION_ID.split("\\.")[2]
                                + " " + BuildConfig.VERSION_NAME + "\n"
                                + getString(R.string.fillContent) + mBinding.etProblemDes.getText().toString();
                        // Each id is found by looking up the selected name's index in the name
                        // list and reading the id at that index. Example: selected type "B" in
                        // ["A","B"] gives index 1, and ptIdList[1] is sent.
                        mViewModel.reportFeedback(
                                mActivity,
                                gkuUser.getEmail(),
                                gkuUser.getMobile(),
                                ptIdList.get(ptNameList.getValue().indexOf(mBinding.spProductType.getSelectedItem().toString())),
                                pmIdList.get(pmNameList.getValue().indexOf(mBinding.spProductModel.getSelectedItem().toString())),
                                problemIdList.get(problemNameList.getValue().indexOf(mBinding.spProblemType.getSelectedItem().toString())),
                                attachmentUrl,
                                userInfo,
                                requestLanguage,
                                new CallBack() {
                                    @Override
                                    public void onResult() {
                                        mBinding.btnSendFeedback.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mBinding.btnSendFeedback.setEnabled(true);
                                            }
                                        }, 400);
                                    }
                                }
                        );
                    }
                }
            });
        });

    }

    /**
     * Seeds the grid with two fixed trailing entries, an add button and a text entry. Picked media
     * are always placed in front of them, so the add button sits at size-2 and the text at size-1.
     * It also builds the PictureSelector style, language and mime mode used by openGallery and
     * previewMedia.
     */
    private void initMediaRecyclerView() {
        // Clears leftovers so a recreated view starts with exactly the two fixed entries.
        if (reportFeedBackItemList.size() != 0) {
            reportFeedBackItemList.clear();
        }
        reportFeedBackItemList.add(new ReportFeedBackItem(3, "", 0, "", R.drawable.ic_btn_add));
        reportFeedBackItemList.add(new ReportFeedBackItem(0, "", 0, getString(R.string.problem_des_add_text), -1));
        // Four columns, vertical only: horizontal scrolling is turned off and vertical scrolling
        // is left on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // 设置 SpanSizeLookup
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // The last entry, the text entry, spans all 4 columns; every other entry takes one.
            // Example: with 3 media the list has 5 entries, and positions 0 to 3 fill one row
            // while position 4 gets its own full row.
            @Override
            public int getSpanSize(int position) {
                // 判断当前 item 是否为最后一项
                if (position == reportFeedBackItemList.size() - 1) {
                    // 返回最大的 spanSize（即占满整个行）
                    return 4;
                } else {
                    // 其他项的 spanSize 为 1
                    return 1;
                }
            }
        });
        mBinding.rvMediaList.setLayoutManager(gridLayoutManager);
        // Adds 5 dp spacing between the 4 columns, with the edge-spacing flag off.
        mBinding.rvMediaList.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(mActivity, 5), false));
        // The adapter is given reportFeedBackItemList itself; later code edits that data through
        // getData() and calls notify methods directly.
        reportFeedBackAdapter = new ReportFeedBackAdapter(mActivity, reportFeedBackItemList);
        mBinding.rvMediaList.setAdapter(reportFeedBackAdapter);


        // No video player engine is set; the picker and preview both receive null.
        imageEngine = GlideEngine.createGlideEngine();
        videoPlayerEngine = null;
        // One style object is shared by the gallery and the preview, so changes here apply to both
        // screens.
        selectorStyle = new PictureSelectorStyle();
        // Titlebar Style
        TitleBarStyle numberTitleBarStyle = new TitleBarStyle();
        numberTitleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));
        numberTitleBarStyle.setTitleDrawableRightResource(R.drawable.icon_arrow_down);
        numberTitleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        numberTitleBarStyle.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_black));
        numberTitleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));
        numberTitleBarStyle.setDisplayTitleBarLine(true);
        // NumberBottomNavBar Style
        BottomNavBarStyle numberBottomNavBarStyle = new BottomNavBarStyle();
        // The first setBottomPreviewSelectTextColor call is overwritten by the one a few lines
        // below, so the latter color is the one that applies.
        numberBottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"));
        numberBottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));
        numberBottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_9b));
        numberBottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_fa632d));
        numberBottomNavBarStyle.setCompleteCountTips(false);
        numberBottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));
        numberBottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));

        // NumberSelected Style
        SelectMainStyle numberSelectMainStyle = new SelectMainStyle();
        numberSelectMainStyle.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));
        numberSelectMainStyle.setDarkStatusBarBlack(true);
        numberSelectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_9b));
        numberSelectMainStyle.setSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_fa632d));
        numberSelectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        numberSelectMainStyle.setSelectText(R.string.ps_done_front_num);
        numberSelectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));

        selectorStyle.setTitleBarStyle(numberTitleBarStyle);
        selectorStyle.setBottomBarStyle(numberBottomNavBarStyle);
        selectorStyle.setSelectMainStyle(numberSelectMainStyle);
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);

        // The picker follows the system language, and ofAll lets it list images, videos and audio
        // together.
        language = LanguageConfig.SYSTEM_LANGUAGE;
        // 图片选择模式 选择所有文件（包括图片、视频、音频等）
        chooseMode = SelectMimeType.ofAll();
        // item点击事件监听
        reportFeedBackAdapter.setOnItemClickListener(new ReportFeedBackAdapter.OnItemClickListener() {

            @Override
            public void onMediaBackgroundClick(int pos) {
                // size-2 is the add button and opens the gallery; any other position is passed to
                // previewMedia as the preview index.
                if (pos == reportFeedBackItemList.size() - 2){
                    // 打开相册
                    openGallery();
                }else{
                    // 预览
                    previewMedia(pos);
                }
            }

            @Override
            public void onDeleteClick(int pos) {

            }
        });

    }


    /**
     * Set only by the upload observer in analyticalSelectResults. Sending is refused while it is
     * null or empty.
     */
    private String attachmentUrl;
    private String requestLanguage;
    private static final long MAX_CLICK_INTERVAL = 800;
    private long lastClickTime = 0;
    private Report_Feedback_Activity mActivity;
    private int language;
    private int chooseMode;
    /**
     * Picker limits: up to 9 items in total, of which at most 5 may be videos.
     */
    private int maxSelectNum = 9;
    private int maxSelectVideoNum = 5;
    /**
     * Starts as CALLBACK_RESULT, so forSelectResult uses MeOnResultCallbackListener unless this is
     * changed.
     */
    private int resultMode = Constant.CALLBACK_RESULT;
    private ImageEngine imageEngine;
    private VideoPlayerEngine videoPlayerEngine;
    private PictureSelectorStyle selectorStyle;
    /**
     * Picked media come first, then the add button and the text entry; positions 0 to size-3 are
     * media.
     */
    private ArrayList<ReportFeedBackItem> reportFeedBackItemList = new ArrayList<>();
    private ReportFeedBackAdapter reportFeedBackAdapter;
    /**
     * Registered in onCreate and used by forSelectResult only for result modes other than the two
     * named constants.
     */
    private ActivityResultLauncher<Intent> launcherResult;


    /**
     * 目的界面销毁，清空数据
     */
    @Override
    public void onDestroyView() {
        // Drops the cached type/model map, so a recreated view finds it null and fetches it again
        // on the first tap.
        super.onDestroyView();
        if (ptAndPmMap != null) {
            ptAndPmMap.clear();
            ptAndPmMap = null;
        }
    }

    /**
     * 创建
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Result launchers must be registered while the fragment is being created; registering
        // after it reaches STARTED throws, so this cannot be moved into a click handler.
        launcherResult = createActivityResultLauncher();

    }

    /**
     * 注册结果回调。
     * 使用 Activity Result API 的 registerForActivityResult 方法来注册，并处理返回的结果
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        // RESULT_OK unpacks the picked media from the result intent and sends them through the
        // same analyticalSelectResults path as the callback mode. A cancel is only logged.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        int resultCode = result.getResultCode();
                        if (resultCode == Activity.RESULT_OK) {
                            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                            analyticalSelectResults(selectList);
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            Log.d(TAG, "onActivityResult PictureSelector Cancel");
                        }
                    }
                });
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Passes the media already in the grid (all but the two trailing entries) as preselected
        // data, so the user sees the current picks checked.
        PictureSelectionModel model = null;
        List<ReportFeedBackItem> items = new ArrayList<>();
        for (int i = 0; i < reportFeedBackAdapter.getData().size() - 2; i++) {
            items.add(reportFeedBackAdapter.getData().get(i));
        }
        // Sets up multiple selection with the shared style, the sandbox copy engine, the custom
        // permission and limit listeners, and the 9/5 caps. Cropping and compression engines are
        // explicitly null.
        model = PictureSelector.create(this)
                .openGallery(chooseMode)
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setVideoPlayerEngine(videoPlayerEngine)
                .setCropEngine((CropFileEngine) null)
                .setCompressEngine((CompressFileEngine) null)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setCameraInterceptListener(null)
                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener())
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                .setEditMediaInterceptListener(null)
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setPreviewInterceptListener(null)
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setAddBitmapWatermarkListener(null)
                .setVideoThumbnailListener(null)
                .isAutoVideoPlay(true)
                .isLoopAutoVideoPlay(true)
                .isUseSystemVideoPlayer(false)
                .isPageSyncAlbumCount(true)
                .setCustomLoadingListener(null)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    // Returns false for every item.
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        return false;
                    }
                })
                .setInjectLayoutResourceListener(null)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setLanguage(language)
                .setQuerySortOrder("date_modified DESC")
                .setOutputCameraDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .setOutputAudioDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .setQuerySandboxDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .isDisplayTimeAxis(true)
                .isOnlyObtainSandboxDir(false)
                .isPageStrategy(true)
                .isOriginalControl(true)
                .isDisplayCamera(true)
                .isOpenClickSound(true)
                .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(true)
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isPreviewAudio(false)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    // Scales a grid cell from 1 to 1.12 on select and back from 1.12 to 1 on
                    // deselect, on both axes, over 350 ms.
                    @Override
                    public void onSelectItemAnim(View contentView, boolean isSelected) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", isSelected ? 1F : 1.12f, isSelected ? 1.12f : 1F);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1F);
                        animatorSet.playTogether(scaleX, scaleY);
                        animatorSet.setDuration(350);
                        animatorSet.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    // Returns the animation's duration so the picker knows how long the selection
                    // animation lasts.
                    @Override
                    public long onSelectAnim(View selectorView) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(),
                                R.anim.ps_anim_modal_in);
                        selectorView.startAnimation(animation);
                        return animation.getDuration();
                    }
                })
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true) // SelectModeConfig.SINGLE 为true
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectVideoNum)
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                .setSelectedData(new ArrayList<>(items))
                .isGif(true)
        ;
        // Result delivery depends on resultMode.
        forSelectResult(model);

    }

    /**
     * 根据不同api 执行不同的结果回调。
     */
    private void forSelectResult(PictureSelectionModel model) {
        // ACTIVITY_RESULT uses the request-code path, CALLBACK_RESULT uses
        // MeOnResultCallbackListener, and any other value uses the launcher registered in
        // onCreate.
        switch (resultMode) {
            case Constant.ACTIVITY_RESULT:
                model.forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case Constant.CALLBACK_RESULT:
                model.forResult(new MeOnResultCallbackListener());
                break;
            default:
                model.forResult(launcherResult);
                break;
        }
    }

    /**
     * Fills in missing sizes, logs each item, copies all picked files plus the log file into a new
     * cache folder and zips it. It then uploads the zip after a one-second delay and rebuilds the
     * grid with the new picks. Any failure while copying or zipping shows upload_attachment_failed
     * and stops before the upload and the grid update.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // Sizes are read from the file only when width or height is 0, and only for image or
            // video mime types; audio keeps its reported size.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getContext(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            Log.d(TAG, "文件名: " + media.getFileName());
            Log.d(TAG, "是否压缩:" + media.isCompressed());
            Log.d(TAG, "压缩:" + media.getCompressPath());
            Log.d(TAG, "初始路径:" + media.getPath());
            Log.d(TAG, "绝对路径:" + media.getRealPath());
            Log.d(TAG, "是否裁剪:" + media.isCut());
            Log.d(TAG, "裁剪路径:" + media.getCutPath());
            Log.d(TAG, "是否开启原图:" + media.isOriginal());
            Log.d(TAG, "原图路径:" + media.getOriginalPath());
            Log.d(TAG, "沙盒路径:" + media.getSandboxPath());
            Log.d(TAG, "水印路径:" + media.getWatermarkPath());
            Log.d(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
            Log.d(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.d(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.d(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            Log.d(TAG, "文件时长: " + media.getDuration());
        }

        // 复制所选文件和日志文件并压缩
        File uploadZip = null;
        try {
            // result.get(0) sits inside the try, so an empty result throws, ends in the catch and
            // shows the failure toast. Both branches build the same folder named uploadZip_ plus
            // the current millis.
            if (result.get(0).getSandboxPath() == null) {
                uploadZip = new File(FileUtils.getExternalCacheDirectory(), "uploadZip_" + System.currentTimeMillis());
                if (!uploadZip.exists()) {
                    uploadZip.mkdirs();
                }
                for (LocalMedia file : result) {
                    File source = new File(file.getRealPath());
                    FileUtils.copyFile(source, new File(uploadZip, source.getName()));
                }
                // The current log file goes into the same folder, so each uploaded zip holds the
                // picked media together with the log.
                FileUtils.copyFile(LogEx.INSTANCE.getLogFile(null), new File(uploadZip, LogEx.INSTANCE.getLogFile(null).getName()));
                // The zip is written next to the folder, at the same path plus ".zip"; the upload
                // step rebuilds that path.
                ZipUtils.zipFile(uploadZip.getAbsolutePath(), uploadZip.getAbsolutePath() + ".zip");
            } else {
                uploadZip = new File(FileUtils.getExternalCacheDirectory(), "uploadZip_" + System.currentTimeMillis());
                if (!uploadZip.exists()) {
                    uploadZip.mkdirs();
                }
                for (LocalMedia file : result) {
                    File source = new File(file.getRealPath());
                    FileUtils.copyFile(source, new File(uploadZip, source.getName()));
                }
                FileUtils.copyFile(LogEx.INSTANCE.getLogFile(null), new File(uploadZip, LogEx.INSTANCE.getLogFile(null).getName()));
                ZipUtils.zipFile(uploadZip.getAbsolutePath(), uploadZip.getAbsolutePath() + ".zip");
            }
        }catch (Exception e){
            // A failed copy or zip leaves the loading indicator hidden, the old grid in place and
            // attachmentUrl unchanged.
            Log.e(TAG, "analyticalSelectResults: " + e);
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, getString(R.string.upload_attachment_failed), Toast.LENGTH_SHORT).show());
            return;
        }


        // The loading indicator stays up until the attachment URL observer fires.
        showLoading();
        File finalUploadZip = uploadZip;
        // The upload runs after 1000 ms. If the view is gone by then it is skipped, because
        // getViewLifecycleOwner would throw without a view.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 文件上传
                if (getView() == null) {
                    return;
                }
                File zipFileTempLocation = null;
                // Both branches point at the zip made above, at the folder path plus ".zip".
                if (result.get(0).getSandboxPath() == null && finalUploadZip != null) {
                    zipFileTempLocation = new File(finalUploadZip.getAbsolutePath() + ".zip");

                } else {
                    zipFileTempLocation = new File(finalUploadZip.getAbsolutePath() + ".zip");
                }
                // The upload result comes back through getAttachmentUrl. The observer stores it,
                // shows it as a toast, then deletes the zip and its source folder.
                mViewModel.uploadAttachment(mActivity, getViewLifecycleOwner(), zipFileTempLocation);
                File finalZipFile = zipFileTempLocation;
                mViewModel.getAttachmentUrl().observe(getViewLifecycleOwner(), s -> {
                    attachmentUrl = s;
                    dismissLoading();
                    Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "onUriToFileAsyncTransform: " + s);
                    try {
                        finalZipFile.delete();
                        DataCleanManager.deleteFolderFile(finalUploadZip.getAbsolutePath(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }, 1000);

        // Removes the copy folder the sandbox engine reported for the first item, since the zip
        // already holds the files.
        DataCleanManager.deleteFolderFile(result.get(0).getSandboxPath(), true);
        // Rebuilds the grid: every old media entry is dropped, the new picks go first and the two
        // trailing entries are put back last. A new pick therefore replaces the earlier picks
        // instead of adding to them.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 先删除列表中除了最后两项的数据
                int deleteItemCount = reportFeedBackAdapter.getData().size();
                // Tells the adapter that every row was removed before the data list is changed.
                reportFeedBackAdapter.notifyItemRangeRemoved(0, deleteItemCount);
                List<ReportFeedBackItem> addItems = new ArrayList<>();
                // 先把最后两项数据存起来
                addItems.add(reportFeedBackAdapter.getData().get(deleteItemCount - 2));
                // Keeps the add button and the text entry, which are always the last two entries.
                addItems.add(reportFeedBackAdapter.getData().get(deleteItemCount - 1));
                // 清除掉列表的数据
                reportFeedBackAdapter.getData().clear();
                // 将选择的数据放在最前面
                List<ReportFeedBackItem> objAddFirstItems = new ArrayList<>();
                for (LocalMedia item : result) {
                    ReportFeedBackItem reportFeedBackItem = new ReportFeedBackItem(PictureMimeType.getMimeType(item.getMimeType()),
                            item.getPath(), item.getDuration(), "", -1);
                    reportFeedBackItem.setMimeType(item.getMimeType());
                    objAddFirstItems.add(reportFeedBackItem);
                }
                reportFeedBackAdapter.getData().addAll(objAddFirstItems);
                reportFeedBackAdapter.getData().addAll(addItems);

                // Announces the whole rebuilt list as inserted, matching the full removal above.
                reportFeedBackAdapter.notifyItemRangeInserted(0, reportFeedBackAdapter.getData().size());
            }
        });

    }

    /**
     * 自定义沙盒示例
     */
    private class MeSandboxFileEngine implements UriToFileTransformEngine {

        /**
         * Copies each picked source into <app
         * data>/uploadFile/UploadFile_<manufacturer>_<model>_<release>_<app id part>_<version>/
         * under the name IMG_ or VID_ plus a yyyyMMdd-HHmmss stamp plus the original name. The
         * callback receives that folder, not the file, so every item in one pick shares one folder
         * that analyticalSelectResults can delete as a whole.
         */
        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                // The original name is whatever follows the last '/' of the resolved path; for
                // ".../DCIM/a.jpg" it is "a.jpg".
                String externalPath = PictureFileUtils.getPath(context, Uri.parse(srcPath));
                String originalFileName = externalPath.substring(externalPath.lastIndexOf("/") + 1);
                File rootDir = new File(getLocalDataPath(context), "uploadFile/");
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
                String format = simpleDateFormat.format(date);
                // Uses the third dot-separated part of the application id, the same value the
                // feedback text uses.
                String[] split = BuildConfig.APPLICATION_ID.split("\\.");
                File file = new File(rootDir, "UploadFile_" + Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE + "_" +
                        split[2] + "_" + BuildConfig.VERSION_NAME + "/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Only video mime types get the VID_ prefix; images, audio and anything else keep
                // IMG_.
                String newFileName = "IMG_";
                if (PictureMimeType.isHasVideo(mineType)) {
                    newFileName = "VID_";
                }
                File newFile = new File(file, newFileName + format + "_" + originalFileName);
                try {
                    InputStream inputStream;
                    if (PictureMimeType.isContent(srcPath)) {
                        inputStream = PictureContentResolver.openInputStream(context, Uri.parse(srcPath));
                    } else {
                        inputStream = new FileInputStream(srcPath);
                    }
                    PictureFileUtils.writeFileFromIS(inputStream, new FileOutputStream(newFile.getPath()));

                } catch (Exception e) {
                    Log.e(TAG, "onUriToFileAsyncTransform: " + e);
                }
                // Reached whether or not the copy succeeded, since the catch above only logs.
                call.onCallback(srcPath, file.getPath());
            }
        }

        /**
         * 应用私有数据目录
         */
        private File getLocalDataPath(Context context) {
            // Uses the app's external files folder when external storage is mounted, and the
            // internal files folder otherwise.
            File file;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = context.getExternalFilesDir("");
                if (!file.exists()) {
                    file.mkdirs();
                }
            } else {
                file = context.getFilesDir();
            }
            return file;
        }

    }

    /**
     * Shows a custom toast for the image, video and audio minimum-count limits, built from the
     * configured minimum and a unit string. It returns true for those three cases and false for
     * all other limit types, which leaves them to the picker.
     */
    private static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {
        @Override
        public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig
                config, int limitType) {
            if (limitType == SelectLimitType.SELECT_MIN_SELECT_LIMIT) {
                ToastUtils.showToast(context, context.getString(R.string.image_lower_limit) + config.minSelectNum + context.getString(R.string.image_unit));
                return true;
            } else if (limitType == SelectLimitType.SELECT_MIN_VIDEO_SELECT_LIMIT) {
                ToastUtils.showToast(context, context.getString(R.string.video_lower_limit) + config.minVideoSelectNum + context.getString(R.string.video_unit));
                return true;
            } else if (limitType == SelectLimitType.SELECT_MIN_AUDIO_SELECT_LIMIT) {
                ToastUtils.showToast(context, context.getString(R.string.audio_lower_limit) + config.minAudioSelectNum + context.getString(R.string.audio_unit));
                return true;
            }
            return false;
        }
    }

    /**
     * Records audio straight away when RECORD_AUDIO is already granted. Otherwise it shows the
     * explanation overlay while asking for the permission and removes the overlay on either
     * answer, starting the recorder only on grant.
     */
    private static class MeOnRecordAudioInterceptListener implements OnRecordAudioInterceptListener {
        @Override
        public void onRecordAudio(Fragment fragment, int requestCode) {
            String[] permissionArray = new String[]{Manifest.permission.RECORD_AUDIO};
            // Stays false, so addPermissionDescription uses its ConstraintLayout placement.
            boolean isHasSimpleXCamera = false;
            // Permission denied, request permission event
            if (PermissionChecker.isCheckSelfPermission(fragment.getContext(), permissionArray)) {
                startRecordSoundAction(fragment, requestCode);
            } else {
                addPermissionDescription(isHasSimpleXCamera, ((ViewGroup) fragment.requireView()), permissionArray);
                PermissionChecker.getInstance().requestPermissions(fragment, new String[]{Manifest.permission.RECORD_AUDIO},
                        new PermissionResultCallback() {
                            @Override
                            public void onGranted() {
                                removePermissionDescription(((ViewGroup) fragment.requireView()));
                                startRecordSoundAction(fragment, requestCode);
                            }

                            @Override
                            public void onDenied() {
                                removePermissionDescription(((ViewGroup) fragment.requireView()));
                            }
                        });
            }
        }
    }

    /**
     * Starts the system sound recorder for a result with the picker's request code, or shows
     * no_audio_component when no activity handles the intent.
     */
    private static void startRecordSoundAction(Fragment fragment, int requestCode) {
        Intent recorderIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        if (recorderIntent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
            fragment.startActivityForResult(recorderIntent, requestCode);
        } else {
            ToastUtils.showToast(fragment.getContext(), fragment.getString(R.string.no_audio_component));
        }
    }

    /**
     * 录音、相机、读取/写入外部储存器权限说明事件
     */
    private static class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {
        /**
         * Shows the explanation overlay when the fragment's root is a ViewGroup and removes it on
         * dismiss; the fixed tag lets remove find the view that add inserted.
         */
        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            View rootView = fragment.requireView();
            boolean isHasSimpleXCamera = false;
            if (rootView instanceof ViewGroup) {
                addPermissionDescription(isHasSimpleXCamera, (ViewGroup) rootView, permissionArray);
            }
        }

        @Override
        public void onDismiss(Fragment fragment) {
            removePermissionDescription(((ViewGroup) fragment.requireView()));
        }
    }

    /**
     * 添加一个简单的权限说明文描述
     *
     * @param isHasSimpleXCamera SimpleXFragment profile
     * @param container          根容器
     * @param permissionArray    所申请的权限
     */
    private static void addPermissionDescription(boolean isHasSimpleXCamera, ViewGroup container, String[] permissionArray) {
        // Only permissionArray[0] decides the text: camera, record audio, or storage for anything
        // else. So the array must hold at least one entry.
        String permissionDescription = "";
        final Context context = container.getContext();
        int padding = DensityUtil.dip2px(context, 10);
        int topBottomPadding = DensityUtil.dip2px(context, 15);
        MediumBoldTextView explainView = new MediumBoldTextView(context);
        explainView.setTag("TAG_EXPLAIN_VIEW");
        explainView.setTextSize(14);
        explainView.setTextColor(Color.parseColor("#333333"));
        explainView.setPadding(padding, topBottomPadding, padding, topBottomPadding);
        // Each text holds one '\n'. The headline before it gets a 16 dp size and a dark color, and
        // the rest keeps the view's 14 sp size.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            String cameraCopywriting = "相机权限使用说明";
            permissionDescription = cameraCopywriting + "\n用户app用于拍照/录视频";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            String audioCopywriting;
            if (isHasSimpleXCamera) {
                audioCopywriting = "麦克风权限使用说明";
                permissionDescription = audioCopywriting + "\n用户app用于录视频时采集声音";
            } else {
                audioCopywriting = "录音权限使用说明";
                permissionDescription = audioCopywriting + "\n用户app用于采集声音";
            }
        } else {
            String storageCopywriting = "存储权限使用说明";
            permissionDescription = storageCopywriting + "\n用户app写入/下载/保存/读取/修改/删除图片、视频、文件等信息";
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(permissionDescription);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(container.getContext(), 16)), 0, permissionDescription.indexOf("\n"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, permissionDescription.indexOf("\n"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        explainView.setText(spannableString);
        explainView.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.ps_demo_permission_desc_bg));
        // With the flag true the view is placed for a RelativeLayout below the status bar.
        // Otherwise it is constrained below the view with id title_bar and to the parent's left
        // edge, with 10 dp side margins in both cases.
        if (isHasSimpleXCamera) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.getStatusBarHeight(container.getContext());
            params.leftMargin = padding;
            params.rightMargin = padding;
            container.addView(explainView, params);
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.topToBottom = R.id.title_bar;
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftMargin = padding;
            params.rightMargin = padding;
            container.addView(explainView, params);
        }
    }

    /**
     * remove permission description
     *
     * @param container Root containers
     */
    private static void removePermissionDescription(ViewGroup container) {
        // Finds the overlay through the same "TAG_EXPLAIN_VIEW" tag set in
        // addPermissionDescription.
        View explainView = container.findViewWithTag("TAG_EXPLAIN_VIEW");
        container.removeView(explainView);
    }

    /**
     * When a permission is refused, shows a dialog whose message depends on the first requested
     * permission. Its button opens the app's settings screen with the same request code and then
     * closes the dialog.
     */
    private static class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {
        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
            String msg;
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                msg = "缺少相机权限\n可能会导致不能使用摄像头功能";
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                msg = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
            } else {
                msg = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
            }
            RemindDialog dialog = RemindDialog.buildDialog(fragment.getContext(), msg);
            dialog.setButtonText("去设置");
            dialog.setButtonTextColor(0XFF7D7DFF);
            dialog.setContentTextColor(0XFF333333);
            dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionUtil.goIntentSetting(fragment, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * Previews only the media entries (all but the last two), starting at the tapped position,
     * which is also an index into that list. The boolean argument enables deletion, which comes
     * back through MyExternalPreviewEventListener.
     */
    private void previewMedia(int index) {
        List<ReportFeedBackItem> items = new ArrayList<>();
        for (int i = 0; i < reportFeedBackAdapter.getData().size() - 2; i++) {
            items.add(reportFeedBackAdapter.getData().get(i));
        }
        PictureSelector.create(mActivity)
                .openPreview()
                .setImageEngine(imageEngine)
                .setVideoPlayerEngine(videoPlayerEngine)
                .isUseSystemVideoPlayer(false)
                .setSelectorUIStyle(selectorStyle)
                .setLanguage(language)
                .isAutoVideoPlay(true)
                .isVideoPauseResumePlay(true)
                .isLoopAutoVideoPlay(true)
                .isPreviewFullScreenMode(true)
                .setCustomLoadingListener(null)
                .isPreviewZoomEffect(true, mBinding.rvMediaList)
                .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                    @Override
                    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onDestroy(Fragment fragment) {
                    }
                })
                .setInjectLayoutResourceListener((context, resourceSource) -> 0)
                .setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                .setInjectActivityPreviewFragment(() -> null)
                .startActivityPreview(index, true, new ArrayList<>(items));

    }

    /**
     * A delete in preview removes the same position from the grid. That works because the preview
     * list is the grid's leading media entries in the same order.
     */
    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            reportFeedBackAdapter.remove(position);
            reportFeedBackAdapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    /**
     * Both path helpers create their folder under the app's external files folder when it is
     * missing, and return it with a trailing separator. Since chooseMode is ofAll, openGallery
     * always picks the "Sandbox" folder.
     */
    private String getSandboxAudioOutputPath() {
        File rootDir = getContext().getExternalFilesDir("");
        File sandboxRoot = new File(rootDir.getAbsolutePath(), "Sound");
        if (!sandboxRoot.exists()) {
            sandboxRoot.mkdirs();
        }
        return sandboxRoot.getAbsolutePath() + File.separator;
    }

    /**
     * return CameraOutputPath
     */
    private String getSandboxCameraOutputPath() {
        File rootDir = getContext().getExternalFilesDir("");
        File sandboxRoot = new File(rootDir.getAbsolutePath(), "Sandbox");
        if (!sandboxRoot.exists()) {
            sandboxRoot.mkdirs();
        }
        return sandboxRoot.getAbsolutePath() + File.separator;
    }

    /**
     * Callback-mode result handler: a pick goes through the same analyticalSelectResults path as
     * the launcher, and a cancel is only logged.
     */
    private class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "PictureSelector Cancel");
        }
    }
}

/*
 * Collects a user's problem report and hands it to another app as a send intent. Text watchers
 * copy the two input fields into string fields, and the radio buttons set contactType. The submit
 * click validates those copies before it builds the message. The message joins camera details
 * (when any are stored locally), phone and app details, the issue type passed in by the launching
 * intent, the description and the contact. The newest file in the app's CrashLog directory is
 * attached through a FileProvider, and validation or launch failures are shown as toasts posted to
 * a handler.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.xtugo.BuildConfig;
import com.callario.xtugo.R;

import java.io.File;

/**
 * 问题描述
 */
public class QuestionDescription extends AppCompatActivity {
    /**
     * ButterKnife assigns these view fields in onCreate; they stay null until bind runs.
     */
    @BindView(R.id.detail_content)
    EditText detailContent;
    /**
     * Copy of the description text, kept in sync by a watcher. It stays null until the user first
     * edits the field, and the submit check treats null the same as empty.
     */
    private String detailContentText;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio_email)
    RadioButton radioEmail;
    @BindView(R.id.radio_phone)
    RadioButton radioPhone;
    @BindView(R.id.remain_contact_details)
    EditText remainContactDetails;
    @BindView(R.id.submit)
    Button submitButton;
    @BindView(R.id.iv_back_question_select)
    ImageView ivBack;
    @BindView(R.id.layout_title_question_select)
    TextView title;
    /**
     * Holds the localized label of the chosen channel. Submit compares it with the feedbackByEmail
     * string to decide whether to validate an email or a phone number, and the label is also
     * printed in the report.
     */
    private String contactType;//联系方式
    /**
     * Copy of the contact field, null until it is edited; both validators return false for null or
     * empty input.
     */
    private String remainContactText;
    /**
     * Created on the thread that runs onCreate, so posted toasts run on that thread after the
     * current click handler returns.
     */
    private Handler mHandler;
    /**
     * Value of the "issueName" extra. If the launching intent lacks it, this is null and string
     * concatenation writes "null" into the report.
     */
    private String issueType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_question_description);
        //注入黄油刀
        ButterKnife.bind(this);
        mHandler = new Handler(Looper.myLooper());
        /**
         * 监听详细问题描述的变化
         */
        detailContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field instead of using s, so the cached copy always matches the
                // current content.
                detailContentText = detailContent.getText().toString();
            }
        });
        /**
         * 监听剩余联系方式的变化
         */
        remainContactDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                remainContactText = remainContactDetails.getText().toString();
            }
        });
        /**
         * 设置标题的显示
         */
        title.setText(getResources().getText(R.string.fillQuestion));
        /**
         * 设置默认的问题反馈方式为email
         */
        radioGroup.check(R.id.radio_email);
        // Email was just checked in the group, so this picks the email label; the conditional
        // keeps the field consistent with whichever button is checked.
        contactType = radioEmail.isChecked() ? getResources().getString(R.string.feedbackByEmail) : getResources().getString(R.string.feedbackByPhone);
        /**
         * 判断当前的系统语言，如果不是中文，则取消掉手机的选项
         */
        if (!TextUtils.equals(G.systemLanguage, "CN")) {
            // With the phone option hidden, email is the only selectable channel, since it was
            // checked above.
            radioPhone.setVisibility(View.GONE);
        }
        /**
         * 接收到传过来的问题类型
         */
        issueType = getIntent().getStringExtra("issueName");

        /**
         * 返回键
         */
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow just closes this screen and keeps no draft.
                finish();
            }
        });
        /**
         * 提交问题反馈
         */
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否满足提交条件
                Boolean isSatisfyConditions = true;
                //判断是否填写了问题描述，如果是空的，不能提交
                if (detailContentText == null ? true : detailContentText.isEmpty()) {
                    // An empty description blocks submission before the contact is checked, so a
                    // click shows at most one toast.
                    isSatisfyConditions = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(QuestionDescription.this, getResources().getText(R.string.contentEmpty), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // The channel is decided by comparing label strings, so this depends on
                    // contactType having been set from the same resources.
                    if (contactType.equals(getResources().getString(R.string.feedbackByEmail))) { //说明问题反馈方式是邮箱
                        if (!isEmail(remainContactText)) {
                            isSatisfyConditions = false;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(QuestionDescription.this, getResources().getText(R.string.emailError), Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    } else { //说明问题反馈方式是手机
                        // Phone path: "13812345678" passes, while a number starting with "12", or
                        // one with only ten digits, fails.
                        if (!isPhone(remainContactText)) {
                            isSatisfyConditions = false;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(QuestionDescription.this, getResources().getText(R.string.phoneError), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
                //调用发送邮件的方法
                if (isSatisfyConditions == true) {
                    // Reached only when every check passed; otherwise the click ends after posting
                    // its toast.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    //获取到最新的日志文件
                    File file = new File(getExternalFilesDir("").toString() + File.separator + "CrashLog");
                    // Fallback used when the CrashLog directory is missing or empty; it is still
                    // passed to the FileProvider call below.
                    File latestLogFile = new File("");
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null && files.length > 0) {
                            // Takes the most recently modified entry.
                            latestLogFile = files[0];
                            // Keeps the entry with the greatest lastModified, and on a tie the
                            // earlier entry in the listing stays. For example, times 100, 300, 300
                            // select the second file.
                            for (File f : files) {
                                if (f.lastModified() > latestLogFile.lastModified()) {
                                    latestLogFile = f;
                                }
                            }
                        }
                    }
                    String[] addressee;
                    // Recipients depend on the value of CameraParameters.CURRENT_APP_TYPE.
                    if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
                        addressee = new String[]{"support@camera-one.example", "staff@camera-one.example"};  //收件人的邮箱地址，可以设置多个
                    } else {
                        addressee = new String[]{"techsupport@camera-two.example"};
                    }
                    String emailSubject = getResources().getString(R.string.questionFeedback);//邮件主题
                    //问题反馈的信息，包括当前设备信息、APP信息、问题反馈类型、邮箱类型、反馈详细内容、备注的联系方式
                    String questionReportInfo;
                    // Camera details come from the stored CameraInfors; when none are stored, the
                    // report omits the camera line.
                    CameraInforLocalDataUtils cameraInforLocalDataUtils = CameraInforLocalDataUtils.getInstance();
                    CameraInfors cameraInfors = cameraInforLocalDataUtils.getCameraInfors();
                    if (cameraInfors != null) {
                        String cameraName = cameraInfors.getName();
                        // Splits the software version at its last dot: "V1.2.3" gives "V1.2" here
                        // and "3" in cameraVersion. With no dot, this part is empty and
                        // cameraVersion holds the whole string.
                        String softVersion = cameraInfors.getSoftversion().lastIndexOf(".") < 0 ? "" : cameraInfors.getSoftversion().substring(0, cameraInfors.getSoftversion().lastIndexOf("."));
                        String cameraVersion = cameraInfors.getSoftversion().substring(cameraInfors.getSoftversion().lastIndexOf(".") + 1);
                        // Index [2] takes the third dot-separated part of the application id, so
                        // "a.b.c" gives "c"; an id with fewer than three parts would throw.
                        questionReportInfo = getResources().getString(R.string.cameraInfo) + cameraName + " " + softVersion + " " + cameraVersion + "\n" +
                                getResources().getString(R.string.phoneInfo) + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE + "\n" +
                                getResources().getString(R.string.appInfo) + BuildConfig.APPLICATION_ID.split("\\.")[2] + " " + BuildConfig.VERSION_NAME + "\n" +
                                getResources().getString(R.string.questionContent) + issueType + "\n" +
                                getResources().getString(R.string.fillContent) + detailContentText + "\n" +
                                getResources().getString(R.string.remainContact) + contactType + "：" + remainContactText;
                    } else {
                        // Same report as above, minus the camera line.
                        questionReportInfo = getResources().getString(R.string.phoneInfo) + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE + "\n" +
                                getResources().getString(R.string.appInfo) + BuildConfig.APPLICATION_ID.split("\\.")[2] + " " + BuildConfig.VERSION_NAME + "\n" +
                                getResources().getString(R.string.questionContent) + issueType + "\n" +
                                getResources().getString(R.string.fillContent) + detailContentText + "\n" +
                                getResources().getString(R.string.remainContact) + contactType + "：" + remainContactText;
                    }
                    intent.setType("application/octet-stream");
                    intent.putExtra(Intent.EXTRA_EMAIL, addressee);
                    intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                    intent.putExtra(Intent.EXTRA_TEXT, questionReportInfo);
                    Uri uri = null;
                    //添加附件，附件为日志文件
                    try {
                        // The authority is the package name plus ".FileProvider" and must match
                        // the provider the app declares. If the call throws, for example for a
                        // file outside the provider's configured paths, a toast is posted and uri
                        // stays null.
                        uri = FileProvider.getUriForFile(QuestionDescription.this, getPackageName() + ".FileProvider", latestLogFile);
                    } catch (Exception e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The caught exception's text is appended to the localized
                                // crashError message.
                                Toast.makeText(QuestionDescription.this, getResources().getString(R.string.crashError) + e, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // Added even when uri is null, so the send still goes ahead without an
                    // attachment.
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    try {
                        // Throws if no installed app handles the intent; the catch turns that into
                        // a toast instead of a crash.
                        startActivity(intent);
                    } catch (Exception e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(QuestionDescription.this, "无法打开系统邮箱，请检查是否已安装？遇到的问题是：" +
                                        e, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 设置默认的联系方式
     *
     * @param view
     */

    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            // Acts only when the clicked button ends up checked, so contactType always names a
            // checked option.
            case R.id.radio_email:
                if (checked) {
                    contactType = getResources().getString(R.string.feedbackByEmail);
                }
                break;
            case R.id.radio_phone:
                if (checked) {
                    contactType = getResources().getString(R.string.feedbackByPhone);
                }
                break;
        }
    }

    /**
     * Accepts exactly eleven digits: a 1, then 3, 5 or 8, then nine more digits. Null or empty
     * input returns false before any matching.
     */
    private boolean isPhone(String phone) {
        //大陆手机号码
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            String regex = "[1][358]\\d{9}";
            return phone.matches(regex);
        }
    }

    private boolean isEmail(String strEmail) {
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(strPattern) || TextUtils.isEmpty(strEmail)) {
            return false;
        } else {
            return strEmail.matches(strPattern);
        }
    }
}

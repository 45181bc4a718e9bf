/*
 * Shows the about screen: the installed app's version name, a version string taken from camera
 * parameters, and rows that copy support contact details to the clipboard or check for an update.
 * onCreate binds views through Butter Knife and fills the texts from PackageManager and
 * CameraParameters. It then hides or wires rows according to CameraParmeras.CURRENT_APP_TYPE. The
 * update row either hands off to UpgradeViewManager or opens a store page in whatever app handles
 * the link. A handler created on the activity's thread reacts to two message codes: one opens
 * DownloadActivity with serverInfo, the other shows a network-failure toast.
 */
package com.callario.actioncam.selnelor.dv.setting;

import androidx.appcompat.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;
import com.callario.actioncam.selnelor.dv.ui.data.ResultResIDUtils;
import com.callario.actioncam.selnelor.dv.updateapp.DownloadActivity;
import com.callario.actioncam.ralrovo.upgrade.app.UpgradeViewManager;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.xtugo.R;

import java.util.Locale;

public class AboutClientActivity extends AppCompatActivity {


    /**
     * Message codes the handler below switches on: SUCCESS opens DownloadActivity and FAILED shows
     * a toast.
     */
    private static final int MSG_GET_SERVER_INFO_SUCCESS = 4097;
    private static final int MSG_GET_SERVER_INFO_FAILED = 4098;

    @BindView(R.id.logo_icon_client)
    ImageView logoIconClient;
    @BindView(R.id.logo_main_client)
    ImageView logoMainClient;
    @BindView(R.id.client_name)
    TextView clientName;
    @BindView(R.id.visit_customer_service)
    RelativeLayout visitCS;
    @BindView(R.id.contact_us)
    RelativeLayout contactUs;
    @BindView(R.id.check_update)
    RelativeLayout checkUpdate;

    private TextView textClientVersion;
    private TextView textBuildDate;
    private TextView textCheckUpdate;
    private TextView textICP;
    private PackageManager packageManager;
    private PackageInfo packageInfo;
    private UpgradeViewManager upgradeViewManager;

    /**
     * Passed as the "ServerInfo" extra when the success message arrives, so the handler sends
     * whatever value it holds at that moment.
     */
    private String serverInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_client);
        // Must come after setContentView, because it fills the @BindView fields from the inflated
        // layout and the lines below dereference them.
        ButterKnife.bind(this);

        // getSupportActionBar returns the AppCompat action bar, which can be null under a
        // NoActionBar theme, hence the check.
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }

        // setTextViews reads this field, so it must be assigned before that call.
        packageManager = this.getPackageManager();

        // findViews must run before setTextViews, which writes to textBuildDate.
        findViews();
        setTextViews();

        logoIconClient.setImageResource(ResultResIDUtils.getInstance().resultID(5, 0));

        // The APP_YUTU app type hides both contact rows.
        if(CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YUTU) {
            visitCS.setVisibility(View.GONE);
            contactUs.setVisibility(View.GONE);
        }

        upgradeViewManager=new UpgradeViewManager(this);

        // Puts a fixed phone number on the clipboard, then reads it back and shows it in the
        // toast, so the toast shows what the clipboard actually holds.
        visitCS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // 复制的文本
                ClipData myClip = ClipData.newPlainText("label", "要复制的文本");

                // 获取剪贴板管理器
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);


                // 设置复制的文本
                myClipboard.setText("+86-00000000000");

                // 读取剪贴板的文本
                String copiedText = myClipboard.getText().toString().trim();

                // 显示复制的文本
                Toast.makeText(AboutClientActivity.this, "已复制" + copiedText, Toast.LENGTH_SHORT).show();

            }
        });

        // Copies the support email address to the clipboard. API 29 and lower use the older
        // setText call, and newer versions set a plain-text ClipData as the primary clip. The
        // success toast is shown on both paths without checking the result.
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q){ //SDK_INT是获取当前手机版本的sdk，这里Android Q的SDK_INT为 29
                    clipboard.setText("support@company.example");
                }else{
                    ClipData clipData=ClipData.newPlainText("text","support@company.example");
                    clipboard.setPrimaryClip(clipData);
                    if(clipboard.hasPrimaryClip()){
                        clipData=clipboard.getPrimaryClip();
                        CharSequence txt=clipData.getItemAt(0).getText();

                    }
                }
                Toast.makeText(AboutClientActivity.this,getString(R.string.copy_success), Toast.LENGTH_SHORT).show();

            }
        });

        //注册检测更新事件
        checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the APP_XTU type uses the in-app updater. Every other type opens the store
                // listing through jumpToAppStore.
                if(CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU)
                    upgradeViewManager.checkUpdate(true);
                else
                    jumpToAppStore("https://play.google.com/store/apps/details?id=com.callario.yutupro");
            }
        });


    }

    /**
     * Fires an ACTION_VIEW intent for the URL and lets the system pick the app that handles it,
     * such as a browser or store app.
     */
    private void jumpToAppStore(String Url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Url));
        startActivity(intent);
    }

    /**
     * 接收消息处理UI
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler is built with Looper.myLooper() during field initialisation, which runs
            // on the thread creating the activity, so handleMessage runs there and may touch
            // views. Unknown codes fall to default and are ignored.
            switch (msg.what) {
                case MSG_GET_SERVER_INFO_SUCCESS://获取服务器上的更新文件信息提示更新成功
                    Intent intent = new Intent(AboutClientActivity.this, DownloadActivity.class);
                    intent.putExtra("ServerInfo", serverInfo);
                    startActivity(intent);
                    break;
                case MSG_GET_SERVER_INFO_FAILED:

                    ToastManager.displayToast(AboutClientActivity.this, R.string.get_server_info_fail_check_network);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 外部点击监听
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 寻找对应的TextView
     */
    private void findViews() {
        textClientVersion = findViewById(R.id.textClientVersion);
        textBuildDate = findViewById(R.id.textBuildDate);
        textCheckUpdate = findViewById(R.id.textCheckUpdate);
        textICP = findViewById(R.id.textICP);
        // The ICP line is made visible only when the default locale's language is Chinese.
        // Otherwise it keeps the visibility the layout gives it.
        Locale locale = Locale.getDefault();
        if (locale.getLanguage().equalsIgnoreCase("zh")) {
            textICP.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置对应的textView的显示内容
     */
    private void setTextViews() {
        // clientName shows the full versionName, e.g. "2.1.0-release". textBuildDate is filled
        // only when that name has a '-' after its first character (indexOf > 0), so
        // "2.1.0-release" qualifies while "2.1.0" leaves it unset.
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String localVersion = packageInfo.versionName;
            clientName.setText(localVersion);
            int loc = localVersion.indexOf('-');
            if (loc > 0) {
                String local = localVersion.substring(0, loc);
                // Non-Amba cameras show CameraParameters.VersionNo as stored. Amba cameras show
                // the soft version from the cached camera info, trimmed below.
                if (!CameraParameters.IsAmbaDevice) {
                    textBuildDate.setText(CameraParameters.VersionNo);

                } else {
                    // Drops the last dot segment, e.g. "V1.0.5" gives "V1.0". A version without
                    // a '.' is shown whole.
                    String version=CameraInforLocalDataUtils.getInstance().getCameraInfors().getSoftversion();
                    String bili=version.lastIndexOf(".") < 0 ? version : version.substring(0,version.lastIndexOf("."));
                    textBuildDate.setText(bili);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only logs the stack trace, and the text views keep their layout
            // defaults.
            e.printStackTrace();
        }
    }
}

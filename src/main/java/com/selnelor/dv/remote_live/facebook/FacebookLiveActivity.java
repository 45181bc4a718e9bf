/*
 * Sets up a Facebook live stream. The user logs in with Facebook and has a network and a title.
 * The screen then requests a stream URL and passes it, with the network, to QRShowActivity. Login,
 * profile and live-video requests all go through the FacebookLivePresenter singleton, and login
 * outcomes reach the SDK only because onActivityResult forwards them to callbackManager.
 * isLivePrepared combines ssid, pwd and title with the presenter's login state, restyles the start
 * controls and gates both start paths. getRTMP shows a cancellable progress dialog, and the
 * isCancel flag, shared with its callback, keeps the QR screen from opening after the user backed
 * out.
 */
package com.selnelor.dv.remote_live.facebook;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.callario.xtugo.R;
import com.google.gson.Gson;
import com.callario.actioncam.remote_live.GlideCircleTransform;
import com.callario.actioncam.remote_live.QRShowActivity;
import com.callario.actioncam.remote_live.ScanWifiActivity;
import com.callario.actioncam.remote_live.widget.ExpandSelectView;
import com.callario.actioncam.remote_live.widget.UserInfoView;
import androidx.appcompat.app.AppCompatActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;

public class FacebookLiveActivity extends AppCompatActivity {


    private TextView facebook_live_wifi_name;
    private String ssid;
    private String pwd;
    private UserInfoView facebook_user_info;
    /**
     * Created in onCreate before any login starts; it is handed to the login call and fed every
     * activity result.
     */
    private CallbackManager callbackManager;//创建回调实例的管理对象
    private ConstraintLayout facebook_live_wifi_scan;
    private EditText facebook_live_title;
    private String title;
    private TextView facebook_live_user_name;
    private LinearLayout facebook_start_live;
    private ConstraintLayout facebook_login_constraint;
    private ExpandSelectView rl_facebook_live_quality_expand;
    /**
     * Progress dialog shown while the stream URL is requested; it is built in initView, so getRTMP
     * can run only after initView.
     */
    private AlertDialog alertDialog;
    /**
     * Set only after a login that yields a non-null token, and cleared at the start of each new
     * login; it is sent with the live-video request.
     */
    private AccessToken accessToken = null;
    /**
     * Becomes true when the progress dialog is cancelled; getRTMP clears it, and its callback
     * checks it before opening the QR screen.
     */
    private boolean isCancel = false;
    private ImageView facebook_start_live_image;
    private TextView facebook_start_live_text;

    private void getCode() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                @SuppressLint("PackageManagerGetSignatures") MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("yunqi_debug", "hashKey: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_live);

        // Must exist before initView and any login, since facebook_login and onActivityResult both
        // use it.
        callbackManager = CallbackManager.Factory.create();

        initView();
        // Runs after initView because it writes into views found there and relies on the title
        // watcher already being registered.
        authData();
    }

    /**
     * Fills the network label, ssid, pwd and the title field with the same fixed text, so only the
     * login condition is left for isLivePrepared. Setting the title text fires the watcher, which
     * copies that text into title.
     */
    private void authData(){
        facebook_live_wifi_name.setText("Automatically filled in for you");
        ssid = "Automatically filled in for you";
        pwd = "Automatically filled in for you";
        facebook_live_title.setText("Automatically filled in for you");
        isLivePrepared();
    }

    private void initView() {

        Toolbar toolbar = findViewById(R.id.qr_facebook_toolbar);
        toolbar.setTitle(getString(R.string.rl_facebook_setting));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        facebook_user_info = findViewById(R.id.facebook_user_info);
        // Hidden until a profile reply arrives; a successful profile fetch shows it again.
        facebook_user_info.setVisibility(View.GONE);
        // Tapping the card's QR image requests the URL directly, skipping the confirmation dialog
        // that the start button shows.
        facebook_user_info.getQr_image().setOnClickListener(
                view -> {
                    if (isLivePrepared()) {
                        getRTMP();
                    }
                }
        );

        facebook_live_wifi_scan = findViewById(R.id.facebook_live_wifi_scan);
        facebook_live_wifi_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(FacebookLiveActivity.this, ScanWifiActivity.class), 718);
            }
        });

        facebook_live_wifi_name = findViewById(R.id.facebook_live_wifi_name);
        facebook_live_user_name = findViewById(R.id.facebook_live_user_name);
        facebook_live_title = findViewById(R.id.facebook_live_title);
        facebook_live_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the text even when it is empty; isLivePrepared rejects the empty string.
                title = editable.toString();
                isLivePrepared();
            }
        });
        facebook_login_constraint = findViewById(R.id.facebook_login_constraint);
        facebook_login_constraint.setOnClickListener(
                view -> facebook_login()
        );

        rl_facebook_live_quality_expand = findViewById(R.id.rl_facebook_live_quality_expand);
        rl_facebook_live_quality_expand.setTitle(getString(R.string.rl_live_quality));
        String[] live_resolution = {"480P", "720P", "1080P", "4K"};
        rl_facebook_live_quality_expand.addItem(live_resolution);
        facebook_start_live = findViewById(R.id.facebook_start_live);
        facebook_start_live.setOnClickListener(view -> {
            if (isLivePrepared()) {
                // Lists the permissions and asks for confirmation before the stream URL is
                // requested; Cancel only shows a toast.
                new AlertDialog.Builder(this)
                        .setTitle("Use Permission:")
                        .setMessage("\"publish_video\"\n" + "\"Live Video API\"")
                        .setPositiveButton("Confirm", (dialogInterface, i) -> {
                            //get rtmp
                            getRTMP();
                        })
                        .setNegativeButton("Cancel", (dialogInterface, i) ->
                                Toast.makeText(FacebookLiveActivity.this, "Cancel get push URL", Toast.LENGTH_SHORT).show())
                        .create()
                        .show();
            }

        });

        facebook_start_live_image = findViewById(R.id.facebook_start_live_image);
        facebook_start_live_text = findViewById(R.id.facebook_start_live_text);

        alertDialog = new AlertDialog.Builder(this, R.style.Theme_Design_BottomSheetDialog).create();
        ProgressBar progressBar = new ProgressBar(this);
        alertDialog.setView(progressBar);
        // Backing out of the progress dialog flags the pending request as cancelled, without
        // stopping it.
        alertDialog.setOnCancelListener(dialog -> isCancel = true);
        // At this point the fields are still null, so the start controls get the inactive look.
        isLivePrepared();
    }

    private void getRTMP() {
        alertDialog.show();
        // Reset after showing the dialog, so a cancel from an earlier request does not block this
        // one.
        isCancel = false;

        FacebookLivePresenter.getInstance(FacebookLiveActivity.this).rtmp_facebook_user(accessToken, title, "Live From XTU GO", new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                alertDialog.dismiss();
                // A null response ends the callback silently, after the dialog has already been
                // closed.
                if (response == null) {
                    return;
                }
                Log.d("yunqi_debug", "onCompleted: " + response.toString());
                FacebookBaseBean facebookUserBean = new FacebookBaseBean(response.toString());
                // FacebookBaseBean parses the response text. Only a code equal to the string "200"
                // counts as success; a null code or any other value shows the bean's error text.
                if (facebookUserBean.getResponseCode() != null && facebookUserBean.getResponseCode().equals("200")) {
                    // Maps the graph object JSON onto FacebookLiveBean; a null result shows a
                    // failure toast and opens no screen.
                    FacebookLiveBean facebookLiveBean = new Gson().fromJson(facebookUserBean.getGraphObject(), FacebookLiveBean.class);
                    if (facebookLiveBean == null) {
                        Toast.makeText(FacebookLiveActivity.this, R.string.operation_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d("yunqi_debug", "facebookLiveBean: " + facebookLiveBean.getStream_url());
                    alertDialog.dismiss();
                    // If the dialog was cancelled while waiting, the received URL is dropped.
                    if (!isCancel) {
                        Intent qr_show = new Intent(FacebookLiveActivity.this, QRShowActivity.class);
                        qr_show.putExtra("ssid", ssid);
                        qr_show.putExtra("pwd", pwd);
                        qr_show.putExtra("url", facebookLiveBean.getStream_url());
                        startActivity(qr_show);
                    }
                } else {
                    Toast.makeText(FacebookLiveActivity.this, facebookUserBean.getError(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs out whenever this screen is destroyed, so each visit starts without a Facebook
        // session.
        FacebookLivePresenter.getInstance(FacebookLiveActivity.this).logout_facebook();
    }

    public boolean isLivePrepared() {
        // Evaluation order matters: the presenter's login state is asked only once ssid, pwd and
        // title are non-null and title is non-empty. When true, the button turns blue with a white
        // icon and text and the QR image is fully opaque. When false, it turns white with a black
        // icon and text and the QR image drops to half opacity.
        boolean code = ((ssid != null) & (pwd != null) & (title != null)) && !title.equals("") && FacebookLivePresenter.getInstance(FacebookLiveActivity.this).is_facebook_login();
        if (code) {
            facebook_start_live.setBackgroundResource(R.drawable.live_platform_view_blue);
            facebook_start_live_image.setImageResource(R.mipmap.rl_start_live_white);
            facebook_start_live_text.setTextColor(Color.WHITE);
            facebook_user_info.getQr_image().setAlpha(1.0f);
        } else {
            facebook_start_live.setBackgroundResource(R.drawable.live_platform_view_white);
            facebook_start_live_image.setImageResource(R.mipmap.rl_start_live_black);
            facebook_start_live_text.setTextColor(Color.BLACK);
            facebook_user_info.getQr_image().setAlpha(0.5f);
        }
        return code;
    }

    public void isShowUserInfo(boolean isShow) {
        // Does nothing if called before initView has found the card.
        if (facebook_user_info == null) {
            return;
        } else {
            if (isShow) {
                facebook_user_info.setVisibility(View.VISIBLE);
            } else {
                facebook_user_info.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the scan check, so the SDK receives login results whatever their codes.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 7181 for request 718 with data present is read as a scan result.
        if (resultCode == 7181 && ((data != null) & (requestCode == 718))) {
            facebook_live_wifi_name.setText(data.getStringExtra("ssid"));
            ssid = data.getStringExtra("ssid");
            pwd = data.getStringExtra("password");

        }
        // Runs for every result, not only scans, so returning from the login flow also refreshes
        // the start controls.
        isLivePrepared();
    }

    private void facebook_login() {
        // The old token is cleared, the card hidden and the session logged out before logging in
        // again, so a failed or cancelled login leaves no earlier token in use.
        accessToken = null;
        facebook_user_info.setVisibility(View.GONE);
        FacebookLivePresenter.getInstance(FacebookLiveActivity.this).logout_facebook();
        FacebookLivePresenter.getInstance(FacebookLiveActivity.this).login_facebook(
                callbackManager,
                Arrays.asList(
                        "email"
                ),
                new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken mAccessToken = loginResult.getAccessToken();
                // A null token ends here, which leaves accessToken null and the card hidden.
                if (mAccessToken == null) {
                    return;
                }
                accessToken = mAccessToken;
                // A second request fetches the profile, and its reply fills the user card.
                FacebookLivePresenter.getInstance(FacebookLiveActivity.this).userInfo_facebook(mAccessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.d("yunqi_debug", "onCompleted: " + response.toString());
                        FacebookBaseBean facebookUserBean = new FacebookBaseBean(response.toString());
                        Log.d("yunqi_debug", "onSuccess: " + String.format("[code|%s]", facebookUserBean.getResponseCode()));
                        Log.d("yunqi_debug", "onSuccess: " + String.format("[Graph object|%s]", facebookUserBean.getGraphObject()));
                        // As with the stream request, only "200" counts as success; a success with
                        // no graph object shows a failure toast and keeps the card hidden.
                        if (facebookUserBean.getResponseCode() != null && facebookUserBean.getResponseCode().equals("200")) {
                            if (facebookUserBean.getGraphObject() == null) {
                                Toast.makeText(FacebookLiveActivity.this, R.string.operation_failed, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            facebook_user_info.setVisibility(View.VISIBLE);
                            Log.d("yunqi_debug", "onSuccess: " + Thread.currentThread());
                            FacebookLoginBean facebookLoginBean = new Gson().fromJson(facebookUserBean.getGraphObject(), FacebookLoginBean.class);
                            Log.d("yunqi_debug", "onSuccess: picture: " + facebookLoginBean.getPicture().getData().getUrl());
                            Log.d("yunqi_debug", "onSuccess: name: " + facebookLoginBean.getName());
                            Log.d("yunqi_debug", "onSuccess: email: " + facebookLoginBean.getEmail());
                            String name = facebookLoginBean.getName();
                            // Names of 20 or more characters keep their first 19 characters plus
                            // "...". For example, a 24-character name becomes 22 characters.
                            if (name.length() >= 20) {
                                name = name.substring(0, 19) + "...";
                            }
                            String email = facebookLoginBean.getEmail();
                            // accounts without a shared email return none
                            if (email != null && email.length() >= 20) {
                                email = email.substring(0, 19) + "...";
                            }
                            facebook_user_info.getUser_name().setText(name);
                            facebook_user_info.getUser_email().setText(email);
                            Log.d("yunqi_debug", "onSuccess: picture: " + facebookLoginBean.getPicture().getData().getUrl());
                            Log.d("yunqi_debug", "onSuccess: name: " + name);
                            Log.d("yunqi_debug", "onSuccess: email: " + email);
                            // This label gets the full name, while the card shows the shortened
                            // one.
                            facebook_live_user_name.setText(facebookLoginBean.getName());
                            // Loads the profile picture URL, centre-crops it and applies
                            // GlideCircleTransform before placing it in the card's avatar view.
                            Glide.with(FacebookLiveActivity.this)
                                    .load(facebookLoginBean.getPicture().getData().getUrl())
                                    .centerCrop()
                                    .transform(new GlideCircleTransform(FacebookLiveActivity.this))
                                    .into(facebook_user_info.getAvatar_image());
                        } else {
                            Toast.makeText(FacebookLiveActivity.this, facebookUserBean.getError(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }

            @Override
            public void onCancel() {
                Toast.makeText(FacebookLiveActivity.this, "facebook login cancel", Toast.LENGTH_SHORT).show();
                // Closes the progress dialog if it is open, so a cancelled login leaves no spinner
                // behind.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(FacebookLiveActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("yunqi_debug", "onError: " + e);
                // Same as on cancel: any open progress dialog is closed after the error message is
                // shown.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
    }

}

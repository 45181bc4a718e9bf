/*
 * Lets a user sign in with a Google account, choose a Wi-Fi network, title, quality and privacy,
 * then creates a YouTube live event and opens a QR screen carrying the network details and the
 * event's ingestion address. A successful sign-in result builds a GoogleAccountCredential, which
 * getRTMP wraps in a YouTube client before running a background task that creates an event and
 * then lists events. The fields ssid, pwd and title are shared state, filled by the network-scan
 * result and the title field; isLivePrepared checks them and restyles the start controls to match.
 * Activity results are routed by request code: network scan, sign-in, and an auth-consent step
 * that reruns the task.
 */
package com.selnelor.dv.remote_live.youtube;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.callario.xtugo.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.callario.actioncam.remote_live.GlideCircleTransform;
import com.callario.actioncam.remote_live.QRShowActivity;
import com.callario.actioncam.remote_live.ScanWifiActivity;
import com.callario.actioncam.remote_live.widget.ExpandSelectView;
import com.callario.actioncam.remote_live.widget.UserInfoView;
import androidx.appcompat.app.AppCompatActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class YouTubeLiveActivity extends AppCompatActivity {
    private Toolbar youtube_toolbar;
    private UserInfoView youtube_live_head;
    private EditText youtube_live_live_title;
    //network setting
    private ConstraintLayout youtube_live_wifi_scan;
    private TextView youtube_live_wifi_name;
    /**
     * Filled only from the network-scan result; both must be non-null before isLivePrepared
     * reports ready.
     */
    private String ssid, pwd;
    private TextView youtube_live_account_name;

    /**
     * Mirrors the title field after every edit; stays null until the user first types.
     */
    private String title;
    //start live and set
    private ExpandSelectView rl_youtube_live_quality_expand;
    private ExpandSelectView rl_youtube_live_public_expand;
    private LinearLayout youtube_start_live;
    private ImageView youtube_start_live_image;
    private TextView youtube_start_live_text;

    /**
     * Set only after a successful sign-in; getRTMP builds the YouTube client from whatever value
     * it holds at that moment.
     */
    private GoogleAccountCredential credential;
    private YouTube youtube;
    private YouTubeLiveEventTask youTubeLiveEventTask;
    /**
     * Shared spinner dialog shown during sign-in and while the event task runs; cancelling it
     * cancels the running task.
     */
    private AlertDialog loding_progress_dialog;

    private ConstraintLayout youtube_login_constraint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_live);
        initView();
    }

    /**
     * Runtime grants exist only from Android 6.0, so the request is made only there; the answer
     * comes back to onRequestPermissionsResult under the same request code, which then starts
     * login.
     */
    private void permission_get_account() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.GET_ACCOUNTS};//顯示權限功能
            requestPermissions(permissions, 1804);
        }
    }
    /**
     * The create and list calls run off the main thread, while onPreExecute and onPostExecute run
     * on the UI thread, so the dialog and any follow-up screen are handled there.
     */
    private class YouTubeLiveEventTask extends AsyncTask<Void, Void, List<EventData>> {
        /**
         * Holds the consent intent when the API needs the user's approval; onPostExecute checks it
         * before the event list, so consent always takes priority.
         */
        private Intent authIntent;
        @Override
        protected void onPreExecute() {
            loding_progress_dialog.show();
        }
        @Override
        protected List<EventData> doInBackground(Void... voids) {
            // Stays null when any input is empty or a call fails, and onPostExecute treats that
            // the same as an empty list.
            List<EventData> data = null;
            try {
                String privacyStatus = getPrivacyStatus();
                String pushQuality = getPushQuality();
                // The non-short-circuit & evaluates all three checks; any empty value skips both
                // API calls.
                if(!TextUtils.isEmpty(title) & !TextUtils.isEmpty(privacyStatus) & !TextUtils.isEmpty(pushQuality)) {
                    YouTubeApi.createLiveEvent(youtube, title, privacyStatus, pushQuality);
                    // onPostExecute later takes the last entry of this list for its ingestion
                    // address.
                    data = YouTubeApi.getLiveEvents(youtube, "Live From XTU");
                }
            } catch (UserRecoverableAuthIOException e) {
                authIntent = e.getIntent();
            } catch (IOException e) {
                Log.d("kaiwen_debug", "doInBackground: " + e.getMessage());
            }
            return data;
        }
        @Override
        protected void onPostExecute(List<EventData> eventData) {
            loding_progress_dialog.dismiss();
            if(authIntent != null) {
                startActivityForResult(authIntent, 8102);
                return;
            }
            if(eventData != null && eventData.size()>0) {
                //get the last one broadcastStream
                for(EventData eventData1:eventData){
                    Log.d("kaiwen_debug", "onPostExecute: " + eventData1.getTitle());
                    Log.d("kaiwen_debug", "onPostExecute: " + eventData1.getIngestionAddress());
                }
                // Readiness is checked again here because the start button runs the task without
                // checking it; when not ready, nothing opens and no message is shown.
                if(isLivePrepared()) {
                    Intent intent = new Intent(YouTubeLiveActivity.this, QRShowActivity.class);
                    intent.putExtra("ssid", ssid);
                    intent.putExtra("pwd", pwd);
                    // Takes the last entry's address, e.g. with three events the one at index 2.
                    intent.putExtra("url", eventData.get(eventData.size()-1).getIngestionAddress());
                    startActivity(intent);
                }
            } else {
                // Reached for a null or empty result, which also covers failed calls and empty
                // inputs, not only an account without live streaming enabled.
                Toast.makeText(YouTubeLiveActivity.this, getString(R.string.rl_youtube_user_not_enable_live), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Maps the selected privacy label, in any of the listed Chinese, Japanese or Russian forms, to
     * the API value public, private or unlisted; a label not in these lists is returned unchanged.
     */
    private String getPrivacyStatus() {
        String status = rl_youtube_live_public_expand.getCurrQuality();
        if(status.equals("公开") | status.equals("公開") | status.equals("общественности")) {
            status = "public";
        } else if (status.equals("私有") | status.equals("частный") | status.equals("公開しない")){
            status = "private";
        } else if(status.equals("未列出") | status.equals("Нет в списке") | status.equals("リストにありません")) {
            status = "unlisted";
        } //It means live will be not-public
        return status;
    }

    private String getPushQuality(){
        return rl_youtube_live_quality_expand.getCurrQuality();
    }

    /**
     * Builds a fresh YouTube client from the current credential on every call, then starts a new
     * task, since an AsyncTask instance can run only once; called from the start button, the QR
     * image and after consent is granted.
     */
    private void getRTMP() {
        Log.d("kaiwen_debug", "onClick: kaiwen");
        youtube = new YouTube.Builder(AndroidHttp.newCompatibleTransport(),
                new GsonFactory(), credential)
                .setApplicationName("XTU GO")
                .build();
        youTubeLiveEventTask = new YouTubeLiveEventTask();
        youTubeLiveEventTask.execute();
    }

    /**
     * The dialog is created here too, before any listener that shows or dismisses it can fire.
     */
    private void initView() {
        youtube_toolbar = findViewById(R.id.youtube_toolbar);
        youtube_toolbar.setTitle(getString(R.string.rl_live_setting));
        setSupportActionBar(youtube_toolbar);
        // requireNonNull throws if setSupportActionBar left no action bar, instead of failing
        // later at the up-arrow setting.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //login and user info
        youtube_live_head = findViewById(R.id.youtube_live_head);
        // The QR image starts the flow only when isLivePrepared passes.
        youtube_live_head.getQr_image().setOnClickListener(v -> {
            if(isLivePrepared()) {
                getRTMP();
            }
        });

        youtube_live_wifi_scan = findViewById(R.id.youtube_live_wifi_scan);
        youtube_live_wifi_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(YouTubeLiveActivity.this, ScanWifiActivity.class), 718);
            }
        });

        youtube_live_wifi_name = findViewById(R.id.youtube_live_wifi_name);
        youtube_live_account_name = findViewById(R.id.youtube_live_account_name);
        youtube_login_constraint = findViewById(R.id.youtube_login_constraint);
        // Before Android 6.0 the permission is granted at install time, so login starts directly.
        youtube_login_constraint.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(checkSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
                    login_youtube();
                } else {
                    permission_get_account();
                }
            } else {
                login_youtube();
            }
        });

        youtube_live_live_title = findViewById(R.id.youtube_live_live_title);
        youtube_live_live_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the raw text and restyles the start controls at once; clearing the field
                // makes readiness false.
                title = editable.toString();
                isLivePrepared();
            }
        });

        rl_youtube_live_quality_expand = findViewById(R.id.rl_youtube_live_quality_expand);
        rl_youtube_live_quality_expand.setTitle(getString(R.string.rl_live_quality));
        // These strings become the quality values later sent to createLiveEvent.
        rl_youtube_live_quality_expand.addItem(new String[]{"480p", "720p", "1080p", "4k"});

        rl_youtube_live_public_expand = findViewById(R.id.rl_youtube_live_public_expand);
        rl_youtube_live_public_expand.setTitle(getString(R.string.rl_live_public));
        // Localized labels; getPrivacyStatus translates them back to API values.
        rl_youtube_live_public_expand.addItem(new String[]{getString(R.string.rl_live_public_public),
                getString(R.string.rl_live_public_private),
                getString(R.string.rl_live_public_unlisted)});

        youtube_start_live = findViewById(R.id.youtube_start_live);
        // Unlike the QR image, this starts the task without a readiness check.
        youtube_start_live.setOnClickListener(v -> {
            getRTMP();
        });
        youtube_start_live_image = findViewById(R.id.youtube_start_live_image);
        youtube_start_live_text = findViewById(R.id.youtube_start_live_text);

        initProgressDialog();
    }

    private void initProgressDialog() {
        // A bottom-sheet themed dialog holding a bare ProgressBar serves as the loading indicator.
        loding_progress_dialog = new AlertDialog.Builder(this, R.style.Theme_Design_BottomSheetDialog).create();
        loding_progress_dialog.setView(new ProgressBar(this));
        // Cancelling with back or an outside tap interrupts the running task; AsyncTask then calls
        // onCancelled instead of onPostExecute, so no screen opens.
        loding_progress_dialog.setOnCancelListener(dialog -> {
            if(youTubeLiveEventTask != null)
                youTubeLiveEventTask.cancel(true);
        });
    }

    /**
     * Hides the user header until sign-in succeeds, picks the server client ID for the current app
     * type, and returns without signing in for any other type.
     */
    private void login_youtube() {
        youtube_live_head.setVisibility(View.GONE);
        String serverClientId = "";
        if(CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            serverClientId = getString(R.string.xtugo_youtube_id_token);
        } else if(CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YUTU) {
            serverClientId = getString(R.string.yutupro_youtube_id_token);
        } else return;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Signing out first means the sign-in intent does not reuse the previously signed-in
        // account.
        mGoogleSignInClient.signOut();//sign out all of account
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 804);
        // The dialog stays up until onActivityResult dismisses it.
        loding_progress_dialog.show();
    }

    /**
     * Returns true only when ssid, pwd and title are all non-null and title is non-empty,
     * restyling the start button and QR image to match; e.g. after a network scan with the title
     * still empty it returns false and the QR image stays at half opacity.
     */
    private boolean isLivePrepared() {
        boolean isPrepared = (ssid != null) & (pwd != null) & (title != null);
        // Covers a title that was typed and then cleared, which is non-null but empty.
        if(!isPrepared | (title != null && title.equals("")))
            isPrepared = false;
        if(isPrepared) {
            youtube_start_live.setBackgroundResource(R.drawable.live_platform_view_blue);
            youtube_start_live_image.setImageResource(R.mipmap.rl_start_live_white);
            youtube_start_live_text.setTextColor(0xffffffff);
            youtube_live_head.getQr_image().setAlpha(1f);
        } else {
            youtube_start_live.setBackgroundResource(R.drawable.live_platform_view_white);
            youtube_start_live_image.setImageResource(R.mipmap.rl_start_live_black);
            youtube_start_live_text.setTextColor(0xff000000);
            youtube_live_head.getQr_image().setAlpha(0.5f);
        }
        return isPrepared;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismissed for every result because sign-in showed it before launching; dismissing a
        // dialog that is not showing has no effect.
        loding_progress_dialog.dismiss();
        // The scan screen must answer with result code 7181 and non-null data; any other outcome
        // leaves ssid and pwd unchanged.
        if(resultCode == 7181 & requestCode == 718 & data != null) {
                youtube_live_wifi_name.setText(data.getStringExtra("ssid"));
                ssid = data.getStringExtra("ssid");
                pwd = data.getStringExtra("password");
                isLivePrepared();
        } else if( requestCode == 804) {
            // Parsed before the result-code check so the failure branch can log its status.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if(resultCode == RESULT_OK & data != null) {
                if (result != null) {
                    if (result.isSuccess()) {
                        String email = result.getSignInAccount().getEmail();
                        if (!TextUtils.isEmpty(email)) {
                            // Values of 20 characters or more are cut to 19 plus an ellipsis, e.g.
                            // a 25-character email shows its first 19 characters followed by three
                            // dots.
                            if (email.length() >= 20)
                                email = email.substring(0, 19) + "...";
                            youtube_live_head.getUser_email().setText(email);
                        }
                        String display_name = result.getSignInAccount().getDisplayName();
                        if (!TextUtils.isEmpty(display_name)) {
                            if (display_name.length() >= 20)
                                display_name = display_name.substring(0, 19) + "...";
                            youtube_live_head.getUser_name().setText(display_name);
                            youtube_live_account_name.setText(display_name);
                        }
                        Uri uri = result.getSignInAccount().getPhotoUrl();
                        if (uri != null) {
                            Glide.with(YouTubeLiveActivity.this)
                                    .load(uri).centerCrop()
                                    .transform(new GlideCircleTransform(YouTubeLiveActivity.this))
                                    .into(youtube_live_head.getAvatar_image());
                        }
                        // The header reappears only on success; after a failure or cancel it stays
                        // hidden.
                        youtube_live_head.setVisibility(View.VISIBLE);
                        //YouTube init
                        credential =
                                GoogleAccountCredential.usingOAuth2(
                                        getApplicationContext(),
                                        Arrays.asList("profile", "https://www.googleapis.com/auth/youtube")
                                ).setBackOff(new ExponentialBackOff());
                        // The credential carries the profile and YouTube scopes with exponential
                        // back-off and is bound to the signed-in account; every later API call in
                        // getRTMP uses it.
                        credential.setSelectedAccount(result.getSignInAccount().getAccount());
                    } else {
                        Log.d("kaiwen_debug", "onActivityResult: login youtube failed");
                    }
                }
            } else {
                Log.d("kaiwen_debug", "onActivityResult: " + (result != null ? result.getStatus().toString() : null));
            }
        }else if(requestCode == 8102) {
            // After consent is granted the whole task reruns from the start, including event
            // creation.
            if(resultCode == RESULT_OK) {
                getRTMP();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Login starts once for each granted GET_ACCOUNTS entry; a denial does nothing.
        if(requestCode == 1804) {
            for(int i = 0; i<grantResults.length; i++) {
                if(permissions[i].equals(Manifest.permission.GET_ACCOUNTS) & grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    login_youtube();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes the activity.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Bridges the live-streaming screen and the model: it checks that a title and description exist,
 * packs them into a JSON object, and passes that object with an access token and an optional page
 * or group id to the model, whose Graph requests report back through the caller's callback. Login
 * state comes from the SDK's current access token, and login and logout go through LoginManager.
 * One shared instance is kept in a static field, and each getInstance call rebinds it to the
 * calling activity, so login and logout act on whichever activity asked last. The public
 * constructor builds a separate instance with its own model, apart from the shared one.
 */
package com.selnelor.dv.remote_live.facebook;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter between FacebookLiveActivity and FacebookLiveModel. It builds request parameters,
 * checks login state and holds a reference to the activity that last asked for it.
 */
public class FacebookLivePresenter {
    /**
     * Shared instance, created once inside getInstance and reused afterwards.
     */
    private static FacebookLivePresenter facebookLivePresenter;
    /**
     * Activity used to start login and to receive UI updates; getInstance overwrites it on every
     * call.
     */
    private FacebookLiveActivity facebookLiveActivity;
    private FacebookLiveModel model;

    private FacebookLivePresenter() {
    }

    /**
     * Creates a fresh model for each instance, so presenters built here share no model with the
     * singleton.
     */
    public FacebookLivePresenter(FacebookLiveActivity facebookLiveActivity) {
        this.facebookLiveActivity = facebookLiveActivity;
        this.model = new FacebookLiveModel();
    }

    /**
     * Lazy singleton with a double check under the class lock. Every call replaces the kept activity
     * with the caller's activity.
     */
    public static FacebookLivePresenter getInstance(FacebookLiveActivity facebookLiveActivity) {
        if (facebookLivePresenter == null) {
            synchronized (FacebookLivePresenter.class) {
                if (facebookLivePresenter == null) {
                    facebookLivePresenter = new FacebookLivePresenter(facebookLiveActivity);
                }
            }
        }
        facebookLivePresenter.facebookLiveActivity = facebookLiveActivity;
        return facebookLivePresenter;
    }

    /**
     * Both arguments are checked before any SDK call, so a null one throws and nothing is sent; an
     * empty permission collection passes the check. Login is started from the stored activity, so
     * an activity must have been bound through getInstance or the constructor first.
     */
    public void login_facebook(CallbackManager callbackManager, Collection<String> permission, FacebookCallback<LoginResult> callback) {
        if (callbackManager == null) {
            throw new IllegalArgumentException("CallbackManager can not be null.");
        }
        if (permission == null) {
            throw new IllegalArgumentException("facebook live play need request permissions.");
        }

        LoginManager.getInstance().logInWithReadPermissions(facebookLiveActivity, permission);
        // The "rerequest" auth type makes the login dialog ask again for permissions the user
        // declined before.
        LoginManager.getInstance().setAuthType("rerequest");
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    /**
     * A missing token counts as logged out, as does an expired one; true only when both checks
     * pass.
     */
    public boolean is_facebook_login() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return !(accessToken == null || accessToken.isExpired()); //判断token是否过期

    }

    /**
     * Does nothing when not logged in, so the activity is only refreshed after a real logout: it
     * recomputes its live-ready state and then hides the user info.
     */
    public void logout_facebook() {
        if (is_facebook_login()) {
            LoginManager.getInstance().logOut();
            facebookLiveActivity.isLivePrepared();
            facebookLiveActivity.isShowUserInfo(false);
        }
    }

    /**
     * A null title or description throws before any request is made, while empty strings pass. The
     * JSON object carries the keys "title" and "description" and goes to the model unchanged along
     * with the token and callback.
     */
    public void rtmp_facebook_user(AccessToken accessToken, String title, String description, GraphRequest.Callback callback) {
        if (title == null) {
            throw new IllegalArgumentException("facebook live play need title.");
        }
        if (description == null) {
            throw new IllegalArgumentException("facebook live play need description.");
        }
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("title", title);
            jsonParams.put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        model.rtmp_facebook_user(accessToken, jsonParams, callback);
    }

    /**
     * Same checks and parameters as the user variant; page_id is passed to the model without any
     * check.
     */
    public void rtmp_facebook_page(AccessToken accessToken, String title, String description, String page_id, GraphRequest.Callback callback) {
        if (title == null) {
            throw new IllegalArgumentException("facebook live play need title.");
        }
        if (description == null) {
            throw new IllegalArgumentException("facebook live play need description.");
        }
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("title", title);
            jsonParams.put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        model.rtmp_facebook_page(accessToken, jsonParams, page_id, callback);
    }

    /**
     * Same checks and parameters as the user variant; group_id is passed to the model without any
     * check.
     */
    public void rtmp_facebook_group(AccessToken accessToken, String title, String description, String group_id, GraphRequest.Callback callback) {
        if (title == null) {
            throw new IllegalArgumentException("facebook live play need title.");
        }
        if (description == null) {
            throw new IllegalArgumentException("facebook live play need description.");
        }
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("title", title);
            jsonParams.put("description", description);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        model.rtmp_facebook_group(accessToken, jsonParams, group_id, callback);
    }

    /**
     * Direct pass-through: the model issues the profile request and the callback gets its JSON
     * result.
     */
    public void userInfo_facebook(AccessToken accessToken, GraphRequest.GraphJSONObjectCallback callback) {
        model.facebook_userInfo_facebook(accessToken, callback);
    }

    public void show_manage_page_list() {
        // Uses the SDK's current token rather than one from the caller, so the request reflects
        // whatever login is active now; the response is only logged.
        model.facebook_manage_page_list(AccessToken.getCurrentAccessToken(), new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                Log.d("yunqi_debug", "show_manage_page_list: " + response.toString());
                new ArrayList<>();
                facebookLiveActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

    }

    public void show_belong_group_list() {
        model.facebook_belong_group_list(AccessToken.getCurrentAccessToken(), new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                Log.d("yunqi_debug", "facebook_belong_group_list: " + response.toString());
                new ArrayList<>();
                facebookLiveActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }
}

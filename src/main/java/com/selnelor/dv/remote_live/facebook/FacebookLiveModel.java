/*
 * Wraps the Facebook Graph API calls used for live streaming. Three methods post caller-supplied
 * parameters to the live_videos edge of a user, a page or a group. Three others read the user's
 * managed pages, their groups, or their own profile. Each builds a GraphRequest and runs it with
 * executeAsync, so results arrive only through the passed callback, and no state is kept between
 * calls.
 */
package com.selnelor.dv.remote_live.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import org.json.JSONObject;

public class FacebookLiveModel {
    public void rtmp_facebook_user(
            AccessToken accessToken,
            JSONObject parameters,
            GraphRequest.Callback callback
    ) {

        // Without a token, the callback runs at once with a null response and no request is sent,
        // so callers must handle a null response.
        if (accessToken == null) {
            callback.onCompleted(null);
            return;
        }
        // The path targets the live_videos edge of the token's own user id.
        GraphRequest request = GraphRequest.newPostRequest(
                accessToken,
                "/" + accessToken.getUserId() + "/live_videos",
                parameters,
                callback
        );
        request.executeAsync();
    }

    public void rtmp_facebook_page(
            AccessToken accessToken,
            JSONObject parameters,
            String page_id,
            GraphRequest.Callback callback
    ) {
        // page_id is placed into the path as given, and the token is used as passed.
        GraphRequest request = GraphRequest.newPostRequest(
                accessToken,
                "/" + page_id + "/live_videos",
                parameters,
                callback
        );
        request.executeAsync();
    }

    public void rtmp_facebook_group(
            AccessToken accessToken,
            JSONObject parameters,
            String group_id,
            GraphRequest.Callback callback
    ) {
        // group_id is placed into the path as given, like the page variant.
        GraphRequest request = GraphRequest.newPostRequest(
                accessToken,
                "/" + group_id + "/live_videos",
                parameters,
                callback
        );
        request.executeAsync();
    }

    public void facebook_manage_page_list(
            AccessToken accessToken,
            GraphRequest.Callback callback
    ) {
        GraphRequest request = GraphRequest.newGraphPathRequest(
                accessToken,
                "/" + accessToken.getUserId() + "/accounts",
                callback
        );
        // Only each page's name and access token are requested.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "name,access_token");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void facebook_belong_group_list(
            AccessToken accessToken,
            GraphRequest.Callback callback
    ) {
        // No fields parameter is set, so each group comes back with the API's default fields.
        GraphRequest request = GraphRequest.newGraphPathRequest(
                accessToken,
                "/" + accessToken.getUserId() + "/groups",
                callback
        );
        request.executeAsync();
    }


    public void facebook_userInfo_facebook(
            AccessToken accessToken,
            GraphRequest.GraphJSONObjectCallback callback
    ) {
        // newMeRequest targets the user the token belongs to, and the callback receives the parsed
        // JSON object along with the raw response.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                callback
        );
        Bundle parameters = new Bundle();
        // The requested profile fields, joined by commas as the fields parameter expects.
        parameters.putString(
                "fields",
                "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name"
        );
        request.setParameters(parameters);
        request.executeAsync();
    }
}

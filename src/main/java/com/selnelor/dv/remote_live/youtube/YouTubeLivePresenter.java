/*
 * Stores the activity passed in and creates a new YouTubeLiveModel in its constructor.
 */
package com.selnelor.dv.remote_live.youtube;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public class YouTubeLivePresenter {
    private YouTubeLiveActivity youTubeLiveActivity;
    private GoogleSignInClient googleSignInClient;
    private YouTubeLiveModel youTubeLiveModel;

    public YouTubeLivePresenter(YouTubeLiveActivity youTubeLiveActivity) {
        this.youTubeLiveActivity = youTubeLiveActivity;
        this.youTubeLiveModel   = new YouTubeLiveModel();
    }
}

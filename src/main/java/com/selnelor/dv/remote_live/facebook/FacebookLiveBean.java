package com.selnelor.dv.remote_live.facebook;

/**
 * The live video the Graph API created (POST /{user}/live_videos), read with Gson.
 */
public class FacebookLiveBean {
    private String id;
    private String stream_url;
    private String secure_stream_url;

    public String getId() {
        return id;
    }

    public String getStream_url() {
        return stream_url;
    }

    public String getSecure_stream_url() {
        return secure_stream_url;
    }
}

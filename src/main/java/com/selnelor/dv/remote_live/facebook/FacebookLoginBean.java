/*
 * Gson target for the logged-in user's profile: the top-level fields id, name, email and picture,
 * with the image URL nested under picture.data.url.
 */
package com.selnelor.dv.remote_live.facebook;

/**
 * The logged-in user's profile (fields id, name, email, picture), read with Gson.
 */
public class FacebookLoginBean {
    private String id;
    private String name;
    private String email;
    private Picture picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * Mirrors the JSON nesting picture → data → url; reaching the URL takes
     * getPicture().getData().getUrl(), and each step is null when that part is absent from the
     * JSON.
     */
    public static class Picture {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }
    }
}

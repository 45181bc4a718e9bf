package com.selnelor.dv.remote_live.facebook;

/**
 * The parts of a Graph API response as its text gives them
 * ("{Response:  responseCode: 200, graphObject: {...}, error: null}"): the HTTP code, the JSON
 * of the graph object and the error text.
 */
public class FacebookBaseBean {
    private String responseCode;
    private String graphObject;
    private String error;

    public FacebookBaseBean(String response) {
        if (response == null) {
            return;
        }
        int code = response.indexOf("responseCode: ");
        int graph = response.indexOf(", graphObject: ");
        int err = response.lastIndexOf(", error: ");
        if (code >= 0 && graph > code) {
            responseCode = response.substring(code + "responseCode: ".length(), graph).trim();
        }
        if (graph >= 0 && err > graph) {
            String g = response.substring(graph + ", graphObject: ".length(), err).trim();
            graphObject = g.equals("null") ? null : g;
        }
        if (err >= 0) {
            String e = response.substring(err + ", error: ".length()).trim();
            if (e.endsWith("}")) {
                e = e.substring(0, e.length() - 1).trim();
            }
            error = e.equals("null") ? null : e;
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getGraphObject() {
        return graphObject;
    }

    public String getError() {
        return error;
    }
}

/*
 * Holds a problem-type reply made of a status code, a server message and a list of entries, each
 * with a typeName and a problemid. The fields are plain state behind getters and setters. An
 * unfilled instance reads retCode 0 with null message and data.
 */
package com.callario.loginmodule.model;

import java.util.List;

/**
 * Reply of the account cloud: retCode 0 is success; message carries the server text.
 */
public class GetProblemTypesResponse {
    private int retCode;
    private String message;
    private List<DataBean> data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference and makes no copy.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One problem type. Both values are strings, so problemid keeps whatever text was set.
     */
    public static class DataBean {
        private String typeName;
        private String problemid;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getProblemid() {
            return problemid;
        }

        public void setProblemid(String problemid) {
            this.problemid = problemid;
        }

        @Override
        public String toString() {
            return "DataBean{typeName=" + typeName + ", problemid=" + problemid + "}";
        }
    }

    @Override
    public String toString() {
        // Nested entries print through their own toString, for example data=[DataBean{typeName=x,
        // problemid=1}].
        return "GetProblemTypesResponse{retCode=" + retCode + ", message=" + message + ", data=" + data + "}";
    }
}

/*
 * Holds a language-list reply made of a status code, a server message and a list of entries, each
 * pairing a lanCode with a remark. All state sits in plain fields behind getters and setters. An
 * instance that was never filled has retCode 0 and null message and data.
 */
package com.callario.loginmodule.model;

import java.util.List;

/**
 * Reply of the account cloud: retCode 0 is success; message carries the server text.
 */
public class GetLanguagesResponse {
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
     * Stores the given list reference as is, and getData returns that same list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry. Its toString prints both fields, for example DataBean{lanCode=en,
     * remark=English}.
     */
    public static class DataBean {
        private String lanCode;
        private String remark;

        public String getLanCode() {
            return lanCode;
        }

        public void setLanCode(String lanCode) {
            this.lanCode = lanCode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public String toString() {
            return "DataBean{lanCode=" + lanCode + ", remark=" + remark + "}";
        }
    }

    @Override
    public String toString() {
        // data is printed through List.toString, so the entries appear in brackets, or data=null
        // when it was never set.
        return "GetLanguagesResponse{retCode=" + retCode + ", message=" + message + ", data=" + data + "}";
    }
}

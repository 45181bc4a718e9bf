/*
 * Holds a reply listing promotion entries: a status code, the server text and a list of DataBean
 * items, each with a title, content, link URL, icon URL and creation time, all kept as strings.
 * The getters and setters only read and write fields, with no checks or copies. toString prints
 * every field, and the list part goes through List.toString, which calls each DataBean's own
 * toString.
 */
package com.callario.loginmodule.model;

import java.util.List;

/**
 * Reply of the account cloud: retCode 0 is success; message carries the server text.
 */
public class GetPromotionListResponse {
    private int retCode;
    private String message;
    /**
     * Null until setData is called. getData returns the very list that was set, so changes made
     * through it show in this reply.
     */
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String linkUrl;
        private String iconUrl;
        /**
         * Kept as the raw string; nothing here parses it as a date.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        @Override
        public String toString() {
            // Null fields print as the text null rather than throwing.
            return "DataBean{title=" + title + ", content=" + content + ", linkUrl=" + linkUrl + ", iconUrl=" + iconUrl + ", createTime=" + createTime + "}";
        }
    }

    @Override
    public String toString() {
        return "GetPromotionListResponse{retCode=" + retCode + ", message=" + message + ", data=" + data + "}";
    }
}

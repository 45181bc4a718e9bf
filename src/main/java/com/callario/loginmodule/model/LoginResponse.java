/*
 * Holds the reply to a login: a status code, the server text and one DataBean with the account's
 * id, email, mobile number, login count, and registration and activation times. Fields are plain
 * and unchecked, so an int field never set stays 0 and a String or object field stays null.
 * toString prints the nested DataBean through its own toString, or null when none was set.
 */
package com.callario.loginmodule.model;

/**
 * Reply of the account cloud: retCode 0 is success; message carries the server text.
 */
public class LoginResponse {
    private int retCode;
    private String message;
    /**
     * A single object, not a list; null when no account data was set.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String email;
        private String mobile;
        /**
         * Primitive int, so a missing value reads as 0, not null.
         */
        private int loginTimes;
        /**
         * Registration and activation times stay raw strings; nothing here parses them.
         */
        private String registTime;
        private String activeTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getLoginTimes() {
            return loginTimes;
        }

        public void setLoginTimes(int loginTimes) {
            this.loginTimes = loginTimes;
        }

        public String getRegistTime() {
            return registTime;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        @Override
        public String toString() {
            return "DataBean{id=" + id + ", email=" + email + ", mobile=" + mobile + ", loginTimes=" + loginTimes + ", registTime=" + registTime + ", activeTime=" + activeTime + "}";
        }
    }

    @Override
    public String toString() {
        return "LoginResponse{retCode=" + retCode + ", message=" + message + ", data=" + data + "}";
    }
}

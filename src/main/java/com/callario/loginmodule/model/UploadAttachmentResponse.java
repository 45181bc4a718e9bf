/*
 * Holds the reply to an attachment upload: a status code, the server text and a single string in
 * data, all plain fields that toString prints in that order.
 */
package com.callario.loginmodule.model;

/**
 * Reply of the account cloud: retCode 0 is success; message carries the server text.
 */
public class UploadAttachmentResponse {
    private int retCode;
    private String message;
    /**
     * A plain string rather than an object; null when no data was set.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UploadAttachmentResponse{retCode=" + retCode + ", message=" + message + ", data=" + data + "}";
    }
}

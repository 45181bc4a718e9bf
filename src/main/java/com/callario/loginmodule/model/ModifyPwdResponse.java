package com.callario.loginmodule.model;

/**
 * Reply of the account cloud: retCode 0 is success; message carries the server text.
 */
public class ModifyPwdResponse {
    private int retCode;
    private String message;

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

    @Override
    public String toString() {
        return "ModifyPwdResponse{retCode=" + retCode + ", message=" + message + "}";
    }
}

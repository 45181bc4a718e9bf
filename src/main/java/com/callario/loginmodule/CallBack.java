/*
 * Single-method listener whose onResult takes no arguments and returns nothing.
 */
package com.callario.loginmodule;

public interface CallBack {
    public void onResult();
}

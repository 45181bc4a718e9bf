/*
 * Declares a three-step setup: content layout resource, view initialisation, data loading.
 */
package com.callario.actioncam.ralrovo.Interface;

public interface IStartView {
    int setContentRes();
    void initView();
    void addData();
}

/*
 * Declares two screen callbacks: a loading toggle and a back finish.
 */
package com.callario.actioncam.ralrovo.Interface;

public interface ISSPlayback2 {
    void onShowLoading(Boolean isShow);
    void onBackFinish();
}

/*
 * Reports whether a queued request, such as a channel connect, succeeded or failed.
 */
package com.callario.actioncam.amba.socket;

/**
 * 请求回调
 */
public interface AmbaRequestCallback {
	public void success();
	public void failure();

}

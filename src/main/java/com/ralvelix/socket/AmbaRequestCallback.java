/*
 * Callback reporting only whether a request succeeded or failed, with no result data.
 */
package com.ralvelix.socket;

public interface AmbaRequestCallback {
	void success();
	void failure();
}

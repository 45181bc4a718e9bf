/*
 * Holds one GET's status code (-1 on exception) and body.
 */
package com.callario.actioncam.selnelor.dv.net;

public class HttpResult {
	public static final int HTTP_OK=200;
	public static final int HTTP_EXCEPTION=-1;
	public int statusCode;
	public String content;
}

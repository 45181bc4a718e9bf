/*
 * Runs a GET request built by SSHttpClientUtil and reports its lifecycle to one SSRequestCallback:
 * start, then end, then success or failure. For async requests the callback is either called
 * straight from the thread that SSHttpClientUtil.ASYNC reports on, or, when the flag is set,
 * message codes are posted to a Handler on the constructing thread's looper, which then calls the
 * callback. End is reported before success or failure on every path. The callback must be set
 * before any request or cancel, since only the Handler checks it for null. The last Call is kept
 * so cancel can reach it.
 */
package com.callario.actioncam.ralrovo.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SSRequest {
    private boolean inMainThead;
    private SSRequestCallback ssRequestCallback = null;
    private Call call = null;
    /**
     * Message.what codes used only by this class's own Handler to pick which callback method to
     * run.
     */
    private final int SUCCESS_CODE = 11000;
    private final int FAILURE_CODE = 11001;
    private final int CANCAL = 11002;
    private final int STARTREQUEST = 11003;
    private final int ENDREQUEST = 11004;
    private Handler mHandler;

    /**
     * Must be constructed on a thread that has a Looper, such as the main thread, because the
     * Handler binds to Looper.myLooper() and handles every posted event on that thread.
     */
    public SSRequest() {
        mHandler = new Handler(Looper.myLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case SUCCESS_CODE:
                        // The obj here is the Response put in the message by onResponse below.
                        Response response = (Response) msg.obj;
                        if (ssRequestCallback != null){
                            ssRequestCallback.onSuccess(response);
                        }
                        break;
                    case FAILURE_CODE:
                        Exception e = (Exception) msg.obj;
                        if (ssRequestCallback != null){
                            ssRequestCallback.onFailure(e);
                        }
                        break;
                    case CANCAL:
                        if (ssRequestCallback != null){
                            ssRequestCallback.onCancel();
                        }
                        break;
                    case STARTREQUEST:
                        if (ssRequestCallback != null){
                            ssRequestCallback.startRequest();
                        }
                        break;
                    case ENDREQUEST:
                        if(ssRequestCallback != null){
                            ssRequestCallback.endRequest();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Resets the flag to false, so a callback set earlier with the flag on stops being routed
     * through the Handler.
     */
    public SSRequest setRequestCallback(SSRequestCallback ssRequestCallback) {
        this.ssRequestCallback = ssRequestCallback;
        this.inMainThead = false;
        return this;
    }

    public SSRequest setRequestCallback(SSRequestCallback ssRequestCallback,boolean inMainThead) {
        this.ssRequestCallback = ssRequestCallback;
        this.inMainThead = inMainThead;
        return this;
    }

    public void requestAsync(String requestCommand) {
        if(inMainThead){
            // Start is posted rather than called, so the callback sees it later on the looper
            // thread, possibly after the request has been launched.
            mHandler.sendEmptyMessage(STARTREQUEST);
        }else{
            ssRequestCallback.startRequest();
        }

        call = SSHttpClientUtil.GET(requestCommand);
        // A null Call is reported as a failure with a locally made exception, after an end event,
        // so listeners still see start paired with end.
        if (call == null){
            if(inMainThead){
                mHandler.sendEmptyMessage(ENDREQUEST);
                Message message = Message.obtain();
                message.what = FAILURE_CODE;
                message.obj = new Exception("call can not null");
                mHandler.sendMessage(message);
            }else{
                ssRequestCallback.endRequest();
                ssRequestCallback.onFailure(new Exception("call can not null"));
            }
        }else {
            // These overrides run on whatever thread ASYNC delivers them on; the flag decides
            // whether that thread calls the callback itself.
            SSHttpClientUtil.ASYNC(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if(inMainThead){
                        mHandler.sendEmptyMessage(ENDREQUEST);
                        Message message = Message.obtain();
                        message.what = FAILURE_CODE;
                        message.obj = e;
                        mHandler.sendMessage(message);
                    }else{
                        ssRequestCallback.endRequest();
                        ssRequestCallback.onFailure(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(inMainThead){
                        // Both messages go to the same queue, so the end event is handled before
                        // the success event.
                        mHandler.sendEmptyMessage(ENDREQUEST);
                        Message message = Message.obtain();
                        message.what = SUCCESS_CODE;
                        // The Response is passed on unclosed; the callback receives it and is left
                        // to close it.
                        message.obj = response;
                        mHandler.sendMessage(message);
                    }else{
                        ssRequestCallback.endRequest();
                        ssRequestCallback.onSuccess(response);
                    }
                }
            });
        }

    }

    /**
     * Ignores the flag and never uses the Handler: every callback runs on the thread that calls
     * this method or the thread SYNC calls back on.
     */
    public void requestSync(String requestCommand){
        ssRequestCallback.startRequest();
        call = SSHttpClientUtil.GET(requestCommand);
        if(call == null){
            ssRequestCallback.endRequest();
            ssRequestCallback.onFailure(new Exception("call can not null"));
        }else {
            SSHttpClientUtil.SYNC(call, new SSHttpClientUtil.OkHttpCallback() {
                @Override
                public void onSuccess(Response response) {
                    ssRequestCallback.endRequest();
                    ssRequestCallback.onSuccess(response);
                }

                @Override
                public void onFailure(Exception e) {
                    ssRequestCallback.endRequest();
                    ssRequestCallback.onFailure(e);
                }
            });
        }
    }


    /**
     * Sends no callbacks and leaves the call field unset, so cancel cannot reach this request.
     */
    public Response syncRequest(String requestCommand){
        return SSHttpClientUtil.SYNC(SSHttpClientUtil.GET(requestCommand));
    }

    /**
     * onCancel runs directly on the caller's thread whatever the flag says. The field is not
     * cleared, so each further call cancels the same Call and reports onCancel again.
     */
    public void cancel(){
        if (call != null){
            call.cancel();
            ssRequestCallback.onCancel();
        }
    }

    /**
     * onSuccess and onFailure come from OkHttpCallback; the three lifecycle hooks default to
     * no-ops so an implementer overrides only what it needs.
     */
    public interface SSRequestCallback extends SSHttpClientUtil.OkHttpCallback {

        default void startRequest(){

        }

        default void endRequest(){

        }

        default void onCancel(){

        }
    }
}

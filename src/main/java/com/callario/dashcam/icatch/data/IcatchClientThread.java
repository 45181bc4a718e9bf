/*
 * Fetches a language file from the dashcam over one TCP connection to port 8080, using the address
 * in the "xtugo.dashcam.ip" system property or its default. run() connects and opens the streams,
 * then starts a reader thread that collects lines until the text holds "}]" or the stream ends,
 * and posts that text as message what=1 to the constructor's handler. run() then turns its own
 * thread into a Looper thread whose revHandler writes a request packet to the socket for each
 * message it gets. The listener fires only after revHandler exists, so callers should send through
 * it only from that callback.
 */
package com.callario.dashcam.icatch.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.callario.actioncam.selnelor.dv.ui.data.model.MessageCMD;
import com.callario.actioncam.selnelor.dv.ui.data.model.RegisterDeviceToServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class IcatchClientThread implements Runnable {
    private static final String TAG = "ClientThread";
    private Socket socket;
    private Handler handler;
    /**
     * Null until run() assigns it. It is bound to the looper of the thread running run(), so each
     * message sent here is handled, and os written, on that thread.
     */
    public Handler revHandler;
    /**
     * Must be set before the thread starts, because run() reads it both after revHandler is
     * created and on connection failure.
     */
    public OnThreadCreatedListener mOnThreadCreatedListener;
    /**
     * Created in run() and read only by the reader thread, which also closes it.
     */
    private BufferedReader br;
    private OutputStream os;

    public void setOnThreadCreatedListener(OnThreadCreatedListener listener) {
        this.mOnThreadCreatedListener = listener;
    }

    /**
     * Expects run() to have created the socket; closing it also ends the reader's blocking
     * readLine, and quitting the Looper ends this thread.
     */
    public void release() {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (revHandler != null) {
            revHandler.getLooper().quit();
        }
    }

    public interface OnThreadCreatedListener {
        void onThreadCreated(boolean isCreated);
    }

    public IcatchClientThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // The socket is built only while null, so running the same instance again reuses the
            // socket it already has.
            if (socket == null) {
                //创建一个Socket对象，并指定服务端的IP及端口号
                socket = new Socket();
                // The timeout is 10 * 1000 ms, that is 10 s; a timeout or refusal throws
                // IOException and lands in the catch that reports false.
                socket.connect(new InetSocketAddress(System.getProperty("xtugo.dashcam.ip", "192.168.1.1"), 8080), 10 * 1000);
            }


            //创建BufferedReader对象
            br = new BufferedReader(new InputStreamReader(socket.getInputStream(), "utf-8"));
            //获取Socket的OutputStream对象用于发送数据。
            os = socket.getOutputStream();

            // Reading needs its own thread because this thread later blocks in Looper.loop().
            new Thread(new Runnable() {//另开一个线程用于接收数据
                @Override
                public void run() {
                    StringBuilder stringBuilder = new StringBuilder();
                    try {
                        String content = null;
                        //循环从Socket中读取服务端发送过来的数据，直到收到"}]"或连接断开
                        boolean isWorking = true;
                        while (isWorking) {

                            try {
                                // readLine drops line terminators, so lines are joined with no
                                // separator; a read error is handled the same as end of stream.
                                content = br.readLine();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "IcatchTest: error" + e);
                                content = null;
                            }

                            if (content != null) {
                                stringBuilder.append(content);
                                // The check runs on the whole buffer, so a match can span two
                                // lines: "[{...}" then "]" joins to "[{...}]". At most one message
                                // is posted per connection.
                                if (stringBuilder.toString().contains("}]")) {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = stringBuilder.toString();
                                    Log.d(TAG, "IcatchTest obj: " + message.obj);
                                    handler.sendMessage(message);
                                    isWorking = false;
                                }
                            } else {
                                Log.d(TAG, "IcatchTest:  1111  isWorkingfalse   " + content);
                                isWorking = false;
                                //socket断开时
                            }
                            Log.d(TAG, "IcatchTest:   isWorking" + isWorking + "   " + content);

                        }

                        Log.d(TAG, "IcatchTest 消息接收完");
                        // After the reply or end of stream the reader closes the socket, so a
                        // later write from revHandler throws IOException and is only printed.
                        br.close();
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "IcatchTest error=" + e.toString());
                    }
                }
            }).start();

            // A thread started with new Thread has no looper yet, so prepare() runs in the usual
            // case.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            revHandler = new Handler(Looper.myLooper()) {
                // The content of msg is ignored; every message sends the same request.
                public void handleMessage(Message msg) {
                    try {
                        MessageCMD command = new MessageCMD();
                        command.CMD = 0x0000;
                        command.DATA = "/tmp/FL0/language.json";
                        // Set to the character count of the path, 22 here.
                        command.DATA_LENTH = command.DATA.length();

                        RegisterDeviceToServer register = new RegisterDeviceToServer(command.CMD,
                                command.DATA_LENTH, command.DATA);

                        os.write(register.getBuf());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            };

            // revHandler is assigned before this call and the loop starts after it, so a message
            // sent from the callback waits in the queue until Looper.loop() runs.
            if (mOnThreadCreatedListener != null) {
                mOnThreadCreatedListener.onThreadCreated(true);
            }

            // Blocks this thread until release() quits the looper.
            Looper.loop();

        } catch (IOException e) {
            e.printStackTrace();
            if (mOnThreadCreatedListener != null) {
                mOnThreadCreatedListener.onThreadCreated(false);
            }
        }
    }

}

/*
 * Fetches the camera's language XML over one TCP connection. run() connects, then starts a reader
 * thread that gathers lines until one contains "</language>", posts the text as message what=1 to
 * the handler given to the constructor, and closes the socket. run() then creates revHandler on
 * its own Looper, calls the listener, and blocks in Looper.loop(). Any message sent to revHandler
 * writes one request packet, so callers should send to it from onThreadCreated. When the reader
 * ends, it quits the Looper only if run() prepared it.
 */
package com.callario.actioncam.selnelor.dv.ui.data.connect;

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
import java.net.SocketException;

public class ClientThread implements Runnable {

    private static final String TAG = "lzy";
    private Socket socket;
    private BufferedReader br;
    private OutputStream os;
    private Handler handler;
    /**
     * Null until run() has connected; it is assigned before the listener is called, and stays null
     * if the connection fails.
     */
    public Handler revHandler;

    public void setOnThreadCreatedListener(OnThreadCreatedListener onThreadCreatedListener) {
        mOnThreadCreatedListener = onThreadCreatedListener;
    }

    public OnThreadCreatedListener mOnThreadCreatedListener;
    public interface OnThreadCreatedListener{
        public void onThreadCreated(boolean IsCreated);
    }
    public ClientThread(Handler h) {
        this.handler = h;
    }
    public void run() {
        socket = new Socket();
        try {
            // Host comes from the system property with a fallback; the timeout is 10 s. On failure
            // the IOException is caught below, so no listener call and no Looper is started.
            socket.connect(new InetSocketAddress(System.getProperty("xtugo.camera.ip", "192.168.0.1"), 8080),1000*10);
            Log.d(TAG, "run:  ------xml--------------  建立了socket连接" );

            br = new BufferedReader(new InputStreamReader(socket.getInputStream(),"utf-8"));
            os = socket.getOutputStream();
            //运行线程，将消息传入管道中
            final boolean ownLooper = Looper.myLooper() == null;
            if(ownLooper)
                Looper.prepare();
            final Looper looper = Looper.myLooper();
            new Thread(new Runnable() {

                public void run() {
                    StringBuilder  sb = new StringBuilder();
                    String line = null;
                    try {
                        Log.d(TAG, "run:  ----------------------   开始读取相机的xml信息" );
                        // readLine strips line breaks, so the lines are joined in sb with no
                        // separators.
                        while (((line = br.readLine()) != null) ){
                            sb.append(line);
                            Log.d(TAG, "run:  -------------------  "+line);
                            // The line holding the closing tag is kept, so the delivered text ends
                            // with it.
                            if(line.contains("</language>")){
                                os.close();
                                Log.d(TAG, "run:  -------------------  关闭 socket");
                                Message m = new Message();
                                m.what = 1;
                                m.obj = sb.toString();
                                handler.sendMessage(m);
                                socket.close();
                                break;
                            }
                        };

                    } catch (SocketException e) {

                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Quitting lets Looper.loop() below return, which ends run().
                        if (ownLooper)
                            looper.quit();
                    }


                }
            }).start();

            // Bound to this thread's Looper, so writes happen here and not on the caller's thread.
            // The message contents are ignored.
            revHandler = new Handler(Looper.myLooper()){
                @Override
                public void handleMessage(Message msg) {
                    try {
                        //发送消息
                        MessageCMD cmd = new MessageCMD();
                        cmd.CMD = 0;
                        cmd.DATA = "/mnt/language.xml";
                        // The length counts characters, which equals bytes for this ASCII path.
                        cmd.DATA_LENTH = cmd.DATA.length();
                        RegisterDeviceToServer ds = new RegisterDeviceToServer(cmd.CMD,cmd.DATA_LENTH, cmd.DATA);
                        os.write(ds.getBuf());
                        Log.d(TAG, "handleMessage:  --------xml----------   发送结构体消息");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            // Called on this worker thread, not on the main thread.
            if (mOnThreadCreatedListener!=null){
                Log.d(TAG, "run: -----------------   不是空");
                mOnThreadCreatedListener.onThreadCreated(true);

            }

            Looper.loop();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}

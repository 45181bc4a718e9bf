/*
 * Uploads a firmware file to a camera over TCP on a background thread and reports the result
 * through callbacks. upload() starts a thread running run(), which builds an FwInfo from the
 * context and file path, connects with a 5 s timeout and sends the info bytes. It then reads one
 * reply and checks that it starts with the firmware name before streaming the file. Progress goes
 * to the optional ProgressBack after each chunk, and the Event callback gets null on success or
 * the exception that ended the run.
 */
package com.callario.rxt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hisi.hisiFW.FwInfo;
import com.hisi.hisiFW.FwUpload;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class FwUpload2 implements Runnable{
    private FwUpload.ProgressBack progressBack;
    public void setProgressBack(FwUpload.ProgressBack pro){
        progressBack = pro;
    }

    /**
     * The host comes from the xtugo.camera.ip system property when it is set, otherwise from the
     * fixed default, and is read once when the class loads.
     */
    private static final String HOST = System.getProperty("xtugo.camera.ip", "192.168.0.1");
    private static final int PORT = 8080;
    private static final int  TIME_OUT = 5000;//5秒超时
    private Context context;
    private String assetsFile;//固件路径
    private FwUpload.Event event;
    private void log(String msg){
        Log.d("yunqi_debug", "log: "+msg);
    }
    @Override
    public void run() {
        //获取固件信息
        FwInfo info;
        // If FwInfo cannot be built, the callback gets that exception and no socket is opened.
        try {
            info = new FwInfo(context, assetsFile);
            Log.d("yunqi_debug", "run: "+assetsFile);
        }catch (Exception ex){
            ex.printStackTrace();
            finishCall(ex);
            return;
        }
        log("md5>"+info.getMd5());

        Exception ex = null;
        Socket socket = null;
        InputStream inputStream = null;
        FileInputStream fileInputStream = null;
        OutputStream outputStream = null;

        try {
            socket  = new Socket();
            socket.connect(new InetSocketAddress(HOST, PORT), TIME_OUT);
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            //发送文件信息
            outputStream.write(info.getInfo());
            outputStream.flush();
            log("发送固件信息成功");



            //读取设备的准备状态
            byte [] infoBuffer = new byte[256];
            // This is a single read of at most 256 bytes, so the device's whole ready reply must
            // arrive in it; an end of stream (-1) or zero bytes ends the upload.
            int infoLen = inputStream.read(infoBuffer);
            if(infoLen<=0){
                log("读准备状态失败");
                ex = new IllegalStateException("固件>>>读准备状态失败");
                // Returning here still runs the finally block, so the socket is closed and
                // finishCall receives this exception.
                return;
            }
            log("读准备状态成功");
            //验证是否可以上传
            String newBuffer = (new String(infoBuffer, 0, infoLen, "utf-8")).trim();
            if(TextUtils.isEmpty(newBuffer)){
                log("解析准备信息失败");
                ex = new IllegalStateException("固件>>>解析准备信息失败");
                return;
            }
            log("解析准备信息成功>>>"+newBuffer);

            // The device accepts the upload only when its trimmed reply begins with the name
            // FwInfo reports for this file.
            boolean isStartUpload =  newBuffer.startsWith(info.getName());
            if(!isStartUpload) {
                log("没有能够上传固件");
                ex = new IllegalStateException("固件>>>没有能够上传固件");
                return;
            }
            log("开始上传固件>>>");

            //打开文件准备上传
            fileInputStream = new FileInputStream(assetsFile);
            int amount = fileInputStream.available();


            byte [] bufferByte = new byte[5*1024];
            int readLen = 0;
            int lenCount = 0;
            while ((readLen=fileInputStream.read(bufferByte))>0){
                lenCount+=readLen;
                log("outputStream.write lenCount="+lenCount);
                outputStream.write(bufferByte, 0, readLen);
                //更新进度
                float progress = (float) ((lenCount*1.0)/amount);
                if(progressBack!=null){
                    progressBack.progress(progress);
                }
            }
            // finish() fires once the last chunk is written, before the final flush and socket
            // shutdown, so a later failure can still reach finishCall after it.
            if(progressBack!=null){
                progressBack.finish();
            }
            Log.d("yunqi_debug", "lenCount: "+lenCount);
            outputStream.flush();

        }catch (Exception ex2){
            ex2.printStackTrace();
            ex = ex2;
        }finally {
            closeStream(fileInputStream);
            // Input and output are shut down in separate try blocks so a failure in one still lets
            // the other run and the socket be closed.
            if(socket!=null){
                try{
                    socket.shutdownInput();
                }catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                try {
                    socket.shutdownOutput();
                }catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                closeStream(socket);


            }
            // ex is null only when every step above completed without an exception.
            finishCall(ex);
        }
    }

    /**
     * Runs on whichever thread executes run(), which is a new thread when the upload is started
     * through upload().
     */
    private void finishCall(Exception ex){
        if(event != null){
            event.onFwUploadFinish(ex);
        }
    }
    private void closeStream(Closeable closeable){
        if(closeable != null){
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public interface Event{
        /**
         * 当固件上传结束时回调
         * @param ex 出错信息, null没有出错
         */
        void onFwUploadFinish(Exception ex);
    }
    public FwUpload2(Context context, String assetsFile, FwUpload.Event event) {
        this.context = context.getApplicationContext();
        this.assetsFile = assetsFile;
        this.event = event;
    }

    /**
     * Each call starts a new thread that runs the whole handshake and transfer.
     */
    public void upload(){
        new Thread(this).start();
    }

    public interface ProgressBack {
        /**
         * 进度回调
         * @param progress 1表示100%完成
         */
        void progress(float progress);

        /**
         * 完成的回调
         */
        void finish();

    }
}

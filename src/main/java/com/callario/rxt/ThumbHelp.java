/*
 * Queues cover requests for camera files and fetches them on background threads, treating each as
 * done when its local cache file has content. One shared instance keeps a queue per listener, and
 * mSendQeue points at the current listener's queue. startWork takes the first item itself, with up
 * to five requests and a reconnect after each miss. It then hands later items to a second pool, at
 * most ten at a time, each with one request and a short wait. stop clears the working flag and
 * replaces both pools.
 */
package com.callario.rxt;

import android.util.Log;
import android.util.Pair;

import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 生成封面，排队
 */
public class ThumbHelp {
    private static final String TAG = "ThumbHelp";
    /**
     * This static flag is shared by all loops: getThumb and restart set it, stop clears it, and
     * each worker loop exits once it reads false.
     */
    private static volatile boolean isWorking = false;
    /**
     * Points at the queue of the listener that was current when getThumb or restart last ran;
     * worker threads read from whatever queue it points at when they poll.
     */
    private volatile LinkedBlockingQueue<Pair<String, String>> mSendQeue;
    private IChannelListener mListener;

    /**
     * worker runs the startWork loop and worker2 runs the per-item tasks; the constructor and stop
     * both replace these static pools.
     */
    private static ExecutorService worker;
    private static ExecutorService worker2;

    private static  ThumbHelp instance;
    /**
     * While true, startWork takes the next item itself with retries. It turns false once that item
     * is taken, after which items go to worker2 until getThumb, restart, stop or clear sets it
     * true again.
     */
    private static volatile boolean isFirst = true;



    /**
     * Keeps one queue per listener, so items queued for one listener stay pending while another
     * listener is current.
     */
    private HashMap<IChannelListener, LinkedBlockingQueue<Pair<String, String>>> hashMap = new HashMap<>();
    /**
     * Set to -1 before each request and to 0 by that request's success callback, so the wait loops
     * can tell that the request went through.
     */
    private int code = -1;
    /**
     * Counts worker2 tasks that have started and not yet finished; startWork starts a new one only
     * while this is below 10.
     */
    private volatile int workCount = 0;

    private ThumbHelp(IChannelListener listener){
        mListener = listener;
        worker = Executors.newCachedThreadPool();
        worker2 = Executors.newCachedThreadPool();
        isWorking = false;

    }
    private static ArrayList<IChannelListener> mListenerList = new ArrayList<>();
    /**
     * The first call creates the instance with this listener, and later calls only swap the
     * current listener. Every call also appends the listener to the static list, so the same
     * listener can be added more than once.
     */
    public static ThumbHelp getInstance(IChannelListener listener){
        if(instance == null){
            synchronized (ThumbHelp.class){
                instance = new ThumbHelp(listener);
            }
        }else{
            instance.setListener(listener);
        }
        mListenerList.add(listener);
        return instance;
    }
    public static ThumbHelp getInstance(){
        return instance;
    }

    public void setListener(IChannelListener listener){
        mListener = listener;
    }

    private synchronized void changeWorkCount(int delta){
        workCount += delta;
    }

    /**
     * Picks or creates the current listener's queue and adds the key/time pair unless an equal
     * pair is already queued. Pair equality compares both parts, so the same key with another
     * createTime is queued again.
     */
    public void getThumb(String key, String createTime){
        if(hashMap.containsKey(mListener)){
            mSendQeue = hashMap.get(mListener);
        }else{
            mSendQeue = new LinkedBlockingQueue<>();
            hashMap.put(mListener, mSendQeue);
        }
        Log.d(TAG, "1025 getThumb add: "+key+"  createTime="+createTime+"  isWorking="+isWorking);

        if(!mSendQeue.contains(Pair.create(key, createTime))){
            mSendQeue.add(Pair.create(key, createTime));
        }
        // Only a call made while idle starts startWork; later calls just add to the queue that the
        // running loop polls.
        if(!isWorking){
            isWorking = true;
            isFirst = true;
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    startWork();
                }
            });

        }
    }


    /**
     * 启动工作线程
     */
    private void startWork(){
        Log.d(TAG, "1025 startWork");
        workCount = 0;
        while (isWorking){
            if(isFirst){
                isFirst = false;
                Pair<String, String> item = null;
                try {
                    // Waits at most 300 ms. On a timeout the loop goes round again with isFirst
                    // restored, so it keeps checking isWorking while the queue is empty.
                    item = mSendQeue.poll(300, TimeUnit.MILLISECONDS);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                if(item==null){
                    isFirst = true;
                    continue;
                }
                try {
                    code = -1;
                    String key = item.first;
                    String msgType = "";
                    // Names ending in mp4 (any case) are requested as idr and jpg as thumb; any
                    // other ending sends an empty type.
                    if(key.toLowerCase().endsWith("mp4")){
                        msgType = "idr";
                    }else if(key.toLowerCase().endsWith("jpg")){
                        msgType = "thumb";
                    }
                    String localPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(key);
                    File localFile = new File(localPath);

                    //等待Socket连接成功

                    while (AmbaDataModel.getInstance() == null || !AmbaDataModel.getInstance().isConnected()){
                        Thread.sleep(300);
                    }
                    int retryCount = 5;
                    // The request is repeated until the cache file has content, work is stopped
                    // or the retries run out.
                    while (isWorking && localFile.length()<=0 && retryCount > 0){
                        Log.d(TAG, "123->  1 向相机发送封面文件请求 "+key+" retryCount="+retryCount);
                        AmbaCmdModel.getInstance(mListener).getThumb(key, msgType, new AmbaRequestCallback() {
                            @Override
                            public void success() {
                                code = 0;
                                Log.d(TAG, "1 向相机发送封面文件请求:Success  code="+code);
                            }

                            @Override
                            public void failure() {
                                Log.d(TAG, "1 向相机发送封面文件请求:failure");
                            }
                        });

                        Log.d(TAG, "1 本地存储封面文件路径:"+localFile.getAbsolutePath());
                        int waiteCount = 0;
                        // Sleeps at least once and at most five times, 450 ms each, and stops
                        // early only when code is 0 and the cache file has content. For example,
                        // if success arrives and the file fills during the second sleep, the loop
                        // ends at waiteCount 2 after 900 ms.
                        while ((code != 0 && waiteCount < 5) || (waiteCount < 5 && localFile.length()<=0) || waiteCount == 0){
                            Thread.sleep(450);
                            waiteCount++;
                            Log.d(TAG, "1 等待封面文件请求 waiteCount="+waiteCount);
                        }
                        Log.d(TAG, "1 本地存储封面文件 size:"+localFile.length());
                        //如果 没有收到，那么尝试重新连接
                        if(localFile.length()<=0){
                            // The channel is cancelled, disconnected and reconnected with 200 ms
                            // and 300 ms pauses before the next round; the connect callbacks are
                            // empty, so the next request does not wait for the result.
                            if(AmbaDataModel.getInstance() != null) {
                                AmbaDataModel.getInstance().cancelGetFile();
                                AmbaDataModel.getInstance().disConnect2();
                                Thread.sleep(200);
                                AmbaDataModel.getInstance().connect(new AmbaRequestCallback() {
                                    @Override
                                    public void failure() {

                                    }

                                    @Override
                                    public void success() {

                                    }
                                });
                                Thread.sleep(300);
                            }
                        }
                        retryCount--;
                    }


                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }else{
                // After the first item, this loop only dispatches work: on each pass it starts one
                // worker2 task while items remain and fewer than 10 tasks run, and the task itself
                // takes the item.
                if(mSendQeue.size()>0 && workCount<10){
                    Log.d(TAG, "1025 worker2  execute ");
                    changeWorkCount(1);
                    worker2.execute(new Runnable() {
                        @Override
                        public void run() {

                            Pair<String, String> item = null;
                            try {
                                // This poll does not block: if another task emptied the queue
                                // since the size check, the count is given back and the task ends.
                                item = mSendQeue.poll(0, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (item == null) {

                                changeWorkCount(-1);
                                return;
                            }
                            try {
                                String key = item.first;
                                String msgType = "";
                                if (key.toLowerCase().endsWith("mp4")) {
                                    msgType = "idr";
                                } else if (key.toLowerCase().endsWith("jpg")) {
                                    msgType = "thumb";
                                }

                                //等待Socket连接成功

                                while (AmbaDataModel.getInstance() == null || !AmbaDataModel.getInstance().isConnected()) {
                                    Thread.sleep(300);
                                }

                                Log.d(TAG, "123->  " + "向相机发送封面文件请求 " + key);
                                AmbaCmdModel.getInstance(mListener).getThumb(key, msgType, new AmbaRequestCallback() {
                                    @Override
                                    public void success() {
                                        Log.d(TAG, "向相机发送封面文件请求:Success  resultCode=");
                                    }

                                    @Override
                                    public void failure() {
                                        Log.d(TAG, "向相机发送封面文件请求:failure");
                                    }
                                });


                                // Sends one request with no retry or reconnect, then waits 450 ms
                                // at least once and up to five times, stopping once the cache file
                                // has content; code plays no part here.
                                int waiteCount = 0;
                                String localPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(key);
                                File localFile = new File(localPath);
                                Log.d(TAG, "本地存储封面文件路径:" + localFile.getAbsolutePath());
                                while ((waiteCount < 5 && localFile.length() <= 0) || waiteCount == 0) {
                                    Thread.sleep(450);
                                    waiteCount++;
                                    Log.d(TAG, "等待封面文件请求 waiteCount=" + waiteCount);

                                }
                                Log.d(TAG, "本地存储封面文件 size:" + localFile.length());

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Reached after success and after a caught exception alike, so every
                            // started task gives back its count once.
                            changeWorkCount(-1);
                        }
                    });
                }
            }
        }
    }

    /**
     * 单线程工作
     */
    private void startSingleWork(){
        // Handles every item on one thread: take() blocks until an item arrives, then each item
        // gets one request, the same 1 to 5 step wait as startWork and one reconnect if the file
        // is still empty.
        Log.d(TAG, "1025 startWork");
        while (isWorking){
            Log.d(TAG, "1025 isWorking="+isWorking);
            Pair<String, String> item = null;
            try {
                // Blocks with no timeout; an interrupt leaves item null, and the loop then checks
                // isWorking again.
                item = mSendQeue.take();
            }catch (InterruptedException e){
                e.printStackTrace();
            }
            if(item==null){
                continue;
            }
            try {
                code = -1;
                String key = item.first;
                String msgType = "";
                if(key.toLowerCase().endsWith("mp4")){
                    msgType = "idr";
                }else if(key.toLowerCase().endsWith("jpg")){
                    msgType = "thumb";
                }

                //等待Socket连接成功

                while (AmbaDataModel.getInstance() == null || !AmbaDataModel.getInstance().isConnected()){
                    Thread.sleep(300);
                }
                Log.d(TAG, "123->  "+"向相机发送封面文件请求 "+key);
                AmbaCmdModel.getInstance(mListener).getThumb(key, msgType, new AmbaRequestCallback() {
                    @Override
                    public void success() {
                        code = 0;
                        Log.d(TAG, "向相机发送封面文件请求:Success  code="+code);
                    }

                    @Override
                    public void failure() {
                        Log.d(TAG, "向相机发送封面文件请求:failure");
                    }
                });


                int waiteCount = 0;
                String localPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(key);
                File localFile = new File(localPath);
                Log.d(TAG, "本地存储封面文件路径:"+localFile.getAbsolutePath());
                while ((code != 0 && waiteCount < 5) || (waiteCount < 5 && localFile.length()<=0) || waiteCount == 0){
                    Thread.sleep(450);
                    waiteCount++;
                    Log.d(TAG, "等待封面文件请求 waiteCount="+waiteCount);
                }
                Log.d(TAG, "本地存储封面文件 size:"+localFile.length());

                //如果 没有收到，那么尝试重新连接
                if(localFile.length() <= 0 && AmbaDataModel.getInstance() != null){
                    AmbaDataModel.getInstance().cancelGetFile();
                    AmbaDataModel.getInstance().disConnect2();
                    Thread.sleep(200);
                    AmbaDataModel.getInstance().connect(new AmbaRequestCallback() {
                        @Override
                        public void failure() {}
                        @Override
                        public void success() {}
                    });
                    Thread.sleep(200);
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Ends the workers: the loops see the flag at their next check, and a thread blocked in take()
     * or waiting for the data channel is interrupted. Fresh pools serve a later restart.
     */
    public void stop(){
        isFirst = true;
        isWorking = false;
        worker.shutdownNow();
        worker2.shutdownNow();
        // A pool rejects new tasks after shutdownNow, so later getThumb or restart calls need
        // these replacements.
        worker = Executors.newCachedThreadPool();
        worker2 = Executors.newCachedThreadPool();
        Log.d(TAG, "1025 stop ");
    }

    /**
     * Starts the loop again on the current listener's queue without adding an item, and does
     * nothing while isWorking is true.
     */
    public void restart(){
        if(!isWorking){
            isFirst = true;
            isWorking = true;
            if(hashMap.containsKey(mListener)){
                mSendQeue = hashMap.get(mListener);
            }else{
                mSendQeue = new LinkedBlockingQueue<>();
                hashMap.put(mListener, mSendQeue);
            }
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    startWork();
                }
            });
        }
    }

    /**
     * Drops all queued items and listener records but leaves isWorking unchanged. A running loop
     * keeps polling the now empty current queue, and the restored isFirst sends the next item
     * through the retry path.
     */
    public void clear(){
        isFirst = true;
        hashMap.clear();
        if(mSendQeue != null){
            mSendQeue.clear();
        }
        mListenerList.clear();
    }
}

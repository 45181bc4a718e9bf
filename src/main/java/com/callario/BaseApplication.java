/*
 * Sets up the app's shared services once at process start and keeps a static, creation-ordered
 * list of live activities that the static helpers below finish or query. onCreate stores the
 * application context, then starts the crash handler, network API, database, LitePal, media
 * storage, Wi-Fi tools and logging. It then registers lifecycle callbacks that add each activity
 * on creation and remove it on destruction, and count started activities to detect foreground and
 * background switches. Because the list, context and database are static, other code can reach
 * them without an Application reference, but getContext and getDb return null until onCreate has
 * run.
 */
package com.callario;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.callario.actioncam.selnelor.dv.ui.data.connect.WifiTools;
import com.callario.crashhandle.CrashHandler;
import com.callario.loginmodule.NetworkRequiredInfo;
import com.callario.loginmodule.db.AppDatabase;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.rxt.MediaStorage;

import dagger.hilt.android.HiltAndroidApp;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.ArrayList;
import java.util.List;

import m.mifan.acase.log.CatchException;
import m.mifan.acase.log.LogEx;

import org.litepal.LitePal;

@HiltAndroidApp
public class BaseApplication extends Hilt_BaseApplication {
    private static final String TAG = "ActionCamApp";
    private static Context mContext;

    public static ArrayList<Long> lengths = new ArrayList<>();

    public static boolean IsSkip = false;
    private ArrayList<String> mArrayPathList = null;

    private ArrayList<Integer> mArrayInt = null;

    public static AppDatabase db;

    /**
     * Ordered by creation, so the last element is the most recently created live activity;
     * getTopActivity relies on that order.
     */
    public static List<Activity> activityList = new ArrayList<>();
    // 活动的Activity个数
    public int count = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first so that the initializers below, and any caller of getContext, see a
        // non-null context.
        mContext = getApplicationContext();

        RxFFmpegInvoke.getInstance().setDebug(false);
        CrashHandler.getInstance().init(mContext);

        NetworkApi.init(new NetworkRequiredInfo(this));// 登录注册部分NetworkApi初始化

        // Kept in a static field so getDb can hand the same instance to code that holds no
        // Application reference.
        db = AppDatabase.getInstance();

        LitePal.initialize(this);

        MediaStorage.INSTANCE.init(this);

        WifiTools.Companion.getInstance().init(this);

        LogEx.INSTANCE
                .initLog("XUYGO", true, false);

        new CatchException().attach(this);


        //监听Activity的生命周期
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.v(TAG, activity.getClass().getName() + ">>>>>>>>>>>>>>>>onActivityCreated");
                // The contains check keeps one entry per instance even if the callback fires twice
                // for the same activity.
                if (!activityList.contains(activity)) {
                    activityList.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // count is 0 only while no activity is started, so the first start after that
                // (launch, or return from the home screen) rebinds the network through WifiTools;
                // for example, count going from 0 to 1 triggers the rebind, and 1 to 2 does not.
                if (count == 0) {
                    Log.v(TAG, activity.getClass().getName() + ">>>>>>>>>>>>>>>>App切到前台");
                    WifiTools.Companion.getInstance().changeNetWorkBind(1);
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.v(TAG, activity.getClass().getName() + ">>>>>>>>>>>>>>>>onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.v(TAG, activity.getClass().getName() + ">>>>>>>>>>>>>>>>onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decremented before the check so the test sees the count after this activity
                // stopped; reaching 0 means the last started activity has gone to the background.
                count--;
                if (count == 0) {
                    Log.v(TAG, activity.getClass().getName() + ">>>>>>>>>>>>>>>>App切到后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.v(TAG, activity.getClass().getName() + ">>>>>>>>>>>>>>>>onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.v(TAG, activity.getClass().getName() + ">>>>>>>>>>>>>>>>onActivityDestroyed");
                if (activityList.contains(activity)) {
                    activityList.remove(activity);
                }
            }
        });
    }

    /**
     * 完全退出
     */
    public static void finishAllActivity() {
        // finish only requests destruction, so the list is cleared here at once instead of waiting
        // for onActivityDestroyed to remove each entry later.
        if (activityList != null && !activityList.isEmpty()) {
            for (Activity activity : activityList) {
                activity.finish();
            }
            activityList.clear();
        }
    }

    /**
     * The parameter shadows the static list, so only the caller's activities are finished and
     * nothing is removed from activityList.
     */
    public static void finishActivityCollection(List<Activity> activityList) {
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * 当前Activity销毁
     */
    public static void finishByActivityName(Activity activity) {
        if (activity != null) {
            // Removed before finish so lookups made before onActivityDestroyed runs no longer
            // return this activity.
            activityList.remove(activity);
            activity.finish();
        }
    }

    public static Activity getTopActivity() {
        Activity topActivity = null;
        if (!activityList.isEmpty()) {
            // With an empty list the method returns null, so callers must check the result.
            topActivity = activityList.get(activityList.size() - 1);
        }
        return topActivity;
    }

    /**
     * 关闭该类最后一个匹配的Activity
     */
    public static void finishByActivityClass(Class<?> clazz) {
        Activity finishActivity = null;
        // The loop keeps overwriting, so with two live instances of the class the later-created
        // one is chosen; with no match finishActivity stays null and the call below does nothing.
        for (Activity activity : activityList) {
            if (activity.getClass().equals(clazz)) {
                finishActivity = activity;
            }
        }
        finishByActivityName(finishActivity);
    }


    public void setPathList(ArrayList<String> ListImage) {
        // Stores the caller's list reference itself, so later changes the caller makes show
        // through getPathList.
        this.mArrayPathList = ListImage;
    }

    public ArrayList<String> getPathList() {
        return this.mArrayPathList;
    }

    public void setIntArray(ArrayList<Integer> ListIntArray) {
        this.mArrayInt = ListIntArray;
    }

    public ArrayList<Integer> getIntArray() {
        return this.mArrayInt;
    }

    public static Context getContext() {
        return mContext;
    }

    public static AppDatabase getDb() {
        return db;
    }

    @Override
    public String getPhotoDirectory() {
        // Works only after G.initLocalDCIMDataPath has set this path; before that the field is
        // null and the toString call throws.
        return G.localDCIMPhotoDataPath.toString();
    }
    @Override
    public String getVideoDirectory() {
        return G.localDCIMVideoDataPath.toString();
    }
}

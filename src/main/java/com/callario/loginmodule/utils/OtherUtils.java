/*
 * Two static helpers: one shows a confirm dialog that launches an installed messenger app's main
 * screen, and the other says whether that app is installed by scanning the list of installed
 * packages.
 */
package com.callario.loginmodule.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.callario.xtugo.R;

import java.util.List;

/**
 * Helpers of the user centre.
 */
public class OtherUtils {

    /**
     * Offers to open the messenger app whose official account name was just copied; when it is not
     * installed a toast says so.
     */
    public static void showWeiXinIsExistDialog(Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = View.inflate(activity, R.layout.layout_wechat_center, null);
        builder.setView(view);
        builder.setCancelable(true);
        // Created before the listeners are set so both button lambdas can capture it and close it.
        Dialog dialog = builder.create();
        Button sure = view.findViewById(R.id.sure);
        Button cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        sure.setOnClickListener(v -> {
            // Installation is checked at click time, not when the dialog opens, so an app
            // installed in the meantime is found.
            if (isWeiXinAvailable(activity)) {
                Intent intent = new Intent();
                // An explicit launcher component plus ACTION_MAIN and the launcher category opens
                // the app at its start screen.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(comp);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "你还没有安装微信APP", Toast.LENGTH_SHORT).show();
            }
            // Runs in both branches, so the dialog closes whether the app opened or the toast
            // showed.
            dialog.dismiss();
        });
        dialog.show();
    }

    public static boolean isWeiXinAvailable(Context context) {
        // Flags 0 asks for no extra details, since only packageName is read; a null list or no
        // match falls through to false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (PackageInfo info : pinfo) {
                if ("com.tencent.mm".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}

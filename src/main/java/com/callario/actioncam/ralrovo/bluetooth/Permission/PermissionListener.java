/*
 * Callback that reports a permission request as granted, or passes the list of denied permissions.
 */
package com.callario.actioncam.ralrovo.bluetooth.Permission;

import java.util.List;

public interface PermissionListener {
    void onGranted();
    void onDenied(List<String> deniedPermission);
}

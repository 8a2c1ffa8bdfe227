// Stand-in for the Zalo SDK's internal class (devicetrackingsdk.ZPermissionManager), written for this project with only the members DeviceTracking calls.
package com.ralravel.zalo.devicetrackingsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class ZPermissionManager {
    private ZPermissionManager() {
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}

// Stand-in for the Zalo SDK's internal class (devicetrackingsdk.AppTracker), written for this project with only the members DeviceTracking calls.
package com.ralravel.zalo.devicetrackingsdk;

import android.content.Context;

/**
 * Install tracking. It reports to Zalo's tracking server, which this build does not reach, so a
 * tracker sends nothing, and DeviceTracking skips the version-config request.
 */
public class AppTracker {
    public static final boolean NEW_API_APPTRACKER = false;

    public AppTracker(Context context, BaseAppInfoStorage storage, String appID, DeviceTracking deviceTracking) {
    }
}

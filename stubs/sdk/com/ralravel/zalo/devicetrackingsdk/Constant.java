// Stand-in for the Zalo SDK's internal class (devicetrackingsdk.Constant), written for this project with only the members DeviceTracking calls.
package com.ralravel.zalo.devicetrackingsdk;

public final class Constant {
    /** Off: DeviceTracking does not read the ANDROID_ID. */
    public static final boolean ENABLE_IMEI = false;

    private Constant() {
    }
}

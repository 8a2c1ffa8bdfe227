// Stand-in for the Zalo SDK's internal class (devicetrackingsdk.AppUserDataCallback), written for this project with only the members DeviceTracking calls.
package com.ralravel.zalo.devicetrackingsdk;

/** The answer to DeviceTracking.submitAppUserData: error 0 on success, else the server's message. */
public interface AppUserDataCallback {
    void onResult(int error, String errorMsg);
}

/*
 * Starts the SDK when the app process starts, either by being the app's Application class or
 * through wrap from another Application. Start-up reads the manifest meta-data for the app ID, a
 * Facebook app ID and a QoS switch. It then sets up analytics, initializes the SDK, and optionally
 * starts QoS reporting with values read from the SDK. The order matters: appID must be resolved
 * before analytics gets it, and initialize runs before the SDK getters that QoS reads.
 */
package com.ralravel.zalo.zalosdk.oauth;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralravel.zalo.zalosdk.core.helper.Utils;
import com.ralravel.zalo.zalosdk.core.log.Log;

public class ZaloSDKApplication extends Application {
    /**
     * Defaults to true, so QoS runs unless the manifest sets zuqEnabled to false.
     */
    private static boolean qosEnabled = true;

    public static String facebookAppID = "";
    public static long appID = 0;

    private static void initializeSdk(Application app) {
        ZaloOAuth.Instance = ZaloSDK.Instance;
        Log.initLogger();

        try {
            Bundle bundle = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Reads the manifest only while appID is still 0, so a value already set on the static
            // field, or found by an earlier run, is kept.
            if (appID == 0) {
                if (bundle.containsKey("com.ralravel.zalo.zalosdk.appID")) {
                    appID = Long.parseLong((String) bundle.get("com.ralravel.zalo.zalosdk.appID"));
                } else {
                    // Fallback key; if it is also absent, parseLong receives null and throws, and
                    // appID stays 0.
                    appID = Long.parseLong((String) bundle.get("appID"));
                }
            }

            if(bundle.containsKey("com.facebook.sdk.ApplicationId")){
                facebookAppID = bundle.getString("com.facebook.sdk.ApplicationId");
            }

            if(bundle.containsKey("zuqEnabled")){
                qosEnabled = bundle.getBoolean("zuqEnabled", true);
            }
        } catch (PackageManager.NameNotFoundException e) {
        //do nothing
		} catch (Exception e) {
            // Any other failure (no meta-data bundle, a non-string or non-numeric ID) is printed
            // and start-up continues with whatever values were read.
            e.printStackTrace();
        }

        // appID is passed as text even when it is still 0, for example "0".
        Utils.initZingAnalytics(app, String.valueOf(appID));
        Utils.setSDKVersionZingAnalytics(ZaloSDK.Instance.getVersion());
        ZaloSDK.Instance.initialize(app);

        if (qosEnabled) {
            try {
                Utils.startQOS(Log.getLogLevel(), app, String.valueOf(appID), ZaloSDK.Instance.getDeviceId(), ZaloSDK.Instance.getSDKId(), ZaloSDK.Instance.getOAuthCode(), String.valueOf(ZaloSDK.Instance.getZaloId()));
            } catch (NoClassDefFoundError in) {
                // The QoS classes are optional at runtime, so their absence only logs a warning
                // and does not stop start-up.
                Log.w("UserQOS not found.");
            }
        }
    }

    /**
     * Entry point for apps whose Application class cannot extend this one; it should be called
     * from that class's onCreate.
     */
    public static void wrap(Application app) {
        initializeSdk(app);
    }

    @Override
    public void attachBaseContext(Context ctx) {
        super.attachBaseContext(ctx);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initializeSdk(this);
    }
}

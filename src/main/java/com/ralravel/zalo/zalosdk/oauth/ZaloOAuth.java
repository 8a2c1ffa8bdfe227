/*
 * Declares the abstract contract for the SDK's login and Open API client: authentication, session
 * data, friend and profile queries, and permission requests. Callers reach the implementation
 * through the static Instance field, which ZaloSDKApplication assigns during start-up. The only
 * concrete state here is a LocalizedString holder, created with each object and replaceable
 * through its setter.
 */
package com.ralravel.zalo.zalosdk.oauth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ralravel.zalo.devicetrackingsdk.DeviceTracking;

public abstract class ZaloOAuth {
    private LocalizedString localizedString;

    /**
     * Stays null until ZaloSDKApplication's initialization copies ZaloSDK.Instance into it, so
     * reading it before the application has started gives null.
     */
    public static ZaloOAuth Instance;

    /**
     * Creating the holder here means getLocalizedString returns a usable object without any setup
     * call, unless setLocalizedString is later given null.
     */
    public ZaloOAuth() {
        localizedString = new LocalizedString();
    }

    public abstract void initialize(Application application);

    public abstract boolean isAuthenticate(ValidateOAuthCodeCallback callback);

    public abstract void authenticate(Activity context, OAuthCompleteListener listener);

    /**
     * Overload of the two-argument form that also takes a LoginVia value.
     */
    public abstract void authenticate(Activity context, LoginVia loginedType, OAuthCompleteListener listener);

    public abstract String getOAuthCode();

    public abstract void unauthenticate();
    public abstract boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public abstract long getZaloId();
    public abstract String getZaloDisplayname();
    public abstract String getSDKId();
    public abstract String getDeviceId();
    public abstract String getPrivateKey();

    public abstract void getFriendListInvitable(Context context, int offset, int count, ZaloOpenAPICallback zaloOpenAPICallback, String[] fields);

    public abstract void getFriendListUsedApp(Context context, int offset, int count, ZaloOpenAPICallback zaloOpenAPICallback, String[] fields);

    public abstract void inviteFriendUseApp(Context context, String[] id, String message, ZaloOpenAPICallback zaloOpenAPICallback);

    public abstract void getProfile(Context context, ZaloOpenAPICallback zaloOpenAPICallback, String[] fields);

    public abstract void requestPermissions(Activity context, Enum<Permissions> permission, OAuthCompleteListener oAuthCompleteListener);

    public abstract String getVersion();

    /**
     * Returns the shared holder itself, so changes made through the returned object are seen by
     * every later caller.
     */
    public LocalizedString getLocalizedString() {
        return localizedString;
    }

    public void setLocalizedString(LocalizedString localizedString) {
        this.localizedString = localizedString;
    }

    public abstract long getAppID();

    public abstract void setLogLevel(int level);

    /**
     * Overload of the no-argument getDeviceId that also takes a DeviceTracking.GetInfoListener.
     */
    public abstract String getDeviceId(DeviceTracking.GetInfoListener getInfoListener);

    public abstract String getLastestLoginChannel();
}

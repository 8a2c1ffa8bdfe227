// Stand-in for the Zalo SDK's internal class (devicetrackingsdk.BaseAppInfoStorage), written for this project with only the members DeviceTracking calls.
package com.ralravel.zalo.devicetrackingsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.ralravel.zalo.zalosdk.oauth.ZaloOAuth;

import java.util.UUID;

/**
 * The ids and user data DeviceTracking keeps, stored in the SharedPreferences file
 * "zalo-device-tracking". Strings read as "" and numbers as 0 until set; the version check reads
 * null until set.
 */
public class BaseAppInfoStorage {
    private final Context context;

    public BaseAppInfoStorage(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("zalo-device-tracking", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs().getString(key, "");
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** The load methods read the file ahead of use; SharedPreferences keeps it in memory after. */
    public void loadDeviceId() {
        getDeviceId();
    }

    public void loadDeviceId4Ads() {
        getDeviceId4Ads();
    }

    public void loadSDKId() {
        getSDKId();
    }

    public String getDeviceId() {
        return get("deviceId");
    }

    public long getDeviceIdExpiredTime() {
        return prefs().getLong("deviceIdExpiredTime", 0L);
    }

    public void setDeviceId(String deviceId, long expiredTime) {
        prefs().edit().putString("deviceId", deviceId).putLong("deviceIdExpiredTime", expiredTime).apply();
    }

    public String getDeviceId4Ads() {
        return get("deviceId4Ads");
    }

    public long getDeviceId4AdsExpiredTime() {
        return prefs().getLong("deviceId4AdsExpiredTime", 0L);
    }

    public void setDeviceId4Ads(String deviceId4Ads, long expiredTime) {
        prefs().edit().putString("deviceId4Ads", deviceId4Ads).putLong("deviceId4AdsExpiredTime", expiredTime).apply();
    }

    public String getSDKId() {
        return get("sdkId");
    }

    public String getPrivateKey() {
        return get("privateKey");
    }

    public void setSDKId(String sdkId, String privateKey) {
        prefs().edit().putString("sdkId", sdkId).putString("privateKey", privateKey).apply();
    }

    /** The SDK's own version, as DeviceTracking reports it. */
    public String getSDKVersion() {
        return DeviceTracking.getInstance().getVersion();
    }

    /** The current Zalo login's code, "" before the SDK is set up or without a login. */
    public String getOAuthCode() {
        return ZaloOAuth.Instance == null ? "" : ZaloOAuth.Instance.getOAuthCode();
    }

    /** A random id made once per install. */
    public String getSelfId() {
        String selfId = get("selfId");
        if (selfId.isEmpty()) {
            selfId = UUID.randomUUID().toString();
            put("selfId", selfId);
        }
        return selfId;
    }

    /** True when the app came with the system image. */
    public boolean ispreInstalled() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /** There is no Zalo guest login here, so these stay "" and 0. */
    public String getGuestDeviceId() {
        return get("guestDeviceId");
    }

    public int getIsGuestCertificated() {
        return prefs().getInt("isGuestCertificated", 0);
    }

    public int getIsProtected() {
        return prefs().getInt("isProtected", 0);
    }

    public String getAppUser() {
        return get("appUser");
    }

    public void setAppUser(String appUser) {
        put("appUser", appUser);
    }

    public String getLoginChannel() {
        return get("loginChannel");
    }

    public void setLoginChannel(String loginChannel) {
        put("loginChannel", loginChannel);
    }

    public String getDistributionSource() {
        return get("distributionSource");
    }

    public void setDistributionSource(String distributionSource) {
        put("distributionSource", distributionSource);
    }

    public String getAppUTMSource() {
        return get("appUTMSource");
    }

    public void setAppUTMSource(String appUTMSource) {
        put("appUTMSource", appUTMSource);
    }

    public String getVersionCheck() {
        return prefs().getString("versionCheck", null);
    }

    public void setVersionCheck(String version) {
        put("versionCheck", version);
    }

    public void setTrackingAppInstallExpireTime(long expireTime) {
        prefs().edit().putLong("trackingAppInstallExpireTime", expireTime).apply();
    }
}

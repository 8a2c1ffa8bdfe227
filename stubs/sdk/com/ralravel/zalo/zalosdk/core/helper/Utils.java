// Stand-in for the Zalo SDK (core.helper.Utils), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.core.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** Device facts and stored preload values for Zalo device tracking; analytics and QOS are off. */
public final class Utils {
    private static final String PREFS = "zalo-sdk-preload";

    private Utils() {
    }

    /** Android hides the Wi-Fi MAC from apps; this is the value it reports instead. */
    public static String getWLANMACAddress(Context context) {
        return "02:00:00:00:00:00";
    }

    /** "wifi", "mobile" and the like, or "none" without a connection. */
    public static String getConnectionType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase(Locale.ROOT);
        } catch (SecurityException e) {
            return "none";
        }
    }

    /** No advertising id without Google Play services. */
    public static String getAdvertiseID(Context context) {
        return "";
    }

    public static boolean existsPreload(Context context) {
        return prefs(context).contains("preload");
    }

    public static String getSavedPreloadValue(Context context) {
        return prefs(context).getString("preload", "");
    }

    public static void savePreloadValue(Context context, String value) {
        prefs(context).edit().putString("preload", value).apply();
    }

    public static void saveExceptionFilePreload(Context context, JSONArray failures) {
        prefs(context).edit().putString("preloadFailed", failures == null ? "[]" : failures.toString()).apply();
    }

    public static JSONArray getExceptionFilePreload(Context context) {
        try {
            return new JSONArray(prefs(context).getString("preloadFailed", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** SHA-256 hex of path, then each key=value in order, then the secret. */
    public static String getSignature(String host, String path, String[] keys, String[] values, String secret) {
        StringBuilder text = new StringBuilder(path);
        for (int i = 0; i < keys.length; i++) {
            text.append(keys[i]).append('=').append(values[i]);
        }
        text.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void initZingAnalytics(Context context, String appId) {
    }

    public static void setSDKVersionZingAnalytics(String version) {
    }

    public static void startQOS(int logLevel, Context context, String appId, String deviceId, String sdkId, String oauthCode, String zaloId) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

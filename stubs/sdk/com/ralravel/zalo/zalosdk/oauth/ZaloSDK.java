// Stand-in for the Zalo SDK (ZaloSDK), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.oauth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.ralravel.zalo.devicetrackingsdk.DeviceTracking;
import com.ralravel.zalo.zalosdk.core.log.Log;
import com.ralravel.zalo.zalosdk.oauth.model.ErrorResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * Zalo login without the Zalo app or Zalo's servers. A login signs in a local stand-in account
 * (one per install) and starts ACTION_LOGIN in the caller's own package for result, under
 * REQUEST_CODE_LOGIN or REQUEST_CODE_LOGIN_AUTHEN_TYPE; that Intent already carries the code
 * "zalo-code-&lt;account&gt;-&lt;nonce&gt;" and remembers the PKCE code challenge. The activity passes its result to onActivityResult:
 * RESULT_OK with that Intent as data calls onGetOAuthComplete, anything else onAuthenError with
 * ERROR_LOGIN_CANCELLED and an empty message.
 */
public final class ZaloSDK extends ZaloOAuth {
    public static final ZaloSDK Instance = new ZaloSDK();

    public static final int REQUEST_CODE_LOGIN = 64725;
    public static final int REQUEST_CODE_LOGIN_AUTHEN_TYPE = 64728;
    public static final int ERROR_LOGIN_CANCELLED = -1;
    public static final int ERROR_NOT_AVAILABLE = -2;
    public static final String ACTION_LOGIN = "com.ralravel.zalo.zalosdk.STAND_IN_LOGIN";
    public static final String EXTRA_OAUTH_CODE = "oauth_code";
    public static final String EXTRA_ZALO_ID = "zalo_id";
    public static final String EXTRA_CODE_CHALLENGE = "code_challenge";
    public static final String EXTRA_LOGIN_VIA = "login_via";

    private static final SecureRandom RANDOM = new SecureRandom();

    private OAuthCompleteListener pending;
    private String oauthCode = "";
    private long zaloId;
    private String loginChannel = "";
    private String codeChallenge;

    private ZaloSDK() {
    }

    @Override
    public void initialize(Application application) {
    }

    public void authenticateZaloWithAuthenType(Activity activity, LoginVia via, String codeChallenge, OAuthCompleteListener listener) {
        startLogin(activity, via, codeChallenge, listener, REQUEST_CODE_LOGIN_AUTHEN_TYPE);
    }

    @Override
    public void authenticate(Activity activity, OAuthCompleteListener listener) {
        startLogin(activity, LoginVia.APP_OR_WEB, null, listener, REQUEST_CODE_LOGIN);
    }

    @Override
    public void authenticate(Activity activity, LoginVia via, OAuthCompleteListener listener) {
        startLogin(activity, via, null, listener, REQUEST_CODE_LOGIN);
    }

    private void startLogin(Activity activity, LoginVia via, String codeChallenge, OAuthCompleteListener listener, int requestCode) {
        pending = listener;
        this.codeChallenge = codeChallenge;
        String account = account(activity);
        Intent intent = new Intent(ACTION_LOGIN)
                .setPackage(activity.getPackageName())
                .putExtra(EXTRA_OAUTH_CODE, "zalo-code-" + account + "-" + hex(8))
                .putExtra(EXTRA_ZALO_ID, Long.parseLong(account, 16))
                .putExtra(EXTRA_CODE_CHALLENGE, codeChallenge)
                .putExtra(EXTRA_LOGIN_VIA, via == null ? LoginVia.APP_OR_WEB.name() : via.name());
        activity.startActivityForResult(intent, requestCode);
    }

    /** Returns false for other request codes, or when no login is waiting. */
    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_LOGIN && requestCode != REQUEST_CODE_LOGIN_AUTHEN_TYPE || pending == null) {
            return false;
        }
        OAuthCompleteListener listener = pending;
        pending = null;
        String code = data == null ? null : data.getStringExtra(EXTRA_OAUTH_CODE);
        if (resultCode != Activity.RESULT_OK || code == null || code.isEmpty()) {
            listener.onAuthenError(new ErrorResponse(ERROR_LOGIN_CANCELLED, ""));
        } else {
            oauthCode = code;
            zaloId = data.getLongExtra(EXTRA_ZALO_ID, 0L);
            loginChannel = data.getStringExtra(EXTRA_LOGIN_VIA);
            listener.onGetOAuthComplete(new OauthResponse(code));
        }
        return true;
    }

    /**
     * Answers on the main thread with access_token "zalo-token-&lt;account&gt;-&lt;nonce&gt;",
     * refresh_token and expires_in for the code of the last login, else error and message. When
     * that login sent a code challenge, the verifier must match it (S256).
     */
    public void getAccessTokenByOAuthCode(Context context, String code, String codeVerifier, ZaloOpenAPICallback callback) {
        JSONObject json = new JSONObject();
        try {
            if (code != null && code.equals(oauthCode) && (codeChallenge == null || codeChallenge.equals(s256(codeVerifier)))) {
                String rest = code.substring("zalo-code-".length());
                json.put("access_token", "zalo-token-" + rest.substring(0, rest.lastIndexOf('-') + 1) + hex(8));
                json.put("refresh_token", "zalo-refresh-" + hex(8));
                json.put("expires_in", "3600");
            } else {
                json.put("error", ERROR_NOT_AVAILABLE);
                json.put("message", "Invalid oauth code or code verifier");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(callback, json);
    }

    @Override
    public boolean isAuthenticate(ValidateOAuthCodeCallback callback) {
        boolean valid = !oauthCode.isEmpty();
        if (callback != null) {
            callback.onValidateComplete(valid, valid ? 0 : ERROR_LOGIN_CANCELLED, zaloId, oauthCode);
        }
        return valid;
    }

    @Override
    public String getOAuthCode() {
        return oauthCode;
    }

    @Override
    public void unauthenticate() {
        oauthCode = "";
        zaloId = 0L;
        pending = null;
    }

    @Override
    public long getZaloId() {
        return zaloId;
    }

    @Override
    public String getZaloDisplayname() {
        return zaloId == 0L ? "" : "Zalo user " + zaloId;
    }

    /** The stand-in has no Zalo device tracking, so the ids and key below are empty. */
    @Override
    public String getSDKId() {
        return "";
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public String getPrivateKey() {
        return "";
    }

    @Override
    public String getDeviceId(DeviceTracking.GetInfoListener listener) {
        if (listener != null) {
            listener.onGetDeviceIdComplete(getDeviceId());
        }
        return getDeviceId();
    }

    /** The Zalo Open API calls below answer with error ERROR_NOT_AVAILABLE. */
    @Override
    public void getProfile(Context context, ZaloOpenAPICallback callback, String[] fields) {
        notAvailable(callback);
    }

    @Override
    public void getFriendListInvitable(Context context, int offset, int count, ZaloOpenAPICallback callback, String[] fields) {
        notAvailable(callback);
    }

    @Override
    public void getFriendListUsedApp(Context context, int offset, int count, ZaloOpenAPICallback callback, String[] fields) {
        notAvailable(callback);
    }

    @Override
    public void inviteFriendUseApp(Context context, String[] id, String message, ZaloOpenAPICallback callback) {
        notAvailable(callback);
    }

    @Override
    public void requestPermissions(Activity context, Enum<Permissions> permission, OAuthCompleteListener listener) {
        // Always answers with ERROR_NOT_AVAILABLE and never asks the user, while the Zalo SDK's
        // requestPermissions asks the user to grant the permission.
        listener.onAuthenError(new ErrorResponse(ERROR_NOT_AVAILABLE, "Not available in this build"));
    }

    @Override
    public String getVersion() {
        // A fixed text, where the Zalo SDK returns the version of the SDK itself.
        return "stand-in";
    }

    @Override
    public long getAppID() {
        return ZaloSDKApplication.appID;
    }

    @Override
    public void setLogLevel(int level) {
        Log.setLogLevel(level);
    }

    @Override
    public String getLastestLoginChannel() {
        return loginChannel;
    }

    private static void notAvailable(ZaloOpenAPICallback callback) {
        try {
            answer(callback, new JSONObject().put("error", ERROR_NOT_AVAILABLE).put("message", "Not available in this build"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(ZaloOpenAPICallback callback, JSONObject json) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(json));
        }
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(verifier).getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String account(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("zalo-sdk-stand-in", Context.MODE_PRIVATE);
        String account = prefs.getString("account", null);
        if (account == null) {
            account = hex(6);
            prefs.edit().putString("account", account).apply();
        }
        return account;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format(Locale.ROOT, "%02x", x));
        }
        return s.toString();
    }
}

// Stand-in for the Zalo SDK (ValidateOAuthCodeCallback), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.oauth;

/** Answer to ZaloOAuth.isAuthenticate. */
public interface ValidateOAuthCodeCallback {
    void onValidateComplete(boolean validated, int errorCode, long zaloId, String oauthCode);
}

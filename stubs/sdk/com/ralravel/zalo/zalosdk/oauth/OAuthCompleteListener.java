// Stand-in for the Zalo SDK (OAuthCompleteListener), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.oauth;

import com.ralravel.zalo.zalosdk.oauth.model.ErrorResponse;

/** Receives the outcome of a Zalo login; subclasses override what they need. */
public class OAuthCompleteListener {
    public void onGetOAuthComplete(OauthResponse response) {
    }

    public void onAuthenError(ErrorResponse errorResponse) {
    }
}

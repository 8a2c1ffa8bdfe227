// Stand-in for the Zalo SDK (OauthResponse), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.oauth;

/** A successful Zalo login: the code the app exchanges with its server. */
public class OauthResponse {
    private final String oauthCode;

    public OauthResponse(String oauthCode) {
        this.oauthCode = oauthCode;
    }

    public String getOauthCode() {
        return oauthCode;
    }
}

// Stand-in for the Zalo SDK (ZaloOpenAPICallback), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.oauth;

import org.json.JSONObject;

/** Receives the JSON answer of a Zalo API call. */
public interface ZaloOpenAPICallback {
    void onResult(JSONObject data);
}

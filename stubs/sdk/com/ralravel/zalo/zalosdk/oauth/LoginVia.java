// Stand-in for the Zalo SDK (LoginVia), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.oauth;

/** Where a Zalo login may take place. */
public enum LoginVia {
    APP_OR_WEB
}

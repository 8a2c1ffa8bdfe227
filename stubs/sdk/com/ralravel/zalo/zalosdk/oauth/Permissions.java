// Stand-in for the Zalo SDK (Permissions), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.oauth;

/** Extra Zalo permissions; the app asks for none. */
public enum Permissions {
}

// Stand-in for the Zalo SDK (LocalizedString), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.oauth;

/** Texts the Zalo login screens show; the stand-in shows none. */
public class LocalizedString {
}

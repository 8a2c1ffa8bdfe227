// Stand-in for the Kakao SDK (OAuthToken), written for this project with only the members the app calls.
package com.kakao.sdk.auth.model

/** The token a Kakao login hands back; the app sends [accessToken] to its own server. */
class OAuthToken(val accessToken: String)

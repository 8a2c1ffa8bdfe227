// Stand-in for the Kakao SDK (UserApi), written for this project with only the members the app calls.
package com.kakao.sdk.user

/** The Kakao user REST service; the app only names the type, and the stand-in calls no server. */
interface UserApi

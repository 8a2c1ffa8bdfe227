// Stand-in for the Kakao SDK (SdkIdentifier), written for this project with only the members the app calls.
package com.kakao.sdk.common.model

/** Identifies the SDK build to Kakao's servers; the stand-in talks to none. */
class SdkIdentifier

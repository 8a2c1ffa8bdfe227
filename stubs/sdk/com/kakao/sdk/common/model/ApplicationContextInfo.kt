// Stand-in for the Kakao SDK (ApplicationContextInfo), written for this project with only the members the app calls.
package com.kakao.sdk.common.model

import android.content.Context

/** The app key and redirect scheme the app registered with Kakao. */
class ApplicationContextInfo(
    context: Context,
    val appKey: String,
    val customScheme: String,
    val sdkIdentifier: SdkIdentifier,
) {
    val applicationContext: Context = context.applicationContext ?: context
}

// Stand-in for the Kakao SDK (KakaoSdk), written for this project with only the members the app calls.
package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.SdkIdentifier
import com.kakao.sdk.common.model.ServerHosts

/** Holds the app's Kakao settings; the stand-in login works whether or not init ran. */
object KakaoSdk {
    var applicationContextInfo: ApplicationContextInfo? = null
        private set
    var hosts: ServerHosts = ServerHosts()
        private set
    var approvalType: ApprovalType = ApprovalType()
        private set
    var loggingEnabled: Boolean = false
        private set

    @JvmStatic
    @JvmOverloads
    fun init(
        context: Context,
        appKey: String,
        customScheme: String? = null,
        loggingEnabled: Boolean = false,
        hosts: ServerHosts = ServerHosts(),
        approvalType: ApprovalType = ApprovalType(),
        sdkIdentifier: SdkIdentifier = SdkIdentifier(),
    ) {
        this.hosts = hosts
        this.approvalType = approvalType
        this.loggingEnabled = loggingEnabled
        applicationContextInfo =
            ApplicationContextInfo(context, appKey, customScheme ?: "kakao$appKey", sdkIdentifier)
    }
}

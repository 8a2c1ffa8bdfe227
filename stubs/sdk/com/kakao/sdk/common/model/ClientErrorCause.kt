// Stand-in for the Kakao SDK (ClientErrorCause), written for this project with only the members the app calls.
package com.kakao.sdk.common.model

enum class ClientErrorCause {
    /** The user backed out of the login. */
    Cancelled,

    /** The login route is not available here, e.g. KakaoTalk is not installed. */
    NotSupported,
}

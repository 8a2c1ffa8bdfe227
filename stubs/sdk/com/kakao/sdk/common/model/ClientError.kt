// Stand-in for the Kakao SDK (ClientError), written for this project with only the members the app calls.
package com.kakao.sdk.common.model

/** An error raised on the device side of a Kakao login, with its [reason]. */
class ClientError(val reason: ClientErrorCause, val msg: String = reason.name) : RuntimeException(msg)

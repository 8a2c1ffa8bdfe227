// Stand-in for the Kakao SDK (ServerHosts), written for this project with only the members the app calls.
package com.kakao.sdk.common.model

/** Kakao server host set passed at init; the stand-in contacts no Kakao host. */
class ServerHosts

// Stand-in for the Kakao SDK (ApprovalType), written for this project with only the members the app calls.
package com.kakao.sdk.common.model

/** Approval setting passed at init; the stand-in has no setting to carry. */
class ApprovalType

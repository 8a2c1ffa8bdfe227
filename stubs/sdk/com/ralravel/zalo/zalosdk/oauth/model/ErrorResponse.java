// Stand-in for the Zalo SDK (ErrorResponse), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.oauth.model;

/** A failed Zalo login. An empty message means nothing needs showing, e.g. the user backed out. */
public class ErrorResponse {
    private final int errorCode;
    private final String errorMsg;

    public ErrorResponse(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

// Stand-in for the LINE SDK (LineLoginResult), written for this project with only the members the app calls.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

/** What LineLoginApi.getLoginResultFromIntent read; the credential is null unless SUCCESS. */
public final class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineCredential lineCredential;

    LineLoginResult(LineApiResponseCode responseCode, LineCredential lineCredential) {
        this.responseCode = responseCode;
        this.lineCredential = lineCredential;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }
}

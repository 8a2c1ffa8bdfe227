// Stand-in for the LINE SDK (LineCredential), written for this project with only the members the app calls.
package com.linecorp.linesdk;

/** What a successful LINE login grants. */
public final class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}

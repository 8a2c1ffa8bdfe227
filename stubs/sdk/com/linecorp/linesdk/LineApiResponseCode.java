// Stand-in for the LINE SDK (LineApiResponseCode), written for this project with only the members the app calls.
package com.linecorp.linesdk;

/** Outcome of a LINE login. */
public enum LineApiResponseCode {
    SUCCESS,
    /** The login screen returned no result, e.g. the user backed out. */
    CANCEL,
    INTERNAL_ERROR
}

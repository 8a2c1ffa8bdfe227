// Stand-in for the LINE SDK (Scope), written for this project with only the members the app calls.
package com.linecorp.linesdk;

/** A permission a LINE login asks for. */
public final class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code;
    }
}

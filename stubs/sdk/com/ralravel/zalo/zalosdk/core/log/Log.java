// Stand-in for the Zalo SDK (core.log.Log), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.core.log;

/** Zalo SDK logging, written to logcat under the tag "ZaloSDK" at or above the log level. */
public final class Log {
    private static final String TAG = "ZaloSDK";
    private static int logLevel = android.util.Log.WARN;

    private Log() {
    }

    public static void initLogger() {
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void v(String msg) {
        write(android.util.Log.VERBOSE, msg);
    }

    public static void v(String tag, String msg) {
        write(android.util.Log.VERBOSE, tag + ": " + msg);
    }

    public static void d(String msg) {
        write(android.util.Log.DEBUG, msg);
    }

    public static void i(String msg) {
        write(android.util.Log.INFO, msg);
    }

    /** With args, msg is a String.format pattern. */
    public static void i(String tag, String msg, Object... args) {
        write(android.util.Log.INFO, tag + ": " + (args.length == 0 ? msg : String.format(msg, args)));
    }

    public static void w(String msg) {
        write(android.util.Log.WARN, msg);
    }

    public static void e(Throwable t) {
        if (android.util.Log.ERROR >= logLevel) {
            android.util.Log.e(TAG, String.valueOf(t.getMessage()), t);
        }
    }

    private static void write(int priority, String msg) {
        if (priority >= logLevel) {
            android.util.Log.println(priority, TAG, String.valueOf(msg));
        }
    }
}

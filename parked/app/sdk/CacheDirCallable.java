/*
 * Returns the cache directory of the shared application context; with no context set it calls
 * Intrinsics.m and does not return a value.
 */
package app.sdk;

import android.content.Context;

import java.util.concurrent.Callable;

import runtime.Intrinsics;

public final class CacheDirCallable implements Callable {
    @Override
    public final Object call() {
        Context context = CrashShieldRuntime.applicationContext;
        if (context != null) {
            return context.getCacheDir();
        }
        Intrinsics.m("applicationContext");
        throw null;
    }
}

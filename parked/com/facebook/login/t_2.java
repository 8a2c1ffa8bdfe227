/*
 * Runnable that dispatches on tag a to one of three deferred calls, with b, c and d cast to the
 * types each tag needs. Tag 0 runs the native-app login steps i and then o on the stored request
 * and extras and reports any failure through n. Tag 1 passes a context and a PerfSession to
 * SessionManager.b, and any other tag passes a string and a callback to GaugeManager.a.
 */
package com.facebook.login;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import perf.AppCallback;
import sdk.RequestErrorException;
import sdk.SdkException;

import kotlin.jvm.internal.Intrinsics;

public final class t_2 implements Runnable {

    public final int a;

    public final Object b;

    public final Object c;

    public final Object d;

    public t_2(int i, Object obj, Object obj2, Object obj3) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        if (i != 0) {
            if (i != 1) {
                GaugeManager.a((GaugeManager) this.b, (String) this.c, (AppCallback) this.d);
                return;
            }
            SessionManager.b((SessionManager) this.b, (Context) this.c, (PerfSession) this.d);
            return;
        }
        NativeAppLoginMethodHandler nativeAppLoginMethodHandler = (NativeAppLoginMethodHandler) this.b;
        LoginClient.Request request = (LoginClient.Request) this.c;
        Bundle bundle = (Bundle) this.d;
        Intrinsics.checkNotNullParameter(nativeAppLoginMethodHandler, "this$0");
        Intrinsics.checkNotNullParameter(request, "$request");
        Intrinsics.checkNotNullParameter(bundle, "$extras");
        // i runs before o; if i throws, o is skipped and one of the handlers below reports the
        // error instead.
        try {
            nativeAppLoginMethodHandler.i(bundle, request);
            nativeAppLoginMethodHandler.o(bundle, request);
        } catch (RequestErrorException e2) {
            // A request error hands its error fields to n, with b converted to text by
            // String.valueOf.
            FacebookRequestError error = e2.requestError;
            nativeAppLoginMethodHandler.n(request, error.d, error.a(), String.valueOf(error.b));
        } catch (SdkException e3) {
            // Other SDK errors report only their message, with null for the other two values.
            nativeAppLoginMethodHandler.n(request, null, e3.getMessage(), null);
        }
    }
}

/*
 * Activity-result callback that forwards the result code and intent, together with the captured
 * FacebookRequestHolder, to q_2.g. The constructor accepts a FacebookLoginCallback and stores it
 * as that holder type.
 */
package com.facebook.login;

import android.content.Intent;

import callbacks.ResultCallbacks;
import app.sdk.FacebookRequestHolder;
import com.tortario.qandateacher.splash.FacebookLoginCallback;

import kotlin.jvm.internal.Intrinsics;

public final class o implements ResultCallbacks.Callback {

    public final q_2 a;

    public final FacebookRequestHolder b;

    public o(q_2 a, FacebookLoginCallback b) {
        this.a = a;
        this.b = b;
    }

    @Override // callbacks.ResultCallbacks.Callback
    public final void onActivityResult(int i, Intent intent) {
        q_2 loginResultHandler = this.a;
        FacebookRequestHolder facebookRequestHolder = this.b;
        // Fails fast if the captured handler is null, before g is reached.
        Intrinsics.checkNotNullParameter(loginResultHandler, "this$0");
        loginResultHandler.g(i, intent, facebookRequestHolder);
    }
}

/*
 * Forwards the result code and intent to q_2.g just as o does, but always passes null in place of
 * a request holder.
 */
package com.facebook.login;

import android.content.Intent;

import callbacks.ResultCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class p_2 implements ResultCallbacks.Callback {

    public final q_2 a;

    public p_2(q_2 a) {
        this.a = a;
    }

    @Override // callbacks.ResultCallbacks.Callback
    public final void onActivityResult(int i, Intent intent) {
        q_2 loginResultHandler = this.a;
        Intrinsics.checkNotNullParameter(loginResultHandler, "this$0");
        loginResultHandler.g(i, intent, null);
    }
}

/*
 * A Runnable that notifies the listeners held by a FirebaseAuth: every entry in its c list first,
 * then every entry in its b list.
 */
package com.google.firebase.auth;

import java.util.concurrent.CopyOnWriteArrayList;

import tokens.TokenResult;

import listeners.AuthTokenListener;

public final class a_2 implements Runnable {
    public final FirebaseAuth a;

    public a_2(FirebaseAuth auth, TokenResult tokenResult) {
        this.a = auth;
    }

    @Override
    public final void run() {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // the loop do not affect this pass.
        for (AuthTokenListener listener : (CopyOnWriteArrayList<AuthTokenListener>) this.a.c) {
            listener.onTokenChanged();
        }
        for (FirebaseAuth.b_2 listener : (CopyOnWriteArrayList<FirebaseAuth.b_2>) this.a.b) {
            listener.a();
        }
    }
}

/*
 * A Runnable that calls a() on each listener in the given FirebaseAuth's d list, in list order.
 */
package com.google.firebase.auth;

import java.util.concurrent.CopyOnWriteArrayList;

public final class b_2 implements Runnable {
    public final FirebaseAuth a;

    public b_2(FirebaseAuth auth) {
        this.a = auth;
    }

    @Override
    public final void run() {
        for (FirebaseAuth.a_2 listener : (CopyOnWriteArrayList<FirebaseAuth.a_2>) this.a.d) {
            listener.a();
        }
    }
}

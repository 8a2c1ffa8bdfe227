/*
 * Runnable task holding a host and a start and end value: while the host's a field is null it puts
 * a fresh copy of itself on the host's g_3 list, otherwise it passes the range to b.i on the host.
 */
package com.airbnb.lottie;

public final class s_2 implements c0_2.b_2 {

    public final c0_2 a;

    public final int b;

    public final int c;

    public s_2(c0_2 a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        c0_2 animationHost = this.a;
        int i = this.b;
        int i2 = this.c;
        // Without a composition yet, queue this task again until one is set.
        if (animationHost.a == null) {
            animationHost.g_3.add(new s_2(animationHost, i, i2));
            return;
        } else {
            // The end is widened by 0.99 before it is passed, so start 3 and end 12 reach b.i as 3
            // and 12.99.
            animationHost.b.i(i, ((float) i2) + 0.99f);
            return;
        }
    }
}

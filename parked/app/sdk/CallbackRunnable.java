/*
 * Runs a stored GraphRequest callback later: run() casts it to GraphRequest.f_2 and calls a(), so
 * it must be of that type.
 */
package app.sdk;

import com.facebook.GraphRequest;

public final class CallbackRunnable implements Runnable {
    public final GraphRequest.b_2 callback;

    public CallbackRunnable(GraphRequest.b_2 callback, long requestId, long failureCount) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((GraphRequest.f_2) this.callback).a();
    }
}

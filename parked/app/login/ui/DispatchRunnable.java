/*
 * A single Runnable that carries one of three deferred tasks, where the constructor fixes kind and
 * places its arguments in the three slots that run reads back. Kind 0 fetches the gatekeeper JSON,
 * and when it is not empty parses it, saves it to shared preferences and records the time. After
 * that it releases any waiting callbacks and clears the loading flag. Kind 1 hands a key and a
 * value to a handler. Every other kind passes a network response to a callback, or a "Canceled"
 * IOException when the call was cancelled.
 */
package app.login.ui;

import android.content.Context;

import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int kind;

    /**
     * The slots are filled as firstArg applicationId, secondArg context and thirdArg
     * gateKeepersKey, and case 0 in run reads them in that same order.
     */
    public DispatchRunnable(Context context, String applicationId, String gateKeepersKey) {
        this.kind = 0;
        this.firstArg = (Object) applicationId;
        this.secondArg = (Object) context;
        this.thirdArg = (Object) gateKeepersKey;
    }

    /**
     * The handler goes into thirdArg while the key and value take the first two slots, matching
     * the reads in case 1.
     */
    public DispatchRunnable(b9.b_2 handler, String key, xd.c_2 value) {
        this.kind = 1;
        this.thirdArg = handler;
        this.firstArg = (Object) key;
        this.secondArg = (Object) value;
    }

    public DispatchRunnable(fu.h_2.a_2.a callbackWrapper, fu.d_2 callback, fu.u_2 response) {
        this.kind = 2;
        this.firstArg = callbackWrapper;
        this.thirdArg = callback;
        this.secondArg = (Object) response;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String applicationId = (String) this.firstArg;
                Context context = (Context) this.secondArg;
                String gateKeepersKey = (String) this.thirdArg;

                JSONObject gateKeepers = GateKeepersManager.fetchGateKeepers();
                // An empty result leaves the saved preferences and the timestamp unchanged, so the
                // values from the last good fetch stay in place.
                if (gateKeepers.length() != 0) {
                    GateKeepersManager.parseGateKeepers(applicationId, gateKeepers);
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0)
                            .edit()
                            .putString(gateKeepersKey, gateKeepers.toString())
                            .apply();
                    GateKeepersManager.timestamp = System.currentTimeMillis();
                }
                // Runs whether or not the fetch returned data, so waiting callbacks are released
                // and the loading flag is cleared even after an empty result.
                GateKeepersManager.pollCallbacks();
                GateKeepersManager.isLoading.set(false);
                return;
            }
            case 1: {
                b9.b_2 handler = (b9.b_2) this.thirdArg;
                String key = (String) this.firstArg;
                xd.c_2 value = (xd.c_2) this.secondArg;
                Pattern pattern = xd.f_2.e;
                handler.a(key, value);
                return;
            }
            default: {
                fu.h_2.a_2.a callbackWrapper = (fu.h_2.a_2.a) this.firstArg;
                fu.d_2 callback = (fu.d_2) this.thirdArg;
                fu.u_2 response = (fu.u_2) this.secondArg;
                // When the call has been cancelled, the failure callback gets an
                // IOException("Canceled") and the response is not delivered.
                if (callbackWrapper.this$0.b.q()) {
                    callback.b(callbackWrapper.this$0, new IOException("Canceled"));
                } else {
                    callback.a(callbackWrapper.this$0, response);
                }
                return;
            }
        }
    }
}

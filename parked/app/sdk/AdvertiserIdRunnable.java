/*
 * Refreshes the cached auto event setup flag in one pass. When the feature and the fetched app
 * settings allow it, it reads the advertiser id, asks the Graph API "app" node for
 * auto_event_setup_enabled, and saves the answer with the given timestamp. It then clears the
 * shared running flag.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;

import org.json.JSONObject;

import belvera.BelveRa;

public final class AdvertiserIdRunnable implements Runnable {
    public final long timestamp;

    public AdvertiserIdRunnable(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long time = this.timestamp;
        // Once AutoEventSetup has been guarded after an earlier failure, this returns at once and
        // the running flag is left as it is.
        if (BelveRa.isGuarded(AutoEventSetup.class)) {
            return;
        }
        try {
            if (AutoEventSetup.setupFeature.isEnabled()) {
                y6.r_2 settingsManager = y6.r_2.a;
                y6.q_2 settings = y6.r_2.f(CrashShieldRuntime.getApplicationId(), false);
                if (settings != null && settings.j) {
                    Context context = CrashShieldRuntime.getApplicationContext();
                    y6.a_2 cachedIdentifiers = y6.a_2.f;
                    y6.a_2 identifiers = y6.a_2.a_3.a(context);
                    String advertiserId;
                    // With no identifiers, or no id inside them, no request is sent.
                    if (identifiers != null && identifiers.a() != null) {
                        advertiserId = identifiers.a();
                    } else {
                        advertiserId = null;
                    }
                    if (advertiserId != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("advertiser_id", advertiserId);
                        bundle.putString("fields", "auto_event_setup_enabled");
                        String str = GraphRequest.j;
                        GraphRequest request = GraphRequest.c_2.g(null, "app", null);
                        request.d = bundle;
                        // A null JSON body leaves the cached state and the store untouched.
                        JSONObject jsonObject = request.c().b;
                        if (jsonObject != null) {
                            AutoEventSetup.SetupState setupState = AutoEventSetup.cachedState;
                            // A missing field counts as false.
                            setupState.enabled = jsonObject.optBoolean("auto_event_setup_enabled", false);
                            setupState.timestamp = time;
                            AutoEventSetup.store.save(setupState);
                        }
                    }
                }
            }
            // Also reached when any condition above fails, so every path that does not throw
            // clears the flag.
            AutoEventSetup.running.set(false);
        } catch (Throwable error) {
            BelveRa.guard(AutoEventSetup.class, error);
        }
    }
}

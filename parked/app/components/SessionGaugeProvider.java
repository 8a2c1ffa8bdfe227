/*
 * Supplies one of two values chosen by a number fixed at construction: an empty set, or the result
 * of GaugeManager.b().
 */
package app.components;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.Collections;

public final class SessionGaugeProvider implements zc.b_2 {

    public final int kind;

    public SessionGaugeProvider(int kind) {
        this.kind = kind;
    }

    @Override // zc.b_2
    public final Object get() {
        // Only kind 0 gives the empty set; every other value, negatives included, falls through to
        // GaugeManager.b().
        switch(this.kind){
            case 0:
                return Collections.emptySet();
        }
        return GaugeManager.b();
    }
}

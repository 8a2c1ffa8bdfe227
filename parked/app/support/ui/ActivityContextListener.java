/*
 * Runs a one-time injection for a SupportBaseActivity once its context becomes available, with the
 * activity's injected flag as the guard.
 */
package app.support.ui;

import android.content.Context;

public final class ActivityContextListener implements c.b_2 {
    public final SupportBaseActivity activity;
    public ActivityContextListener(SupportBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        // The flag is set before injecting, so any later call skips this block.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.h()).inject2();
        }
    }
}

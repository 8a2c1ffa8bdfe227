/*
 * Injects a feedback activity the first time its context becomes available. The activity's
 * injected flag is set before the injector call, so later callbacks on the same activity skip the
 * work.
 */
package app.feedback;

import android.content.Context;

import com.tortario.qandateacher.support.presentation.feedback.FeedbackActivity;

public final class ActivityContextListener implements c.b_2 {
    public final InjectableActivity activity;

    public ActivityContextListener(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void a(Context context) {
        InjectableActivity injectableActivity = this.activity;
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            // The cast needs h() to return an object implementing ActivityInjector, or a
            // ClassCastException ends the callback.
            ActivityInjector injector = (ActivityInjector) injectableActivity.h();
            FeedbackActivity feedbackActivity = (FeedbackActivity) injectableActivity;
            injector.injectFeedbackActivity();
        }
    }
}

package app.mainscreen;

import android.content.Context;

import com.tortario.qandateacher.presentation.main.MainActivity;

/*
 * The listener used to inject {@link MainActivity}.
 */
public final class MainInjectListener implements c.b_2 {

    /**
     * The Hilt base class of the activity to inject.
     */
    public final MainHiltActivity activity;

    /**
     * Constructs the listener with the hilt activity.
     *
     * @param activity the activity being injected
     */
    public MainInjectListener(MainHiltActivity activity) {
        // Keeps the activity so the callback can check and set its injected flag and reach its
        // component.
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        // Inject only once, the first time a context becomes available.
        if (!activity.injected) {
            // The flag is set before injecting, so a later context-available callback on the same
            // activity never injects a second time.
            activity.injected = true;
            ((MainComponent) activity.h()).injectMainActivity((MainActivity) activity);
        }
    }
}

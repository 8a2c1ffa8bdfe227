package verify.ui;

import android.content.Context;

import com.tortario.qandateacher.verify.presentation.VerifyActivity;

/*
 * The listener used to inject {@link VerifyActivity}.
 */
public final class VerifyInjectListener implements c.b_2 {

    /**
     * The Hilt base class of the activity to inject.
     */
    public final VerifyHiltActivity owner;

    /**
     * Constructs the listener with the hilt activity.
     *
     * @param owner the activity being injected
     */
    public VerifyInjectListener(VerifyHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Context context) {
        // Inject only once, the first time a context becomes available.
        if (!owner.injected) {
            // The flag is set first, so a repeated context-available callback never injects again.
            owner.injected = true;
            VerifyComponent verifyComponent = (VerifyComponent) owner.h();

            // The cast holds only when the concrete subclass is VerifyActivity. Any other subclass
            // fails here with ClassCastException.
            VerifyActivity verifyActivity = (VerifyActivity) owner;

            verifyComponent.injectVerify(verifyActivity);

        }
    }
}

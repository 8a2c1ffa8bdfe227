package verify.ui;

import android.content.Context;

import com.tortario.qandateacher.verify.presentation.VerifyConfirmActivity;

/*
 * The listener used to inject {@link VerifyConfirmActivity}.
 */
public final class VerifyConfirmInjectListener implements c.b_2 {

    /**
     * The Hilt base class of the activity to inject.
     */
    public final VerifyConfirmHiltActivity owner;

    /**
     * Constructs the listener with the hilt activity.
     *
     * @param owner the activity being injected
     */
    public VerifyConfirmInjectListener(VerifyConfirmHiltActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Context context) {
        // Inject only once, the first time a context becomes available.
        if (!owner.injected) {
            // The flag is set first, so a repeated context-available callback never injects again.
            owner.injected = true;
            VerifyConfirmComponent verifyConfirmComponent = (VerifyConfirmComponent) owner.h();

            // The cast still runs, so a subclass other than VerifyConfirmActivity fails here with
            // ClassCastException before inject is reached.
            VerifyConfirmActivity verifyConfirmActivity = (VerifyConfirmActivity) owner;

            verifyConfirmComponent.inject();

        }
    }
}

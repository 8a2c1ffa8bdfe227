/*
 * Performs the one-time injection for the email login activity. The base activity registers this
 * listener in its constructor. On callback it sets the owner's injected flag, then casts the
 * owner's component to EmailLoginActivityInjector and injects the owner.
 */
package login.email.ui;

import android.content.Context;

import com.tortario.login.presentation.email.EmailLoginActivity;

public final class ContextAvailableListener implements c.b_2 {
    public final HiltEmailLoginActivityBase owner;

    @Override
    public final void a(final Context context) {
        HiltEmailLoginActivityBase owner = this.owner;
        if (!owner.injected) {
            owner.injected = true;
            ((EmailLoginActivityInjector) owner.h()).injectEmailLoginActivity((EmailLoginActivity) owner);
        }
    }

    public ContextAvailableListener(final HiltEmailLoginActivityBase owner) {
        this.owner = owner;
    }
}

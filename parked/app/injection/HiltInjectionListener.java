/*
 * Callback run when its owner activity's context becomes available. It injects the activity only
 * once: it sets the owner's injected flag, gets the component from owner.h() as an
 * ActivityInjector and calls inject4.
 */
package app.injection;

import android.content.Context;

import com.tortario.login.presentation.sms.LoginSMSActivity;

public final class HiltInjectionListener implements c.b_2 {
    public final InjectableActivity owner;
    public HiltInjectionListener(InjectableActivity owner) { this.owner = owner; }
    @Override
    public void a(Context context) {
        if (!owner.injected) {
            // The flag is set before injecting, so a repeated callback does nothing.
            owner.injected = true;
            ActivityInjector injector = (ActivityInjector) owner.h();
            LoginSMSActivity activity = (LoginSMSActivity) owner;
            injector.inject4();
        }
    }
}

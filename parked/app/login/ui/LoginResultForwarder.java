/*
 * Forwards a completed login dialog's bundle and error unchanged to the owning LoginFragment's
 * handleDialogResult, which then decides how to handle the outcome.
 */
package app.login.ui;

import android.os.Bundle;

public final class LoginResultForwarder implements LoginDialog.LoginCompleteListener {
    public final LoginFragment owner;

    public LoginResultForwarder(LoginFragment loginFragment) {
        this.owner = loginFragment;
    }

    private final void forwardResult(Bundle bundle, i6.o error) {
        LoginFragment owner = this.owner;
        int stability = LoginFragment.STABILITY;
        owner.handleDialogResult(bundle, error);
    }

    @Override
    public final void onComplete(Bundle bundle, i6.o error) {
        forwardResult(bundle, error);
    }
}

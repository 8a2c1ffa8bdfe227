/*
 * When the login dialog completes, the host activity of the owning fragment returns the result
 * bundle as its intent extras, with result code -1, which is Activity.RESULT_OK, and then
 * finishes.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class LoginResultActivityFinisher implements LoginDialog.LoginCompleteListener {
    public final LoginFragment owner;

    public LoginResultActivityFinisher(LoginFragment loginFragment) {
        this.owner = loginFragment;
    }

    private final void finishWithResult(Bundle bundle, i6.o error) {
        int stability = LoginFragment.STABILITY;
        Activity activity = this.owner.getActivity();
        // A fragment that is not attached returns a null activity from getActivity, and then
        // nothing is set or finished.
        if (activity != null) {
            Intent intent = new Intent();
            if (bundle == null) {
                // A null bundle is replaced by an empty one, so the returned intent always carries
                // an extras bundle.
                bundle = new Bundle();
            }
            intent.putExtras(bundle);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    @Override
    public final void onComplete(Bundle bundle, i6.o error) {
        finishWithResult(bundle, error);
    }
}

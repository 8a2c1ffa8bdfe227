/*
 * Reacts to a dialog being cancelled: kind 0 cancels the LoginDialog held as the target, and every
 * other kind runs the target as a no-argument callback.
 */
package app.login.ui;

import android.content.DialogInterface;

public final class DialogCancelHandler implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public DialogCancelHandler(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    private final void onCancel_impl(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                LoginDialog loginDialog = (LoginDialog) this.target;
                loginDialog.cancel();
                return;
            }
            default: {
                mp.a_2 callback = (mp.a_2) this.target;
                // A null callback is allowed, and in that case cancelling does nothing.
                if (callback != null) {
                    callback.B();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        onCancel_impl(dialogInterface);
    }
}

/*
 * Handles keyboard editor actions for two screens, chosen by kind. Kind 0 submits the sign-up
 * check fragment on the done action. Any other kind makes an input dialog click its confirm
 * button.
 */
package login.email.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.dialog.InputDialog;

import com.tortario.login.presentation.email.EmailSignUpCheckFragment;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    /**
     * Typed as an interface both targets implement; each branch casts it back to its own class.
     */
    public final View.OnCreateContextMenuListener target;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                EmailSignUpCheckFragment signUpCheckFragment = (EmailSignUpCheckFragment) this.target;
                // 6 is the IME "done" action.
                if (actionId == 6 && np.k_2.a(signUpCheckFragment.getViewModel().canProceed.d(), Boolean.TRUE)) {
                    signUpCheckFragment.submit();
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            default:
                InputDialog inputDialog = (InputDialog) this.target;
                if (actionId == 6) {
                    inputDialog.confirmButton.performClick();
                }
                // Returns true for every action, done or not, so the default handling never runs
                // for the dialog's field.
                return true;
        }
    }

    public EditorActionHandler(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

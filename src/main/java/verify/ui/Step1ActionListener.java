/*
 * Click handler for two pickers on the step 1 fragment, keyed by an int action code. Both branches
 * reach the name fields through the fragment's view binding, so the fragment's view must exist
 * when the click arrives.
 */
package verify.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tortario.qandateacher.verify.presentation.SelectUnivActivity;


/**
 * Action 0 opens university selection for a result. Any other value shows the year picker. Both
 * paths clear focus from the name fields first.
 */
public final class Step1ActionListener implements View.OnClickListener {
    public final int action;
    public final VerifyStep1Fragment owner;

    public Step1ActionListener(VerifyStep1Fragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                VerifyStep1Fragment owner = this.owner;
                // Focus leaves both fields before the screen changes, so any focus-loss handlers
                // on them run first.
                owner.getViewBinding().step1FirstNameEdit.clearFocus();
                owner.getViewBinding().step1LastNameEdit.clearFocus();
                // The result comes back under request code 1500, which the fragment's result
                // handling has to match.
                owner.startActivityForResult(new Intent(owner.getContext(), SelectUnivActivity.class), 1500);
                return;
            }
            default: {
                VerifyStep1Fragment owner = this.owner;
                owner.getViewBinding().step1FirstNameEdit.clearFocus();
                owner.getViewBinding().step1LastNameEdit.clearFocus();
                // The picker opens only after focus is cleared from both name fields.
                owner.showYearPicker();
                return;
            }
        }
    }
}

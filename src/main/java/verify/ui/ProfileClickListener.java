/*
 * Handles two clicks on the step 3 fragment; the action code fixed at construction picks the
 * branch. Action 0 opens a two-button bottom sheet tagged "profileRemove" whose action callback is
 * a ViewLifecycleLaunch bound to the fragment. Any other code opens a confirm sheet tagged
 * "step3Confirm" wired to a StartSaveLambda. Both sheets go on the hosting activity's support
 * fragment manager.
 */
package verify.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.bottomsheet.BottomConfirmDialog;
import app.bottomsheet.BottomTwoButtonDialog;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * 0 selects the remove sheet; every other value selects the confirm sheet.
     */
    public final int action;
    public final VerifyStep3Fragment owner;

    public ProfileClickListener(VerifyStep3Fragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager manager = null;
        switch (this.action) {
            case 0: {
                VerifyStep3Fragment owner = this.owner;
                ViewLifecycleLaunch callback = new ViewLifecycleLaunch(owner);
                BottomTwoButtonDialog dialog = new BottomTwoButtonDialog();
                dialog.setOnAction(callback);
                FragmentActivity activity = owner.getActivity();
                if (activity != null) {
                    manager = activity.getSupportFragmentManager();
                }
                // manager stays null when the fragment has no activity, so this throws
                // NullPointerException instead of showing the sheet.
                java.util.Objects.requireNonNull(manager);
                dialog.show(manager, "profileRemove");
                return;
            }
            default: {
                VerifyStep3Fragment owner = this.owner;
                StartSaveLambda callback = new StartSaveLambda(owner);
                BottomConfirmDialog dialog = new BottomConfirmDialog();
                dialog.setOnConfirm(callback);
                FragmentActivity activity = owner.getActivity();
                if (activity != null) {
                    manager = activity.getSupportFragmentManager();
                }
                // As in the remove branch, a detached fragment makes this throw before show is
                // reached.
                java.util.Objects.requireNonNull(manager);
                dialog.show(manager, "step3Confirm");
                return;
            }
        }
    }
}

/*
 * Handles two clicks on the step 2 fragment, chosen by the action code. Action 0 shows a
 * two-button bottom sheet tagged "idCardRemove" whose action runs a LaunchOnViewCreatedCollector
 * bound to the fragment. Any other code, when the fragment is added and hosted by a
 * VerifyActivity, asks the presenter to go back to step 1.
 */
package verify.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.bottomsheet.BottomTwoButtonDialog;

import com.tortario.qandateacher.verify.presentation.VerifyActivity;

import verify.SelectUnivContract;

public final class VerifyStepClickListener implements View.OnClickListener {
    public final int action;
    /**
     * 0 selects the remove sheet; every other value navigates back to step 1.
     */
    public final VerifyStep2Fragment owner;

    public VerifyStepClickListener(VerifyStep2Fragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        VerifyActivity verifyActivity = null;
        FragmentManager manager = null;
        switch (this.action) {
            case 0: {
                VerifyStep2Fragment owner = this.owner;
                // The callback keeps a reference to the fragment, so the sheet's action works on
                // this fragment.
                LaunchOnViewCreatedCollector callback = new LaunchOnViewCreatedCollector(owner);
                BottomTwoButtonDialog dialog = new BottomTwoButtonDialog();
                dialog.setOnAction(callback);
                FragmentActivity activity = owner.getActivity();
                if (activity != null) {
                    manager = activity.getSupportFragmentManager();
                }
                // manager is null when the fragment has no activity, so this throws
                // NullPointerException before show is called.
                java.util.Objects.requireNonNull(manager);
                dialog.show(manager, "idCardRemove");
                return;
            }
            default: {
                VerifyStep2Fragment owner = this.owner;
                // No navigation happens if the fragment is detached or its host is not a
                // VerifyActivity.
                if (owner.isAdded()) {
                    FragmentActivity activity = owner.getActivity();
                    if (activity instanceof VerifyActivity) {
                        verifyActivity = (VerifyActivity) activity;
                    }
                    if (verifyActivity != null) {
                        verifyActivity.getPresenter().moveToStep(SelectUnivContract.Step.STEP1);
                    }
                }
                return;
            }
        }
    }
}

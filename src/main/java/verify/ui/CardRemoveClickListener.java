/*
 * Click handler that asks for confirmation through a two-button bottom dialog hosted by the
 * verification fragment's activity. Index 0 shows the dialog tagged studentCardRemove with a
 * LaunchOnViewCreated action; any other index shows the one tagged certCardRemove with a
 * LaunchOnViewCreatedLoader action. Both action objects are built on the same fragment.
 */
package verify.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.bottomsheet.BottomTwoButtonDialog;


public final class CardRemoveClickListener implements View.OnClickListener {
    /**
     * Selects the dialog: 0 picks the studentCardRemove one, and every other value picks the
     * certCardRemove one.
     */
    public final int index;
    public final VerifyStep2Fragment fragment;

    public CardRemoveClickListener(VerifyStep2Fragment verifyStep2Fragment, int index) {
        this.index = index;
        this.fragment = verifyStep2Fragment;
    }

    @Override
    public final void onClick(View view) {
        // Stays null when the fragment has no activity; requireNonNull then throws a
        // NullPointerException instead of showing the dialog.
        FragmentManager fragmentManager = null;
        int clicked = this.index;
        VerifyStep2Fragment verifyStep2Fragment = this.fragment;
        // Both cases show the remove confirmation dialog, each with its own action.
        switch (clicked) {
            case 0:
                LaunchOnViewCreated launchOnViewCreated = new LaunchOnViewCreated(verifyStep2Fragment);
                BottomTwoButtonDialog bottomTwoButtonDialog = new BottomTwoButtonDialog();
                // The action is set before show, so it is already in place when the dialog
                // appears.
                bottomTwoButtonDialog.setOnAction(launchOnViewCreated);
                FragmentActivity activity = verifyStep2Fragment.getActivity();
                if (activity != null) {
                    fragmentManager = activity.getSupportFragmentManager();
                }
                java.util.Objects.requireNonNull(fragmentManager);
                // The tag identifies this dialog instance within the fragment manager.
                bottomTwoButtonDialog.show(fragmentManager, "studentCardRemove");
                return;
            default:
                LaunchOnViewCreatedLoader launchOnViewCreatedLoader = new LaunchOnViewCreatedLoader(verifyStep2Fragment);
                BottomTwoButtonDialog bottomTwoButtonDialog2 = new BottomTwoButtonDialog();
                bottomTwoButtonDialog2.setOnAction(launchOnViewCreatedLoader);
                FragmentActivity activity2 = verifyStep2Fragment.getActivity();
                if (activity2 != null) {
                    fragmentManager = activity2.getSupportFragmentManager();
                }
                java.util.Objects.requireNonNull(fragmentManager);
                bottomTwoButtonDialog2.show(fragmentManager, "certCardRemove");
                return;
        }
    }
}

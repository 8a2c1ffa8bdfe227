/*
 * Click handler that forwards to the verification fragment: index 0 launches its camera with
 * argument 2, and any other index updates the card visibility.
 */
package verify.ui;

import android.view.View;

public final class StepClickListener implements View.OnClickListener {
    /**
     * 0 selects the camera launch; every other value falls through to the default branch.
     */
    public final int index;
    public final VerifyStep2Fragment fragment;

    public StepClickListener(VerifyStep2Fragment verifyStep2Fragment, int index) {
        this.index = index;
        this.fragment = verifyStep2Fragment;
    }

    @Override
    public final void onClick(View view) {
        VerifyStep2Fragment verifyStep2Fragment = this.fragment;
        switch (this.index) {
            case 0:
                verifyStep2Fragment.launchCamera(2);
                return;
            default:
                verifyStep2Fragment.updateCardVisibility();
                return;
        }
    }
}

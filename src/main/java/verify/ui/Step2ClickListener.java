/*
 * Handles two clicks on the step 3 fragment, chosen by the action code. Action 0 launches the
 * fragment's image picker with album and camera allowed and cropping off. Any other code, when the
 * fragment is added and hosted by a VerifyActivity, asks that activity's presenter to move to step
 * 2.
 */
package verify.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tortario.qandateacher.baseapp.base.camera.ImagePickerOptions;
import com.tortario.qandateacher.verify.presentation.VerifyActivity;

import verify.SelectUnivContract;

public final class Step2ClickListener implements View.OnClickListener {
    public final int action;
    public final VerifyStep3Fragment owner;

    public Step2ClickListener(VerifyStep3Fragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        VerifyActivity verifyActivity;
        switch (this.action) {
            case 0: {
                VerifyStep3Fragment owner = this.owner;
                // A fresh options object is built on each click, so choices from an earlier launch
                // never carry over.
                ImagePickerOptions options = new ImagePickerOptions();
                options.useAlbum = true;
                options.useCrop = false;
                options.useCamera = true;
                owner.getImagePickerLauncher().launch(options);
                return;
            }
            default: {
                VerifyStep3Fragment owner = this.owner;
                // If the fragment is detached or hosted by another activity type, the click does
                // nothing.
                if (owner.isAdded()) {
                    FragmentActivity activity = owner.getActivity();
                    if (activity instanceof VerifyActivity) {
                        verifyActivity = (VerifyActivity) activity;
                    } else {
                        verifyActivity = null;
                    }
                    if (verifyActivity != null) {
                        // The presenter comes from getPresenter, and the target is STEP2.
                        verifyActivity.getPresenter().moveToStep(SelectUnivContract.Step.STEP2);
                    }
                }
                return;
            }
        }
    }
}

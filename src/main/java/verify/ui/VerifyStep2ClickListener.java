/*
 * Click handler for the second verification step, with each action chosen by index. Indices 0 and
 * 1 launch the fragment's camera with arguments 1 and 3. Any other index, while the fragment is
 * added, copies the student, id and cert card keys and uris from the view model into a Bundle,
 * passes it to the activity's presenter through restoreState, and then asks that presenter to move
 * to STEP3. Both presenter calls happen only when the host activity is a VerifyActivity.
 */
package verify.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.entity.CardInfo;

import com.tortario.qandateacher.verify.presentation.VerifyActivity;
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep2ViewModel;

import verify.SelectUnivContract;

public final class VerifyStep2ClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick the camera launches; every other value picks the hand-off to step 3.
     */
    public final int index;
    public final VerifyStep2Fragment fragment;

    public VerifyStep2ClickListener(VerifyStep2Fragment verifyStep2Fragment, int index) {
        this.index = index;
        this.fragment = verifyStep2Fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                VerifyStep2Fragment verifyStep2Fragment = this.fragment;
                verifyStep2Fragment.launchCamera(1);
                return;
            case 1:
                VerifyStep2Fragment verifyStep2Fragment2 = this.fragment;
                verifyStep2Fragment2.launchCamera(3);
                return;
            default:
                // Hands the uploaded card keys and uris to the presenter, then moves on to step 3.
                VerifyStep2Fragment verifyStep2Fragment3 = this.fragment;
                // Skipped when the fragment is not added, since getActivity then returns null and
                // no presenter is reachable.
                if (verifyStep2Fragment3.isAdded()) {
                    FragmentActivity activity = verifyStep2Fragment3.getActivity();
                    VerifyActivity verifyActivity = null;
                    // A host of any other type leaves verifyActivity2 null, so the bundle is
                    // neither built nor sent.
                    VerifyActivity verifyActivity2 = activity instanceof VerifyActivity ? (VerifyActivity) activity : null;
                    if (verifyActivity2 != null) {
                        SelectUnivContract presenter = verifyActivity2.getPresenter();
                        VerifyStep2ViewModel viewModel = verifyStep2Fragment3.getViewModel();
                        Bundle bundle = new Bundle();
                        // A null CardInfo stores null for both its key and uri, so all six bundle
                        // keys are written whenever this branch runs.
                        CardInfo studentCard = viewModel.getStudentCardState().getValue();
                        bundle.putString("studentCardKey", studentCard != null ? studentCard.getKey() : null);
                        CardInfo studentCard2 = viewModel.getStudentCardState().getValue();
                        bundle.putString("studentCardUri", studentCard2 != null ? studentCard2.getUri() : null);
                        CardInfo idCard = viewModel.getIdCardState().getValue();
                        bundle.putString("idCardKey", idCard != null ? idCard.getKey() : null);
                        CardInfo idCard2 = viewModel.getIdCardState().getValue();
                        bundle.putString("idCardUri", idCard2 != null ? idCard2.getUri() : null);
                        CardInfo certCard = viewModel.getCertCardState().getValue();
                        bundle.putString("certCardKey", certCard != null ? certCard.getKey() : null);
                        CardInfo certCard2 = viewModel.getCertCardState().getValue();
                        bundle.putString("certCardUri", certCard2 != null ? certCard2.getUri() : null);
                        // restoreState is called before moveToStep, so the card data is handed
                        // over before the step change is requested.
                        presenter.restoreState(bundle);
                    }
                    // The activity is looked up again, and moveToStep is requested only if it is a
                    // VerifyActivity, apart from the earlier check.
                    FragmentActivity activity2 = verifyStep2Fragment3.getActivity();
                    if (activity2 instanceof VerifyActivity) {
                        verifyActivity = (VerifyActivity) activity2;
                    }
                    if (verifyActivity != null) {
                        verifyActivity.getPresenter().moveToStep(SelectUnivContract.Step.STEP3);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Handles the step 1 fragment's info button and its next button, chosen by the action code. Action
 * 0 shows a BottomDialog whose title and content come from string resources, passed as the
 * "extra_title" and "extra_content" arguments. Any other code, when the fragment is added, copies
 * the view model's entered values into a Bundle, hands it to the VerifyActivity presenter through
 * saveState, then asks that presenter to move to step 2. Both branches clear focus from the two
 * name fields first.
 */
package verify.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.bottomsheet.BottomDialog;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.verify.presentation.VerifyActivity;
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep1ViewModel;

import kotlin.Pair;
import verify.SelectUnivContract;

public final class Step1ClickListener implements View.OnClickListener {
    /**
     * 0 selects the info sheet; every other value saves the entered data and advances to step 2.
     */
    public final int action;
    public final VerifyStep1Fragment owner;

    public Step1ClickListener(VerifyStep1Fragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Set only when the host is a VerifyActivity; otherwise it stays null and the step change
        // is skipped.
        VerifyActivity verifyActivity = null;
        FragmentManager manager = null;
        switch (this.action) {
            case 0: {
                VerifyStep1Fragment owner = this.owner;
                owner.getViewBinding().step1FirstNameEdit.clearFocus();
                owner.getViewBinding().step1LastNameEdit.clearFocus();
                String title = owner.getString(R.string.step1_bottom_title);
                String content = owner.getString(R.string.step1_bottom_content);
                BottomDialog dialog = new BottomDialog();
                dialog.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("extra_title", title),
                        new Pair<>("extra_content", content)));
                FragmentActivity activity = owner.getActivity();
                if (activity != null) {
                    manager = activity.getSupportFragmentManager();
                }
                // A fragment without an activity leaves manager null, so this throws
                // NullPointerException rather than showing the sheet.
                java.util.Objects.requireNonNull(manager);
                dialog.show(manager, "step1Info");
                return;
            }
            default: {
                VerifyStep1Fragment owner = this.owner;
                owner.getViewBinding().step1FirstNameEdit.clearFocus();
                owner.getViewBinding().step1LastNameEdit.clearFocus();
                // When the fragment is not added, nothing is saved and no step change is
                // requested; the click only clears focus.
                if (owner.isAdded()) {
                    FragmentActivity activity = owner.getActivity();
                    VerifyActivity currentActivity;
                    // A host of any other activity type gives null here, which skips the save and
                    // also the navigation below.
                    if (activity instanceof VerifyActivity) {
                        currentActivity = (VerifyActivity) activity;
                    } else {
                        currentActivity = null;
                    }
                    if (currentActivity != null) {
                        // Hand the entered step 1 data over to the next step.
                        SelectUnivContract navigator = currentActivity.presenter;
                        VerifyStep1ViewModel model = owner.getViewModel();
                        // Keys map to view model values as follows: last name to "family_name",
                        // first name to "given_name", school info to "simple_university", region
                        // info to "simple_college", getInitRepository to "simple_major", and
                        // subject input to "admission_year".
                        Bundle bundle = new Bundle();
                        bundle.putString("family_name", model.getLastName().getValue());
                        bundle.putString("given_name", model.getFirstName().getValue());
                        bundle.putSerializable("simple_university", model.getSchoolInfo());
                        bundle.putSerializable("simple_college", model.getRegionInfo());
                        bundle.putSerializable("simple_major", model.getInitRepository());
                        bundle.putString("admission_year", model.getSubjectInput().getValue());
                        // Saving comes before moveToStep, so the entered state is already stored
                        // when step 2 is requested.
                        navigator.saveState(bundle);
                    }
                    // The host is checked again here, so navigation needs its own VerifyActivity
                    // check to pass.
                    FragmentActivity nextActivity = owner.getActivity();
                    if (nextActivity instanceof VerifyActivity) {
                        verifyActivity = (VerifyActivity) nextActivity;
                    }
                    if (verifyActivity != null) {
                        verifyActivity.presenter.moveToStep(SelectUnivContract.Step.STEP2);
                    }
                }
                return;
            }
        }
    }
}

/*
 * Routes clicks from many screens through one View.OnClickListener: kind picks the action and
 * target holds the object that action works on, cast to a different class in each case. Each
 * branch reads state from its target and then edits views, finishes an activity, or passes a new
 * task object built from a view model, fragment or activity to md.b_2.r. A kind must be paired
 * with a target of the matching class when the handler is built. Any kind outside 0 to 11 falls
 * through to the BottomConfirmDialog branch.
 */
package login.email.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.bottomsheet.BottomConfirmDialog;
import app.coupon.ShopCouponDetailFragment;
import app.coupon.UseCouponCoroutine;
import app.dialog.SelectOptionDialog;

import com.tortario.login.presentation.email.EmailLoginFragment;
import com.tortario.login.presentation.email.EmailLoginViewModel;
import com.tortario.login.presentation.email.EmailVerificationFragment;
import com.tortario.login.presentation.email.EmailVerificationViewModel;
import com.tortario.qanda.design.textfield.TextInputLayout;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.camera.presentation.CameraActivity;
import com.tortario.qandateacher.presentation.question.ViewQuestionActivity;
import com.tortario.qandateacher.presentation.queue.QueueImageActivity;
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponDetailActivity;
import com.tortario.qandateacher.verify.presentation.SelectUnivActivity;
import com.tortario.qandateacher.verify.presentation.SelectUnivActivity$InitViewSecondCoroutine;
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel;

import verify.ui.VerifyStep1Fragment;
import verify.ui.VerifyStep3Fragment;
import verify.viewmodel.tasks.CheckEmailVerify;
import verify.viewmodel.tasks.RequestEmailVerify;
import verify.viewmodel.tasks.SelectedType;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 11 have their own cases, and every other value,
     * negative ones included, takes the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime class must match the cast in that branch,
     * or onClick throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 hands md.b_2.r a new EmailLoginCoroutine built on the login fragment's
                // view model, with an.a_2.S of that same view model as the first argument.
                EmailLoginViewModel loginViewModel = ((EmailLoginFragment) this.target).getViewModel();
                md.b_2.r(an.a_2.S(loginViewModel), null, new EmailLoginCoroutine(loginViewModel, null), 3);
                return;
            case 1:
                EmailVerificationFragment emailVerificationFragment = (EmailVerificationFragment) this.target;
                EmailVerificationViewModel verificationViewModel = emailVerificationFragment.getViewModel();
                // Resending is only allowed once five seconds have passed since the last request.
                if (SystemClock.elapsedRealtime() - verificationViewModel.lastSentTime > 5000L) {
                    // A click inside the window is silently ignored, and the gap must be strictly
                    // over 5000 ms: after a send at elapsed 10000, clicks do nothing until elapsed
                    // 15001. On a resend the code field is cleared first, and the email comes from
                    // the fragment's arguments and goes to SendVerificationCoroutine with the flag
                    // true.
                    emailVerificationFragment.getBinding().codeInput.setText("");
                    EmailVerificationViewModel resendViewModel = emailVerificationFragment.getViewModel();
                    String email = emailVerificationFragment.getArgs().email;
                    md.b_2.r(an.a_2.S(resendViewModel), null, new SendVerificationCoroutine(resendViewModel, email, true, null), 3);
                }
                return;
            case 2:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                // Saved before the transformation changes so the caret can be put back at the same
                // offset afterwards.
                int selectionEnd = textInputLayout.editText.getSelectionEnd();
                // Masked text becomes unmasked and the toggle is unchecked; any other state,
                // including no transformation, becomes masked and the toggle is checked, so
                // checked always means the text is hidden.
                if (textInputLayout.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    textInputLayout.editText.setTransformationMethod(null);
                    textInputLayout.passwordToggleButton.setChecked(false);
                } else {
                    textInputLayout.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    textInputLayout.passwordToggleButton.setChecked(true);
                }
                // setSelection with a single offset collapses any selected range to a caret at the
                // old selection end.
                textInputLayout.editText.setSelection(selectionEnd);
                return;
            case 3:
                SelectOptionDialog selectOptionDialog = (SelectOptionDialog) this.target;
                selectOptionDialog.dismiss();
                return;
            // Kinds 3 to 6 only forward to their target: dismiss the option dialog, finish the
            // camera screen, call handleClick on the question screen, or call B on an mp.a_2.
            case 4:
                ((CameraActivity) this.target).finish();
                return;
            case 5:
                ((ViewQuestionActivity) this.target).handleClick();
                return;
            case 6:
                mp.a_2 onClicked = (mp.a_2) this.target;
                onClicked.B();
                return;
            case 7:
                QueueImageActivity queueImageActivity = (QueueImageActivity) this.target;
                // The list position goes back to the caller under the key "position", and -1 is
                // the value of Activity.RESULT_OK. setResult comes before finish so the result is
                // delivered.
                Intent positionResult = new Intent();
                positionResult.putExtra("position", queueImageActivity.position);
                queueImageActivity.setResult(-1, positionResult);
                queueImageActivity.finish();
                return;
            case 8:
                ShopCouponDetailActivity shopCouponDetailActivity = (ShopCouponDetailActivity) this.target;
                // The fragment is looked up in R.id.fragment_container on every click; when
                // nothing is attached there the click does nothing, otherwise it goes through
                // ak.d_2.P to md.b_2.r with a UseCouponCoroutine.
                ShopCouponDetailFragment shopCouponDetailFragment = (ShopCouponDetailFragment) shopCouponDetailActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (shopCouponDetailFragment != null) {
                    md.b_2.r(ak.d_2.P(shopCouponDetailFragment), null, new UseCouponCoroutine(shopCouponDetailFragment, null), 3);
                    return;
                }
                return;
            case 9:
                SelectUnivActivity selectUnivActivity = (SelectUnivActivity) this.target;
                // Kind 9 works like kind 8, but ak.d_2.P is applied to the activity itself and the
                // task is SelectUnivActivity$InitViewSecondCoroutine.
                md.b_2.r(ak.d_2.P(selectUnivActivity), null, new SelectUnivActivity$InitViewSecondCoroutine(selectUnivActivity, null), 3);
                return;
            case 10:
                VerifyStep1Fragment verifyStep1Fragment = (VerifyStep1Fragment) this.target;
                // Both inputs lose focus before the picker screen opens.
                verifyStep1Fragment.getViewBinding().primaryInput.clearFocus();
                verifyStep1Fragment.getViewBinding().secondaryInput.clearFocus();
                Intent selectUnivIntent = new Intent(verifyStep1Fragment.getContext(), SelectUnivActivity.class);
                CharSequence univText = verifyStep1Fragment.getViewBinding().step1UnivEdit.getText();
                // An extra is added only when as.k_2.t returns false for the shown text. The value
                // sent comes from the view model's field, not from the edit text.
                if (!as.k_2.t(univText)) {
                    selectUnivIntent.putExtra("university", verifyStep1Fragment.getViewModel().university);
                }
                CharSequence collegeText = verifyStep1Fragment.getViewBinding().step1CollegeEdit.getText();
                if (!as.k_2.t(collegeText)) {
                    selectUnivIntent.putExtra("college", verifyStep1Fragment.getViewModel().college);
                }
                // The picker's result comes back to this fragment under request code 1500.
                verifyStep1Fragment.startActivityForResult(selectUnivIntent, 1500);
                return;
            case 11:
                VerifyStep3Fragment verifyStep3Fragment = (VerifyStep3Fragment) this.target;
                // The current value is passed to np.k_2.c and then cast. Request starts
                // RequestEmailVerify, Check sends the typed code to CheckEmailVerify, and any
                // other SelectedType subtype makes the click do nothing.
                Object currentType = verifyStep3Fragment.getViewModel().selectedType.d();
                np.k_2.c(currentType);
                SelectedType selectedType = (SelectedType) currentType;
                if (selectedType instanceof SelectedType.Request) {
                    VerifyStep3ViewModel requestViewModel = verifyStep3Fragment.getViewModel();
                    md.b_2.r(an.a_2.S(requestViewModel), null, new RequestEmailVerify(requestViewModel, null), 3);
                } else if (selectedType instanceof SelectedType.Check) {
                    VerifyStep3ViewModel checkViewModel = verifyStep3Fragment.getViewModel();
                    String code = verifyStep3Fragment.getViewBinding().codeEdit.getText().toString();
                    // loading receives TRUE through k before the check task is handed over; the
                    // request branch sets nothing here.
                    checkViewModel.loading.k(Boolean.TRUE);
                    md.b_2.r(an.a_2.S(checkViewModel), null, new CheckEmailVerify(checkViewModel, code, null), 3);
                }
                return;
            default:
                // Default branch: onConfirm runs only when it is set, and g is called on the
                // dialog either way.
                BottomConfirmDialog bottomConfirmDialog = (BottomConfirmDialog) this.target;
                mp.a_2<ap.r_2> onConfirm = bottomConfirmDialog.onConfirm;
                if (onConfirm != null) {
                    onConfirm.B();
                }
                bottomConfirmDialog.g();
                return;
        }
    }

    /**
     * Takes kind first and target second, the reverse of the EditorActionHandler constructor.
     */
    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

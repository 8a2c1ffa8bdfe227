/*
 * Routes a click to one of twenty behaviours, chosen by the integer kind fixed at construction.
 * The target object is what that behaviour acts on, and each case casts it to the type it expects,
 * so a kind paired with the wrong target fails with a ClassCastException only when the click
 * happens. The behaviours include cancelling or dismissing dialogs, clearing or masking text
 * fields, moving to another screen, lowering a counter, starting a crop, sending a report and
 * refreshing a profile. Each case does its work and returns at once, so no case falls through into
 * the next.
 */
package app.login.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.binding2.NumberPickerBinding;
import app.bottomsheet.BottomTwoButtonDialog;
import app.crop.CropController;
import app.crop.CropResultHandler;
import app.dialog.FeedbackDialog;
import app.feedback.FeedbackFragment;
import app.navigation.AppNavigator;
import app.picker.BirthYearPickerDialog;
import app.queue.QuestionAdapter;
import app.queue.ReportBottomSheet;
import app.queue.SendReportBlock;
import app.session.AppGraph;

import com.linecorp.linesdk.widget.LoginButton;
import com.tortario.login.presentation.email.EmailLoginFragment;
import com.tortario.login.presentation.email.EmailSignUpCheckFragment;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.camera.CropBitmapRunnable;
import com.tortario.qandateacher.baseapp.base.camera.CropImageView;
import com.tortario.qandateacher.baseapp.base.view.NumberPickerLayout;
import com.tortario.qandateacher.camera.presentation.CameraActivity;
import com.tortario.qandateacher.presentation.garnet.ReplyGarnetActivity;
import com.tortario.qandateacher.presentation.question.ViewQuestionActivity;
import com.tortario.qandateacher.presentation.queue.QueueReportActivity;
import com.tortario.qandateacher.presentation.queue.QueueReportViewModel;
import com.tortario.qandateacher.profile.ui.ProfileActivity;
import com.tortario.qandateacher.support.presentation.feedback.FeedbackActivity;
import com.tortario.qandateacher.verify.presentation.VerifyActivity;
import com.navercorp.nid.oauth.view.DownloadBanner;

import java.util.Calendar;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 through 19 each have their own case, and any other
     * value, negative ones included, reaches the default branch.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve every kind, and its runtime type must match what the
     * case for kind casts it to.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LoginDialog loginDialog = (LoginDialog) this.target;
                loginDialog.cancel();
                return;
            }
            case 1: {
                // Empties the text of the delegate's edit text and then calls q on the delegate,
                // and when no edit text is attached the click does nothing at all, not even q.
                com.google.android.material.textfield.e clearTextDelegate = (com.google.android.material.textfield.e) this.target;
                EditText editText = clearTextDelegate.e;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            }
            case 2: {
                com.google.android.material.textfield.w_2 passwordToggleDelegate = (com.google.android.material.textfield.w_2) this.target;
                TextView textView = passwordToggleDelegate.f;
                if (textView != null) {
                    // Records whether the text is masked right now, and a missing view counts as
                    // not masked.
                    boolean passwordHidden = false;
                    // The cursor position is read before the transformation method changes and is
                    // put back afterwards so the cursor does not jump, while -1, which means there
                    // is no selection, is not put back.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.f;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordHidden = true;
                    }
                    // Flips the state: masked text is shown in plain form, and plain text is
                    // masked again with the shared password transformation instance.
                    if (passwordHidden) {
                        passwordToggleDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.f.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.q();
                    return;
                }
                return;
            }
            case 3: {
                LoginButton.d((LoginButton) this.target, view);
                return;
            }
            case 4: {
                EmailLoginFragment emailLoginFragment = (EmailLoginFragment) this.target;
                up.j_2<Object>[] delegatedProperties = EmailLoginFragment.delegatedProperties;
                String string = emailLoginFragment.getString(R.string.sign_in_title);
                // Moves to the sign-up email check screen, passing the sign_in_title string as
                // "title" and is_sign_up set to true in the arguments bundle.
                f4.j_2 navController = d9.b_2.t(emailLoginFragment);
                Bundle bundle = new Bundle();
                bundle.putString("title", string);
                bundle.putBoolean("is_sign_up", true);
                navController.l(R.id.action_email_login_fragment_to_sign_up_email_check_fragment, bundle);
                return;
            }
            case 5: {
                EmailSignUpCheckFragment emailSignUpCheckFragment = (EmailSignUpCheckFragment) this.target;
                up.j_2<Object>[] delegatedProperties = EmailSignUpCheckFragment.delegatedProperties;
                emailSignUpCheckFragment.onConfirmClicked();
                return;
            }
            case 6: {
                NumberPickerLayout layout = (NumberPickerLayout) this.target;
                int count = layout.totalCount;
                // Lowers the count only while it is above minCount, so with totalCount 5 and
                // minCount 1 the count becomes 4, the label shows "4" and onNumberChanged(4) is
                // called.
                if (layout.minCount < count) {
                    layout.totalCount = count - 1;
                    layout.countView.setText(String.valueOf(count - 1));
                    NumberPickerLayout.OnNumberChangeListener onNumberChangeListener = layout.onNumberChangeListener;
                    if (onNumberChangeListener != null) {
                        onNumberChangeListener.onNumberChanged(layout.totalCount);
                        return;
                    }
                    return;
                }
                // At the minimum the count stays the same and the listener's min() is called in
                // its place, and with no listener the click has no effect.
                NumberPickerLayout.OnNumberChangeListener onNumberChangeListener2 = layout.onNumberChangeListener;
                if (onNumberChangeListener2 != null) {
                    onNumberChangeListener2.min();
                    return;
                }
                return;
            }
            case 7: {
                ((CameraActivity) this.target).redo(view);
                return;
            }
            case 8: {
                CropController cropController = (CropController) this.target;
                CropImageView cropImageView = cropController.binding.cropImageView;
                // The crop runs as a CropBitmapRunnable on the image view's cropExecutor, and
                // CropResultHandler receives the result for this controller, so onClick returns
                // before the crop has finished.
                CropResultHandler resultHandler = new CropResultHandler(cropController);
                cropImageView.cropExecutor.submit(new CropBitmapRunnable(cropImageView, resultHandler));
                return;
            }
            case 9: {
                ReplyGarnetActivity replyGarnetActivity = (ReplyGarnetActivity) this.target;
                ReplyGarnetActivity.Companion companion = ReplyGarnetActivity.Companion;
                replyGarnetActivity.onBackPressed();
                return;
            }
            case 10: {
                ViewQuestionActivity viewQuestionActivity = (ViewQuestionActivity) this.target;
                ViewQuestionActivity.Companion companion = ViewQuestionActivity.Companion;
                viewQuestionActivity.onScrapActionClicked();
                return;
            }
            case 11: {
                ReportBottomSheet reportBottomSheet = (ReportBottomSheet) this.target;
                int i = ReportBottomSheet.INITIAL_VALUE;
                // onConfirm is optional, and g() on the sheet runs whether or not a confirm
                // callback is set.
                mp.a_2<ap.r_2> onConfirm = reportBottomSheet.onConfirm;
                if (onConfirm != null) {
                    onConfirm.B();
                }
                reportBottomSheet.g();
                return;
            }
            case 12: {
                // Here the target is itself the no-argument callback, and it is invoked directly.
                mp.a_2 onClicked = (mp.a_2) this.target;
                int viewType = QuestionAdapter.QuestionViewHolder.viewType;
                onClicked.B();
                return;
            }
            case 13: {
                QueueReportActivity queueReportActivity = (QueueReportActivity) this.target;
                int defaultValue = QueueReportActivity.defaultValue;
                QueueReportViewModel viewModel = (QueueReportViewModel) queueReportActivity.viewModelLazy.getValue();
                // A missing "questionId" extra gives -1, and that value is sent as it is.
                long questionId = queueReportActivity.getIntent().getLongExtra("questionId", -1L);
                String reason = queueReportActivity.reportReason;
                // Builds a SendReportBlock with the view model, question id and current report
                // reason, and passes it to md.b_2.r.
                md.b_2.r(an.a_2.S(viewModel), null, new SendReportBlock(viewModel, questionId, reason, null), 3);
                return;
            }
            case 14: {
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                int mode = ProfileActivity.DEFAULT_MODE;
                profileActivity.getViewModel().refresh();
                return;
            }
            case 15: {
                // The FeedbackDialog is handled as a plain Dialog and dismissed.
                Dialog dialog = (FeedbackDialog) this.target;
                int stability = FeedbackActivity.STABILITY;
                dialog.dismiss();
                return;
            }
            case 16: {
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.target;
                up.j_2<Object>[] delegatedProperties = FeedbackFragment.delegatedProperties;
                // Uses the cancel button and image view of the first feedback picture slot, and
                // both go to the confirmation dialog that asks before removing the picture.
                ImageButton imageButton = feedbackFragment.getViewBinding2().containerFeedbackPicImageCancel1;
                ImageView imageView = feedbackFragment.getViewBinding2().ivFeedbackPicImage1;
                feedbackFragment.showRemoveConfirmDialog(imageButton, imageView);
                return;
            }
            case 17: {
                BirthYearPickerDialog pickerDialog = (BirthYearPickerDialog) this.target;
                int stability = BirthYearPickerDialog.STABILITY;
                mp.l_2 onYearSelected = pickerDialog.onYearSelected;
                if (onYearSelected != null) {
                    // Calendar field 1 is Calendar.YEAR, and the picker value is read as a count
                    // of years back from the current year.
                    int year = Calendar.getInstance().get(1);
                    NumberPickerBinding binding = pickerDialog.binding;
                    // The callback receives the current year minus the picker value as a string,
                    // so a value of 20 gives the year twenty years ago.
                    onYearSelected.N(String.valueOf(year - ((NumberPicker) binding.valueView).getValue()));
                }
                // g() on the dialog runs even when no year callback is set.
                pickerDialog.g();
                return;
            }
            case 18: {
                VerifyActivity verifyActivity = (VerifyActivity) this.target;
                int startIndex = VerifyActivity.START_INDEX;
                AppNavigator appNavigator = AppGraph.appNavigator;
                // Opens the main screen with "isVerify" set to true, using the navigator held in
                // AppGraph, and this activity is not finished here.
                verifyActivity.startActivity(appNavigator.newMainIntent(verifyActivity).putExtra("isVerify", true));
                return;
            }
            case 19: {
                BottomTwoButtonDialog bottomTwoButtonDialog = (BottomTwoButtonDialog) this.target;
                int stability = BottomTwoButtonDialog.STABILITY;
                bottomTwoButtonDialog.g();
                return;
            }
            default: {
                DownloadBanner downloadBanner = (DownloadBanner) this.target;
                int c = DownloadBanner.c;
                downloadBanner.a();
                return;
            }
        }
    }
}

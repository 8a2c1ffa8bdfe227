/*
 * Handles clicks for many unrelated screens with one listener class. The int given at construction
 * selects a case in onClick, which casts the stored target to the type that case expects and runs
 * that screen's action: logging and forwarding a button click, navigating, emitting into a flow,
 * stepping a counter, toggling a checkbox, opening a URL, starting an activity or dismissing a
 * dialog. The type and target must be paired correctly, because a mismatched target fails its cast
 * on the first click. Any type other than 0 to 19 takes the default DownloadBanner branch.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.linecorp.linesdk.widget.LoginButton;
import com.tortario.login.presentation.email.EmailLoginFragment;
import com.tortario.qanda.design.textfield.TextInputLayout;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.NumberPickerLayout;
import com.tortario.qandateacher.camera.presentation.CameraActivity;
import com.tortario.qandateacher.presentation.garnet.ReplyGarnetActivity;
import com.tortario.qandateacher.presentation.question.ViewQuestionActivity;
import com.tortario.qandateacher.presentation.queue.QueueReportActivity;
import com.tortario.qandateacher.profile.ui.ProfileActivity;
import com.tortario.qandateacher.terms.TermsActivity;
import com.tortario.qandateacher.verify.presentation.SelectUnivActivity;
import com.navercorp.nid.oauth.view.DownloadBanner;

import belvera.BelveRa;

import events.EventLogger;

import flow.FlowEmitter;

import app.dialog.SelectOptionDialog;
import app.bottomsheet.BottomDialog;
import app.bottomsheet.BottomConfirmDialog;
import app.bottomsheet.BottomTwoButtonDialog;
import app.functional.Function0;
import app.queue.QuestionAdapter;
import app.sheet.BottomDismissDialog;
import app.tutorial.TutorialFragment;
import verify.ui.VerifyStep1Fragment;
import verify.ui.VerifyStep3Fragment;

import runtime.Intrinsics;
import runtime.BundleUtils;
import lang.Pair;
import lang.Unit;
import reflect.KProperty;
import navigation.NavController;

// One listener shared by many click targets; the type picks the target's handling
public final class ClickHandler implements View.OnClickListener {
    /**
     * Case selector: 0 to 19 each have their own branch, and every other value falls through to
     * the DownloadBanner branch.
     */
    public final int type;

    /**
     * Object that the chosen case acts on; its runtime class must match the cast in that case.
     */
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless case 17 finds a host activity.
        FragmentManager manager = null;
        switch (this.type) {
            case 0:
                ClickableButton clickableButton = (ClickableButton) this.target;
                // Once ClickableButton has been guarded after an earlier failure, the click is
                // ignored and neither listener runs.
                if (BelveRa.isGuarded(ClickableButton.class)) {
                    return;
                }
                try {
                    Intrinsics.f(clickableButton, "this$0");
                    Context context = clickableButton.getContext();
                    // Logging is guarded per button instance; a logging failure is recorded
                    // against this button only, and the click still reaches the listeners below.
                    if (!BelveRa.isGuarded(clickableButton)) {
                        try {
                            EventLogger eventLogger = new EventLogger(context, null);
                            String eventName = clickableButton.eventName;
                            CrashShieldRuntime runtimeInstance = CrashShieldRuntime.INSTANCE;
                            // The event is logged only while auto event logging is enabled;
                            // otherwise the click is still forwarded, just not logged.
                            if (AutoEventSetup.isEventLoggingEnabled()) {
                                eventLogger.logEvent(eventName, null);
                            }
                        } catch (Throwable error) {
                            BelveRa.guard(clickableButton, error);
                        }
                    }
                    // The primary listener takes priority; the secondary one runs only when no
                    // primary listener is set.
                    View.OnClickListener onClickListener = clickableButton.primaryListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                        return;
                    }
                    View.OnClickListener onClickListener2 = clickableButton.secondaryListener;
                    if (onClickListener2 != null) {
                        onClickListener2.onClick(view);
                        return;
                    }
                    // With neither listener set, the click has only been logged.
                    return;
                } catch (Throwable outerError) {
                    // Any other failure is recorded against the whole ClickableButton class, so
                    // later clicks on any such button return at the guard check above.
                    BelveRa.guard(ClickableButton.class, outerError);
                    return;
                }
            case 1:
                LoginButton.d((LoginButton) this.target, view);
                return;
            case 2:
                EmailLoginFragment emailLoginFragment = (EmailLoginFragment) this.target;
                KProperty<Object>[] delegatedProperties = EmailLoginFragment.delegatedProperties;
                Intrinsics.f(emailLoginFragment, "this$0");
                // Opens the find-password email check screen with the reset-password title and
                // is_sign_up set to false.
                String string = emailLoginFragment.getString(R.string.reset_pw_title);
                Intrinsics.e(string, "getString(R.string.reset_pw_title)");
                NavController navController = d9.b_2.t(emailLoginFragment);
                Bundle bundle = new Bundle();
                bundle.putString("title", string);
                bundle.putBoolean("is_sign_up", false);
                navController.l(R.id.action_email_login_fragment_to_find_password_email_check_fragment, bundle);
                return;
            case 3:
                FlowEmitter flowEmitter = (FlowEmitter) this.target;
                Intrinsics.f(flowEmitter, "$flow");
                // Each click emits one Unit into the flow, so collectors see a click event with no
                // payload.
                flowEmitter.emit(Unit.a);
                return;
            case 4:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                int inputLayoutStable = TextInputLayout.$stable;
                Intrinsics.f(textInputLayout, "this$0");
                TextView textView = textInputLayout.editText;
                // editText must be set before the clear button is clicked; otherwise Intrinsics.m
                // is called and the click does not go on to clear anything.
                if (textView == null) {
                    Intrinsics.m("editText");
                    throw null;
                }
                // The text is cleared first, so the extra clear listener already sees an empty
                // field.
                textView.setText("");
                View.OnClickListener onClickListener3 = textInputLayout.clearButtonListener;
                if (onClickListener3 != null) {
                    onClickListener3.onClick(view);
                    return;
                }
                return;
            case 5:
                SelectOptionDialog selectOptionDialog = (SelectOptionDialog) this.target;
                int dialogStable = SelectOptionDialog.$stable;
                selectOptionDialog.dismiss();
                return;
            case 6:
                NumberPickerLayout numberPickerLayout = (NumberPickerLayout) this.target;
                int totalCount = numberPickerLayout.totalCount;
                // Count up until the maximum; at the maximum only report it
                if (totalCount < numberPickerLayout.maxCount) {
                    // The count is incremented and stored before the view and the listener see it;
                    // e.g. total 4 with max 5 shows and reports 5, and the next click only calls
                    // max().
                    numberPickerLayout.countView.setText(String.valueOf(numberPickerLayout.totalCount = totalCount + 1));
                    NumberPickerLayout.OnNumberChangeListener listener = numberPickerLayout.onNumberChangeListener;
                    if (listener != null) {
                        listener.onNumberChanged(numberPickerLayout.totalCount);
                    }
                    return;
                }
                // At or above the maximum, the count and its view stay unchanged.
                NumberPickerLayout.OnNumberChangeListener maxListener = numberPickerLayout.onNumberChangeListener;
                if (maxListener != null) {
                    maxListener.max();
                }
                return;
            case 7:
                ((CameraActivity) this.target).undo(view);
                return;
            case 8:
                ReplyGarnetActivity.validateAndSend((ReplyGarnetActivity) this.target);
                return;
            case 9:
                ViewQuestionActivity viewQuestionActivity = (ViewQuestionActivity) this.target;
                ViewQuestionActivity.Companion companion = ViewQuestionActivity.INSTANCE;
                viewQuestionActivity.toggleScrap();
                return;
            case 10:
                Function0 function0 = (Function0) this.target;
                int holderStable = QuestionAdapter.QuestionViewHolder.$stable;
                Intrinsics.f(function0, "$onClicked");
                // Runs the callback supplied for the clicked question item.
                function0.invoke();
                return;
            case 11:
                QueueReportActivity queueReportActivity = (QueueReportActivity) this.target;
                int reportStable = QueueReportActivity.$stable;
                Intrinsics.f(queueReportActivity, "this$0");
                // Flips the report checkbox from its current state, so repeated clicks alternate
                // between checked and unchecked.
                queueReportActivity.getBinding().reportCheckBox.setChecked(!queueReportActivity.getBinding().reportCheckBox.isChecked());
                return;
            case 12:
                TutorialFragment tutorialFragment = (TutorialFragment) this.target;
                TutorialFragment.Companion tutorialCompanion = TutorialFragment.INSTANCE;
                Intrinsics.f(tutorialFragment, "this$0");
                Activity activity = tutorialFragment.getActivity();
                if (activity != null) {
                    // -1 is Activity.RESULT_OK; it is set before finish() so the caller receives
                    // it, and each getActivity() result is null-checked because a detached
                    // fragment has no activity.
                    activity.setResult(-1);
                }
                Activity activity2 = tutorialFragment.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
            case 13:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                Intrinsics.f(profileActivity, "this$0");
                int profileStable = ProfileActivity.$stable;
                profileActivity.getViewModel().handleClick();
                return;
            case 14:
                TermsActivity termsActivity = (TermsActivity) this.target;
                int termsStable = TermsActivity.$stable;
                Intrinsics.f(termsActivity, "this$0");
                String url;
                // Only the exact locale "ko_KR" selects the Korean privacy-consent path; any other
                // locale, e.g. "en_US", gets the general info-terms path. Both URLs end with the
                // locale string.
                if (Intrinsics.a(termsActivity.getViewModel().localeProvider.getLocale(), "ko_KR")) {
                    url = "https://app.example/ko/terms/privateinfo_agree/" + termsActivity.getViewModel().localeProvider.getLocale();
                } else {
                    url = "https://app.example/terms/info_term/" + termsActivity.getViewModel().localeProvider.getLocale();
                }
                termsActivity.openUrl(url);
                return;
            case 15:
                BottomDismissDialog bottomDismissDialog = (BottomDismissDialog) this.target;
                int dismissResult = BottomDismissDialog.NO_RESULT;
                Intrinsics.f(bottomDismissDialog, "this$0");
                bottomDismissDialog.g();
                return;
            case 16:
                VerifyStep1Fragment verifyStep1Fragment = (VerifyStep1Fragment) this.target;
                VerifyStep1Fragment.Companion step1Companion = VerifyStep1Fragment.INSTANCE;
                Intrinsics.f(verifyStep1Fragment, "this$0");
                // Both text fields lose focus before the university picker opens.
                verifyStep1Fragment.getViewBinding().step1NameEdit.clearFocus();
                verifyStep1Fragment.getViewBinding().step1MajorEdit.clearFocus();
                Intent intent = new Intent(verifyStep1Fragment.getContext(), SelectUnivActivity.class);
                // The view model's university goes along as an extra only when as.k_2.t returns
                // false for the college field's text.
                if (!as.k_2.t(verifyStep1Fragment.getViewBinding().step1CollegeEdit.getText())) {
                    intent.putExtra("university", verifyStep1Fragment.getViewModel().university);
                }
                // The picker's result comes back to this fragment tagged with request code 1500.
                verifyStep1Fragment.startActivityForResult(intent, 1500);
                return;
            case 17:
                VerifyStep3Fragment verifyStep3Fragment = (VerifyStep3Fragment) this.target;
                VerifyStep3Fragment.Companion step3Companion = VerifyStep3Fragment.INSTANCE;
                Intrinsics.f(verifyStep3Fragment, "this$0");
                String title = verifyStep3Fragment.getString(R.string.step3_bottom_title);
                Intrinsics.e(title, "getString(R.string.step3_bottom_title)");
                String content = verifyStep3Fragment.getString(R.string.step3_bottom_content);
                Intrinsics.e(content, "getString(R.string.step3_bottom_content)");
                // Title and content are passed to the bottom dialog as the extra_title and
                // extra_content arguments.
                BottomDialog bottomDialog = new BottomDialog();
                bottomDialog.setArguments(BundleUtils.bundleOf(new Pair<>("extra_title", title),
                        new Pair<>("extra_content", content)));
                FragmentActivity activity3 = verifyStep3Fragment.getActivity();
                if (activity3 != null) {
                    manager = activity3.getSupportFragmentManager();
                }
                // The manager is still null here when the fragment has no activity; Intrinsics.c
                // is applied to it before the dialog is shown under the tag step3Info.
                Intrinsics.c(manager);
                bottomDialog.n(manager, "step3Info");
                return;
            case 18:
                BottomConfirmDialog bottomConfirmDialog = (BottomConfirmDialog) this.target;
                int confirmResult = BottomConfirmDialog.NO_RESULT;
                Intrinsics.f(bottomConfirmDialog, "this$0");
                bottomConfirmDialog.g();
                return;
            case 19:
                BottomTwoButtonDialog bottomTwoButtonDialog = (BottomTwoButtonDialog) this.target;
                int twoButtonStable = BottomTwoButtonDialog.$stable;
                Intrinsics.f(bottomTwoButtonDialog, "this$0");
                Function0<Unit> onAction = bottomTwoButtonDialog.onAction;
                // The optional action runs before g() is called; with no action set, only g()
                // runs.
                if (onAction != null) {
                    onAction.invoke();
                }
                bottomTwoButtonDialog.g();
                return;
            default:
                DownloadBanner downloadBanner = (DownloadBanner) this.target;
                int bannerState = DownloadBanner.c;
                Intrinsics.f(downloadBanner, "this$0");
                // 8 is View.GONE, so the banner is hidden and no longer takes layout space.
                downloadBanner.setVisibility(8);
                return;
        }
    }
}

/*
 * Shared click listener that routes each click to one of seventeen handlers chosen by the integer
 * tag a, casting the captured object b to the type that handler expects. Tags 0 to 15 each have
 * their own case, and every other value falls to the DownloadBanner handler. Most handlers call
 * one method on the target, launch a coroutine in a lifecycle or view-model scope, or start an
 * activity; tag 6 animates an expandable text view open or shut. Nothing is kept between clicks
 * beyond the two final fields.
 */
package com.facebook.login;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.binding2.ContactBinding;
import app.binding2.IconsBaseBinding;
import coroutines.CoroutineBuildersKt;
import app.coupon.ShopCouponDetailFragment;
import app.coupon.UseCouponCoroutine;
import login.email.ui.EmailVerificationVerifyCoroutine;
import graph.AppGraph;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import lifecycle.LifecycleExtensions;
import app.intent.SettingIntentFactory;
import app.dialog.WebPopupDialog;
import app.queue.QuestionAdapter;
import app.queue.ReportBottomSheet;
import app.model2.UserRepository;
import app.bottomsheet.BottomDialog;
import viewmodel.ViewExtensions;

import com.linecorp.linesdk.widget.LoginButton;
import com.tortario.login.presentation.email.EmailVerificationFragment;
import com.tortario.login.presentation.email.EmailVerificationViewModel;
import com.tortario.login.presentation.sms.LoginSMSFragment;
import com.tortario.qandateacher.baseapp.base.view.CollapseAnimatorListener;
import com.tortario.qandateacher.baseapp.base.view.CollapseHeightUpdateListener;
import com.tortario.qandateacher.baseapp.base.view.ExpandAnimatorListener;
import com.tortario.qandateacher.baseapp.base.view.ExpandableTextView;
import com.tortario.qandateacher.baseapp.base.view.HeightAnimatorUpdateListener;
import com.tortario.qandateacher.presentation.ContactActivity;
import com.tortario.qandateacher.presentation.question.ViewQuestionActivity;
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponActivity;
import com.tortario.qandateacher.shop.presentation.shop.ShopActivity;
import com.tortario.qandateacher.splash.SplashActivity;
import com.tortario.qandateacher.verify.presentation.InitViewThirdCoroutine;
import com.tortario.qandateacher.verify.presentation.SelectUnivActivity;
import com.tortario.qandateacher.verify.presentation.VerifyActivity;
import com.navercorp.nid.oauth.view.DownloadBanner;

import java.util.ArrayList;

public final class d_2 implements View.OnClickListener {

    /**
     * Selects the case in onClick and must match the type stored in b, since each case casts b
     * without checking and a mismatch throws ClassCastException.
     */
    public final int a;

    /**
     * Captured target of the click, such as an activity, fragment, dialog or lambda; most cases
     * reject a null b through the Kotlin parameter check before doing any work.
     */
    public final Object b;

    public d_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) this.b;
                int i = DeviceAuthDialog.J0;
                // Throws at once if b is null, so u is never reached on a missing dialog.
                Intrinsics.checkNotNullParameter(deviceAuthDialog, "this$0");
                deviceAuthDialog.u();
                return;
            case 1:
                ((com.google.android.material.textfield.m_2) this.b).u();
                return;
            case 2:
                // Passes the clicked view to LoginButton's static handler together with the button
                // held in b.
                LoginButton.d((LoginButton) this.b, view);
                return;
            case 3:
                EmailVerificationFragment emailVerificationFragment = (EmailVerificationFragment) this.b;
                KProperty<Object>[] properties = EmailVerificationFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(emailVerificationFragment, "this$0");
                EmailVerificationViewModel viewModel = emailVerificationFragment.getViewModel();
                String str = emailVerificationFragment.getArgs().email;
                // The code is read from the input field at the moment of the click and passed as
                // typed, with no trimming or validation here.
                String obj = emailVerificationFragment.getBinding().codeInput.getText().toString();
                Intrinsics.checkNotNullParameter(str, "email");
                Intrinsics.checkNotNullParameter(obj, "code");
                // Verification runs asynchronously in the view model's scope, so this click
                // returns before any result is known.
                CoroutineBuildersKt.launch(ViewExtensions.getViewModelScope(viewModel), null, new EmailVerificationVerifyCoroutine(viewModel, str, obj, null), 3);
                return;
            case 4:
                LoginSMSFragment loginSMSFragment = (LoginSMSFragment) this.b;
                KProperty<Object>[] properties2 = LoginSMSFragment.viewBindingProperties;
                Intrinsics.checkNotNullParameter(loginSMSFragment, "this$0");
                // Resets the progress view to zero and clears the message; no request is started
                // here.
                loginSMSFragment.getBinding().progressView.setProgress(0.0f);
                loginSMSFragment.setMessage("");
                return;
            case 5:
                Dialog dialog = (WebPopupDialog) this.b;
                int i2 = WebPopupDialog.TYPE_WEB;
                dialog.dismiss();
                return;
            case 6:
                ContactActivity contactActivity = (ContactActivity) this.b;
                int i3 = ContactActivity.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(contactActivity, "this$0");
                // binding is late-initialised, so a click before it is set throws
                // UninitializedPropertyAccessException instead of returning quietly.
                ContactBinding contactBinding = contactActivity.binding;
                if (contactBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ExpandableTextView expandableTextView = contactBinding.expandableText;
                // initExpanded chooses the direction of the toggle and is not changed anywhere in
                // this method.
                boolean expanded = expandableTextView.initExpanded;
                if (!expanded) {
                    // Expanding only starts when no animation is running and expandableMaxLines is
                    // zero or more; otherwise the text is left as it is.
                    if (!expanded && !expandableTextView.animating && expandableTextView.expandableMaxLines >= 0) {
                        for (ExpandableTextView.ExpandListener listener : (ArrayList<ExpandableTextView.ExpandListener>) expandableTextView.listeners) {
                            listener.onExpand();
                        }
                        // Measures at the current width with MeasureSpec.EXACTLY (1073741824) and
                        // an UNSPECIFIED height (0), giving the collapsed height in pixels, which
                        // lastMaxLines then keeps for the later collapse.
                        expandableTextView.measure(View.MeasureSpec.makeMeasureSpec(expandableTextView.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        expandableTextView.lastMaxLines = expandableTextView.getMeasuredHeight();
                        // animating is set before the animator starts, so a second click during
                        // the animation skips both text branches.
                        expandableTextView.animating = true;
                        // Lifting the line limit and measuring again gives the full height; for
                        // example collapsed 120 px and full 480 px make the animator run from 120
                        // to 480.
                        expandableTextView.setMaxLines(Integer.MAX_VALUE);
                        expandableTextView.measure(View.MeasureSpec.makeMeasureSpec(expandableTextView.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        int measuredHeight = expandableTextView.getMeasuredHeight();
                        ValueAnimator ofInt = ValueAnimator.ofInt(expandableTextView.lastMaxLines, measuredHeight);
                        ofInt.addUpdateListener(new HeightAnimatorUpdateListener(expandableTextView));
                        ofInt.addListener(new ExpandAnimatorListener(expandableTextView));
                        ofInt.setInterpolator(expandableTextView.expandInterpolator);
                        ofInt.setDuration(expandableTextView.animationDuration).start();
                    }
                } else if (expanded && !expandableTextView.animating && expandableTextView.expandableMaxLines >= 0) {
                    for (ExpandableTextView.ExpandListener listener : (ArrayList<ExpandableTextView.ExpandListener>) expandableTextView.listeners) {
                        listener.onCollapse();
                    }
                    // Starts from the height now on screen and animates back to the collapsed
                    // height saved by the last expand.
                    int measuredHeight2 = expandableTextView.getMeasuredHeight();
                    expandableTextView.animating = true;
                    ValueAnimator ofInt2 = ValueAnimator.ofInt(measuredHeight2, expandableTextView.lastMaxLines);
                    ofInt2.addUpdateListener(new CollapseHeightUpdateListener(expandableTextView));
                    ofInt2.addListener(new CollapseAnimatorListener(expandableTextView));
                    ofInt2.setInterpolator(expandableTextView.collapseInterpolator);
                    ofInt2.setDuration(expandableTextView.animationDuration).start();
                }
                ContactBinding contactBinding2 = contactActivity.binding;
                if (contactBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = contactBinding2.expandCollapse;
                // The arrow icon flips its selected state on every click, even when neither
                // animation was started.
                imageView.setSelected(!imageView.isSelected());
                return;
            case 7:
                ViewQuestionActivity viewQuestionActivity = (ViewQuestionActivity) this.b;
                ViewQuestionActivity.Companion companion = ViewQuestionActivity.companion;
                Intrinsics.checkNotNullParameter(viewQuestionActivity, "this$0");
                // meRepository must be injected before the click; if it is null the method throws
                // UninitializedPropertyAccessException.
                UserRepository userRepository = viewQuestionActivity.meRepository;
                if (userRepository != null) {
                    userRepository.isRegistered();
                    IconsBaseBinding iconsBaseBinding = viewQuestionActivity.binding;
                    if (iconsBaseBinding != null) {
                        View view2 = iconsBaseBinding.bannerLayout;
                        Intrinsics.checkNotNullExpressionValue(view2, "binding.banner");
                        // 8 is View.GONE, so the banner stops taking layout space rather than only
                        // becoming invisible.
                        view2.setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("meRepository");
                throw null;
            case 8:
                ReportBottomSheet reportBottomSheet = (ReportBottomSheet) this.b;
                int i4 = ReportBottomSheet.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(reportBottomSheet, "this$0");
                // Tags 8 and 15 both delegate all the work to a g method on their target.
                reportBottomSheet.g();
                return;
            case 9:
                // Here b holds a Kotlin lambda, and the click simply runs it with no arguments.
                Function0 function0 = (Function0) this.b;
                int i5 = QuestionAdapter.QuestionViewHolder.viewType;
                Intrinsics.checkNotNullParameter(function0, "$onClicked");
                function0.invoke();
                return;
            case 10:
                ShopCouponDetailFragment shopCouponDetailFragment = (ShopCouponDetailFragment) this.b;
                ShopCouponDetailFragment.Companion companion2 = ShopCouponDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(shopCouponDetailFragment, "this$0");
                // Launched in the fragment's lifecycle scope, so the coupon coroutine is bound to
                // the fragment's lifecycle rather than to this click.
                CoroutineBuildersKt.launch(LifecycleExtensions.getLifecycleScope(shopCouponDetailFragment), null, new UseCouponCoroutine(shopCouponDetailFragment, null), 3);
                return;
            case 11:
                ShopActivity shopActivity = (ShopActivity) this.b;
                int i6 = ShopActivity.DEFAULT_TAB_INDEX;
                // getClass acts as the null check here: a null b throws NullPointerException
                // before the intent is built.
                shopActivity.getClass();
                shopActivity.startActivity(new Intent(shopActivity, ShopCouponActivity.class));
                return;
            case 12:
                SplashActivity splashActivity = (SplashActivity) this.b;
                int i7 = SplashActivity.MARKER;
                // Triggers a retry on the splash view model; f_2's default case reaches the same
                // call from a dialog button.
                splashActivity.getViewModel().retry();
                return;
            case 13:
                SelectUnivActivity selectUnivActivity = (SelectUnivActivity) this.b;
                int i8 = SelectUnivActivity.STATE_INITIAL;
                Intrinsics.checkNotNullParameter(selectUnivActivity, "this$0");
                // Launches InitViewThirdCoroutine in the activity's lifecycle scope, so the click
                // returns straight away.
                CoroutineBuildersKt.launch(LifecycleExtensions.getLifecycleScope(selectUnivActivity), null, new InitViewThirdCoroutine(selectUnivActivity, null), 3);
                return;
            case 14:
                VerifyActivity verifyActivity = (VerifyActivity) this.b;
                int i9 = VerifyActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(verifyActivity, "this$0");
                // settingNavigator is a global on AppGraph and must be set before this click, or
                // UninitializedPropertyAccessException is thrown.
                SettingIntentFactory settingIntentFactory = AppGraph.settingNavigator;
                if (settingIntentFactory != null) {
                    verifyActivity.startActivity(settingIntentFactory.newIntent(verifyActivity));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("settingNavigator");
                    throw null;
                }
            case 15:
                BottomDialog bottomDialog = (BottomDialog) this.b;
                int i10 = BottomDialog.NO_RESULT;
                Intrinsics.checkNotNullParameter(bottomDialog, "this$0");
                bottomDialog.g();
                return;
            // Catches every tag other than 0 to 15, negative values included, so an unknown tag is
            // treated as a DownloadBanner and fails on the cast if b holds anything else.
            default:
                DownloadBanner downloadBanner = (DownloadBanner) this.b;
                int i11 = DownloadBanner.c;
                Intrinsics.checkNotNullParameter(downloadBanner, "this$0");
                downloadBanner.a();
                return;
        }
    }
}

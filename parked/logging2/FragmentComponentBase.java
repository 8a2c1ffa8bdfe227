/*
 * Abstract base for the fragment-level injector. It collects the injector interfaces for the email
 * login, SMS login, terms, shop, feedback, support and three verify step fragments, so
 * FragmentComponentImpl can implement them in one class. It has no members of its own.
 */
package logging2;

import verify.ui.VerifyStep1Component;
import verify.ui.VerifyStep2Component;
import verify.ui.VerifyStep3Component;

public abstract class FragmentComponentBase implements login.email.ui.EmailLoginFragmentInjector,
    login.email.ui.EmailPasswordChangeFragmentInjector, login.email.ui.EmailSignUpCheckFragmentInjector,
    login.email.ui.EmailSignUpPasswordSettingFragmentInjector, login.email.ui.EmailVerificationFragmentInjector,
    sms.LoginSmsFragmentInjector, terms.TermsFragmentInjector, myinfo.MyInfoFragmentInjector,
    coupon.ShopCouponDetailFragmentInjector, shop.ShopFragmentInjector, product.ShopProductFragmentInjector,
    feedback.FeedbackFragmentInjector, app.feedback.MyFeedbackFragmentInjector, support.SupportFragmentInjector,
    VerifyStep1Component, VerifyStep2Component, VerifyStep3Component, bo.a_2.b_2, eo.a_2 {}

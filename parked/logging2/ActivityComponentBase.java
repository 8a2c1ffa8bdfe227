/*
 * Declares the abstract base for the activity-level injector, gathering the activity injector,
 * entry point and callback interfaces into one type so a single implementation can serve them all.
 * ActivityComponentImpl extends it and writes the method bodies. The base itself has no fields or
 * code.
 */
package logging2;

import app.chat.observers.ChatActivityCallback;

import app.queue.ReportCallback;

import review.ReviewDetailActivityInjector;

import setting.SettingActivityInjector;
import setting.UserWithdrawActivityInjector;

/**
 * Has no members of its own. Each method a concrete subclass must write comes from the listed
 * interfaces, so a new activity injector is added to this list and its method is overridden in
 * ActivityComponentImpl.
 */
public abstract class ActivityComponentBase implements login.email.ui.EmailLoginActivityInjector, sms.LoginSmsActivityInjector,
    baseapp.ErrorActivityInjector, deeplink.DeepLinkHandlerInjector, app.activity.ContactActivityEntryPoint,
    app.activity.WebViewEntryPoint, ChatActivityCallback, garnet.ReadGarnetActivityInjector,
    garnet.ReplyGarnetActivityInjector, app.mainscreen.MainComponent, notice.NoticeActivityInjector,
    notice.ViewHiddenNoticeActivityInjector, notice.ViewNoticeActivityInjector, qna.QnaWebActivityInjector,
    question.ViewQuestionActivityInjector, zoom.ZoomableImageActivityInjector, app.queue.ImageActivityCallback,
    ReportCallback, profile.ProfileActivityInjector, favorite.FavoriteStudentActivityInjector,
    review.ReviewActivityInjector, ReviewDetailActivityInjector, pick.PickQuestionSettingActivityInjector,
    brand.ShopBrandActivityInjector, SettingActivityInjector, UserWithdrawActivityInjector,
    coin.CoinHistoryActivityInjector, terms.TermsActivityInjector, coupon.ShopCouponActivityInjector,
    coupon.ShopCouponDetailActivityInjector, mellaria.MellariaActivityInjector,
    product.ShopProductActivityInjector, withdrawal.CoinWithdrawActivityInjector,
    history.WithdrawalHistoryActivityInjector, splash.SplashActivityInjector, help.HelpActivityInjector,
    feedback.FeedbackActivityInjector, support.SupportActivityInjector, statistics.StatisticsActivityInjector,
    verify.ui.SelectUnivComponent, verify.ui.VerifyComponent, verify.ui.VerifyConfirmComponent,
    bo.a_2.a_3, bo.e, dagger.hilt.android.internal.managers.f_2.a_2, eo.a_2 {}

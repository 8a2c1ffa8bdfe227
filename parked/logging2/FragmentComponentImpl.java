/*
 * Implements the fragment-level injector: each inject method that has a body writes dependencies
 * into a fragment's public fields, mostly from the app-wide component's providers. Two values come
 * from elsewhere: the support presenter comes from this component's own provider, and the login
 * handler comes from the enclosing activity component's slot 16. a() forwards to the activity
 * component, so a fragment and its activity draw that value from the same source. The activity
 * component must already exist when this one is built.
 */
package logging2;

import com.tortario.login.presentation.email.EmailSignUpPasswordSettingFragment;
import com.tortario.login.presentation.sms.LoginSMSFragment;
import com.tortario.qandateacher.support.presentation.support.SupportFragment;

import app.coupon.ShopCouponDetailFragment;

import app.feedback.FeedbackFragment;
import app.feedback.MyFeedbackFragment;

import shop.product.coroutines.ShopProductFragment;

import mellaria.ShopFragment;

import support.SupportPresenter;
import support.SupportPresenterImpl;

import verify.ui.VerifyStep1Fragment;

public final class FragmentComponentImpl extends FragmentComponentBase {

  public final AppComponent singletonImpl;

  public final ActivityComponentImpl activityImpl;

  /**
   * Wraps a FragmentSwitchingProvider, which builds a SupportPresenterImpl. Only the
   * SupportFragment injector reads it.
   */
  public zo.a_2<SupportPresenter> viewModelProvider;

  public FragmentComponentImpl(AppComponent singletonCImpl, ActivityRetainedComponentImpl retainedImpl,
      ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonCImpl;
    this.activityImpl = activityImpl;
    this.viewModelProvider = fo.a_2.a(new FragmentSwitchingProvider<>());
  }

  @Override
  public bo.a_2.c_2 a() {
    return activityImpl.a();
  }

  /**
   * injectFragment is overloaded by parameter type, and the compiler picks the version from the
   * fragment's static type.
   */
  @Override
  public void injectFragment(LoginSMSFragment loginSMSFragment) {
    loginSMSFragment.localStore = singletonImpl.localStoreProvider.get();
  }

  @Override
  public void injectFragment(ShopCouponDetailFragment fragment) {
    fragment.authTokenManager = singletonImpl.sessionManagerProvider.get();
  }

  @Override
  public void injectShopProductFragment(ShopProductFragment fragment) {
    fragment.inAppReview = singletonImpl.purchaseManagerProvider.get();
  }

  @Override
  public void injectFragment(SupportFragment fragment) {
    fragment.localStore = singletonImpl.localStoreProvider.get();
    fragment.analytics = singletonImpl.constantRepositoryProvider.get();
    // The only field here that comes from this component's own provider rather than an app-wide
    // one.
    fragment.presenter = viewModelProvider.get();
  }

  @Override
  public void injectEmailSignUpPasswordSettingFragment(
      EmailSignUpPasswordSettingFragment emailSignUpPasswordSettingFragment) {
    // Reads the activity component's slot 16 directly, the same LoginHandler source that the
    // splash and terms screens use.
    emailSignUpPasswordSettingFragment.loginHandler = activityImpl.providerSlot16.get();
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    fragment.eventTracker = singletonImpl.constantRepositoryProvider.get();
    fragment.logger = singletonImpl.feedbackRepositoryProvider.get();
    fragment.imageUploadRepository = singletonImpl.imageUploadRepositoryProvider.get();
  }

  @Override
  public void injectShopFragment(ShopFragment fragment) {
    fragment.inAppReview = singletonImpl.purchaseManagerProvider.get();
    // Assigns the provider itself rather than a value, so the fragment decides when to call get()
    // for the grid column count.
    fragment.spanCountProvider = singletonImpl.gridColumnCountProvider;
  }

  @Override
  public void inject(MyFeedbackFragment fragment) {
    fragment.feedbackRepository = singletonImpl.feedbackRepositoryProvider.get();
  }

  @Override
  public void injectVerifyStep1Fragment(VerifyStep1Fragment fragment) {
    fragment.localStore = singletonImpl.localStoreProvider.get();
  }

  @Override
  public void injectEmailLoginFragment() {}

  @Override
  public void injectEmailPasswordChangeFragment() {}

  @Override
  public void injectEmailSignUpCheckFragment() {}

  @Override
  public void injectEmailVerificationFragment() {}

  @Override
  public void injectTermsFragment() {}

  @Override
  public void injectMyInfoFragment() {}

  @Override
  public void injectVerifyStep2Fragment() {}

  @Override
  public void injectVerifyStep3Fragment() {}

  /**
   * Takes no id, unlike the activity-level provider: get() always returns a new
   * SupportPresenterImpl.
   */
  public static final class FragmentSwitchingProvider<T> implements zo.a_2<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new SupportPresenterImpl();
    }
  }
}

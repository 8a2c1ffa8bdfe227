/*
 * Implements the activity-level injector: the inject and callback methods take an activity or
 * handler and write its dependencies into public fields, mostly from the shared AppComponent's
 * providers. Eighteen switching providers, built in the constructor, create the per-activity
 * objects: slots 0 to 15 make chat view holder factories, slot 16 makes a LoginHandler and slot 17
 * makes a VerifyPresenter. The chat factories are gathered into an integer-keyed map for the chat,
 * contact and question screens, and q() builds the list of view model class names. Inject methods
 * read the provider slots, so the component must be fully constructed before any of them runs.
 */
package logging2;

import androidx.compose.ui.platform.o0_2;

import app.chat.observers.ApplicationProvider;
import app.chat.observers.ChatTransceiver;

import com.tortario.login.presentation.email.EmailLoginActivity;
import com.tortario.qandateacher.baseapp.presentation.ErrorActivity;
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler;
import com.tortario.qandateacher.presentation.ContactActivity;
import com.tortario.qandateacher.presentation.WebViewActivity;
import com.tortario.qandateacher.presentation.chat.ChatActivity;
import com.tortario.qandateacher.presentation.garnet.ReadGarnetActivity;
import com.tortario.qandateacher.presentation.garnet.ReplyGarnetActivity;
import com.tortario.qandateacher.presentation.main.MainActivity;
import com.tortario.qandateacher.presentation.notice.ViewHiddenNoticeActivity;
import com.tortario.qandateacher.presentation.notice.ViewNoticeActivity;
import com.tortario.qandateacher.presentation.qna.QnaWebActivity;
import com.tortario.qandateacher.presentation.question.ViewQuestionActivity;
import com.tortario.qandateacher.presentation.queue.QueueImageActivity;
import com.tortario.qandateacher.presentation.zoom.ZoomableImageActivity;
import com.tortario.qandateacher.profile.ui.ProfileActivity;
import com.tortario.qandateacher.profile.ui.favorite.FavoriteStudentActivity;
import com.tortario.qandateacher.setting.presentation.SettingActivity;
import com.tortario.qandateacher.shop.presentation.withdrawal.CoinWithdrawActivity;
import com.tortario.qandateacher.splash.SplashActivity;
import com.tortario.qandateacher.support.help.HelpActivity;
import com.tortario.qandateacher.terms.TermsActivity;
import com.tortario.qandateacher.verify.presentation.SelectUnivActivity;
import com.tortario.qandateacher.verify.presentation.VerifyActivity;

import logging.QnaLogger;

import login.LoginHandler;

import np.b0_2;

import app.remote.ApiHeaderConfig;

import usecase.FetchRemoteConfigsUseCase;

import verify.SelectUnivPresenter;
import verify.VerifyContract;
import verify.VerifyPresenter;

import app.chat.left.CarouselViewHolder;
import app.chat.left.HeaderViewHolder;
import app.chat.left.LeftChatViewHolder;
import app.chat.left.LeftMatchedProfileViewHolder;
import app.chat.left.LeftTeacherInfoCarouselViewHolder;
import app.chat.left.LeftUnknownChatViewHolder;
import app.chat.left.LottieViewHolder;
import app.chat.left.RatingViewHolder;
import app.chat.left.RightChatViewHolder;
import app.chat.left.RightDeletableImageViewHolder;
import app.chat.left.RightDeletableTextViewHolder;
import app.chat.left.RightMessageViewHolder;
import app.chat.left.TemplateViewHolder;
import app.chat.left.TextViewHolder;
import app.chat.left.TimeHeaderViewHolder;
import app.chat.left.TypingViewHolder;
import app.chat.left.ViewHolderFactory;

/**
 * Keeps references to the app-wide and retained components so that its provider slots and the
 * holder objects it returns can reach app-wide providers.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {

  /**
   * Same object as this. It is handed to ViewModelFactoryHolder in T() so the holder can reach
   * this component's provider slots.
   */
  public final ActivityComponentImpl selfRef = this;

  /**
   * App-wide component whose provider fields supply most injected values, such as
   * localStoreProvider and accountStoreProvider.
   */
  public final AppComponent singletonImpl;

  /**
   * Retained component passed on to each SavedStateFactory and ViewModelFactoryHolder this
   * component creates.
   */
  public final ActivityRetainedComponentImpl retainedImpl;

  public final o0_2 platformView;

  /**
   * Slots 0 to 15 each hold a provider for one chat view holder factory. The slot number is the id
   * given to ActivitySwitchingProvider, not the view type key; getMapOfIntegerAndViewHolderFactory
   * assigns the keys separately, so slot 4 becomes key 10 and slot 5 becomes key 200.
   */
  public zo.a_2<ViewHolderFactory> providerSlot0;
  public zo.a_2<ViewHolderFactory> providerSlot1;
  public zo.a_2<ViewHolderFactory> providerSlot2;
  public zo.a_2<ViewHolderFactory> providerSlot3;
  public zo.a_2<ViewHolderFactory> providerSlot4;
  public zo.a_2<ViewHolderFactory> providerSlot5;
  public zo.a_2<ViewHolderFactory> providerSlot6;
  public zo.a_2<ViewHolderFactory> providerSlot7;
  public zo.a_2<ViewHolderFactory> providerSlot8;
  public zo.a_2<ViewHolderFactory> providerSlot9;
  public zo.a_2<ViewHolderFactory> providerSlot10;
  public zo.a_2<ViewHolderFactory> providerSlot11;
  public zo.a_2<ViewHolderFactory> providerSlot12;
  public zo.a_2<ViewHolderFactory> providerSlot13;
  public zo.a_2<ViewHolderFactory> providerSlot14;
  public zo.a_2<ViewHolderFactory> providerSlot15;
  /**
   * Slot 16 yields a LoginHandler. It is read by injectTermsActivity and injectSplashActivity, and
   * by FragmentComponentImpl for the password setting fragment.
   */
  public zo.a_2<LoginHandler> providerSlot16;
  /**
   * Slot 17 yields a VerifyPresenter built from five app-wide providers. Only injectVerify reads
   * it.
   */
  public zo.a_2<VerifyContract> providerSlot17;

  /**
   * Passes this to each provider before construction finishes. That works because a provider only
   * stores the reference and reads nothing until its get() is called.
   */
  public ActivityComponentImpl(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl retainedCImpl, o0_2 platformView) {
    this.singletonImpl = singletonCImpl;
    this.retainedImpl = retainedCImpl;
    this.platformView = platformView;
    // Each id here equals its slot number and must stay within 0 to 17 to match a case in
    // ActivitySwitchingProvider.get. Any other id makes get throw AssertionError.
    this.providerSlot0 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 0));
    this.providerSlot1 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 1));
    this.providerSlot2 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 2));
    this.providerSlot3 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 3));
    this.providerSlot4 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 4));
    this.providerSlot5 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 5));
    this.providerSlot6 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 6));
    this.providerSlot7 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 7));
    this.providerSlot8 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 8));
    this.providerSlot9 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 9));
    this.providerSlot10 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 10));
    this.providerSlot11 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 11));
    this.providerSlot12 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 12));
    this.providerSlot13 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 13));
    this.providerSlot14 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 14));
    this.providerSlot15 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 15));
    this.providerSlot16 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 16));
    this.providerSlot17 = fo.a_2.a(new ActivitySwitchingProvider<>(singletonCImpl, this, 17));
  }

  @Override
  public void injectZoomableImageActivity(
      ZoomableImageActivity zoomableImageActivity) {
    // Reads the app-wide analytics repository provider on each injection; this component keeps no
    // copy of the value.
    zoomableImageActivity.localStore = singletonImpl.analyticsRepositoryProvider.get();
  }

  @Override
  public void injectTermsActivity(TermsActivity termsActivity) {
    // Uses slot 16, the same provider that supplies the splash screen's login handler.
    termsActivity.viewModelFactory = providerSlot16.get();
  }

  @Override
  public void onImageQueued(QueueImageActivity queueImageActivity) {
    queueImageActivity.localStore = singletonImpl.localStoreProvider.get();
  }

  @Override
  public void injectEmailLoginActivity(EmailLoginActivity emailLoginActivity) {
    // Takes the session cache straight from the app-wide component; no per-activity slot is
    // involved.
    emailLoginActivity.sessionCache = singletonImpl.sessionCacheProvider.get();
  }

  @Override
  public void injectReadGarnetActivity(ReadGarnetActivity readGarnetActivity) {
    // Uses the same provider as injectReplyGarnetActivity, so both garnet screens get this field
    // from coinRestRepositoryProvider.
    readGarnetActivity.viewModelFactory = singletonImpl.coinRestRepositoryProvider.get();
  }

  @Override
  public void injectQnaWebActivity(QnaWebActivity qnaWebActivity) {
    qnaWebActivity.localStore = singletonImpl.localStoreProvider.get();
  }

  @Override
  public void injectWebViewActivity(WebViewActivity webViewActivity) {
    // The web view, QnA web, queue image, help and coin withdraw screens, among others, all read
    // localStoreProvider.
    webViewActivity.preferences = singletonImpl.localStoreProvider.get();
  }

  @Override
  public void injectSettingActivity(SettingActivity settingActivity) {
    settingActivity.repository = singletonImpl.accountStoreProvider.get();
  }

  /**
   * Builds a new SavedStateFactory on each call. It carries only the app-wide and retained
   * components, not this activity component.
   */
  @Override
  public SavedStateFactory R() {
    return new SavedStateFactory(singletonImpl, retainedImpl);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    // Obtained from the provider without being stored.
    QnaLogger qnaLogger = singletonImpl.qnaLoggerProvider.get();
    // Only these two fields are assigned, both from app-wide providers.
    mainActivity.inAppReview = singletonImpl.purchaseManagerProvider.get();
    mainActivity.verifyNavigator = singletonImpl.localStoreProvider.get();
  }

  @Override
  public ViewModelFactoryHolder T() {
    return new ViewModelFactoryHolder(singletonImpl, retainedImpl, selfRef);
  }

  // Chat view types mapped to their view holder factories.
  public com.google.common.collect.h_2 getMapOfIntegerAndViewHolderFactory() {
    // 16 is the number of entries added below and must be kept in step with the count of builder.b
    // calls.
    b0_2.q(16, "expectedSize");
    // The builder is sized for the same 16 entries.
    com.google.common.collect.d_2.a_2 builder = new com.google.common.collect.d_2.a_2<>(16);
    // All 16 keys are distinct: 0 to 4, 10 to 14, 31, 32, 41, 42, 100 and 200.
    builder.b(0, providerSlot0.get());
    builder.b(1, providerSlot1.get());
    builder.b(2, providerSlot2.get());
    builder.b(3, providerSlot3.get());
    // From here on, slot order and key order differ: slot 4 goes to key 10 and slot 5 goes to key
    // 200.
    builder.b(10, providerSlot4.get());
    builder.b(200, providerSlot5.get());
    builder.b(11, providerSlot6.get());
    builder.b(12, providerSlot7.get());
    builder.b(13, providerSlot8.get());
    builder.b(31, providerSlot9.get());
    builder.b(32, providerSlot10.get());
    builder.b(41, providerSlot11.get());
    builder.b(42, providerSlot12.get());
    builder.b(100, providerSlot13.get());
    builder.b(14, providerSlot14.get());
    // Key 4 is added last, from slot 15, while slot 4 sits under key 10.
    builder.b(4, providerSlot15.get());
    return builder.a();
  }

  @Override
  public bo.a_2.c_2 a() {
    // Combines the view model name list from q() with a new SavedStateFactory.
    // FragmentComponentImpl.a() forwards here, so fragments are built from the same name list as
    // their activity.
    return new bo.a_2.c_2(q(), new SavedStateFactory(singletonImpl, retainedImpl));
  }

  @Override
  public void injectVerify(VerifyActivity verifyActivity) {
    // Takes the VerifyPresenter that ActivitySwitchingProvider builds for id 17.
    verifyActivity.presenter = providerSlot17.get();
  }

  @Override
  public void injectViewHiddenNoticeActivity(ViewHiddenNoticeActivity viewHiddenNoticeActivity) {
    // Both notice screens, hidden and visible, fill their navigator field from
    // noticeEventRepositoryProvider.
    viewHiddenNoticeActivity.navigator = singletonImpl.noticeEventRepositoryProvider.get();
  }

  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {
    // Splash gets its login handler from slot 16. Its other two fields come straight from app-wide
    // providers.
    splashActivity.loginHandler = providerSlot16.get();
    splashActivity.localStore = singletonImpl.localStoreProvider.get();
    splashActivity.firebaseTracker = singletonImpl.notificationClientProvider.get();
  }

  @Override
  public void onChatActivityReady(ChatActivity chatActivity) {
    // Receives a newly built map keyed by view type, independent of the maps given to the contact
    // and question screens.
    chatActivity.messageTypeMap = getMapOfIntegerAndViewHolderFactory();
    chatActivity.analytics = singletonImpl.analyticsProvider.get();
    chatActivity.qnaLogger = singletonImpl.qnaLoggerProvider.get();
  }

  @Override
  public void injectErrorActivity(ErrorActivity errorActivity) {
    // Reads notificationClientProvider, the same provider used for this field on the splash,
    // question, contact and deep link injections.
    errorActivity.firebaseTracker = singletonImpl.notificationClientProvider.get();
  }

  @Override
  public void injectViewNoticeActivity(ViewNoticeActivity viewNoticeActivity) {
    viewNoticeActivity.navigator = singletonImpl.noticeEventRepositoryProvider.get();
  }

  @Override
  public void injectCoinWithdrawActivity(CoinWithdrawActivity coinWithdrawActivity) {
    // Reads five separate app-wide providers, one per field; none of these comes from a provider
    // slot.
    coinWithdrawActivity.localStore = singletonImpl.localStoreProvider.get();
    coinWithdrawActivity.authTokenManager = singletonImpl.sessionManagerProvider.get();
    coinWithdrawActivity.configRepository = singletonImpl.remoteConfigLoaderProvider.get();
    coinWithdrawActivity.storeRepository = singletonImpl.analyticsProvider.get();
    coinWithdrawActivity.tracker = singletonImpl.purchaseManagerProvider.get();
  }

  @Override
  public void injectHelpActivity(HelpActivity helpActivity) {
    helpActivity.localStore = singletonImpl.localStoreProvider.get();
    helpActivity.sessionManager = singletonImpl.sessionManagerProvider.get();
  }

  // The first six keys are placed ahead of the remaining ones.
  @Override
  public com.google.common.collect.e q() {
    // Returns a result built from 35 fully qualified view model class names. The count passed to
    // the final call must equal the filled length of keys.
    String[] otherKeys = {"com.tortario.login.presentation.email.EmailVerificationViewModel",
        "com.tortario.qandateacher.shop.presentation.mellaria.MellariaViewModelImpl",
        "com.tortario.qandateacher.support.help.HelpViewModel",
        "com.tortario.login.presentation.sms.LoginSmsViewModel",
        "com.tortario.qandateacher.login.LoginViewModelImpl",
        "com.tortario.qandateacher.presentation.main.MainHomeViewModelImpl",
        "com.tortario.qandateacher.presentation.main.MainMyInfoViewModelImpl",
        "com.tortario.qandateacher.presentation.main.MainViewModel",
        "com.tortario.qandateacher.presentation.notice.NoticeViewModel",
        "com.tortario.qandateacher.presentation.notification.NotificationViewModel",
        "com.tortario.qandateacher.setting.presentation.pick.PickQuestionSettingViewModel",
        "com.tortario.qandateacher.profile.ui.viewmodel.ProfileViewModelImpl",
        "com.tortario.qandateacher.presentation.queue.QueueReportViewModel",
        "com.tortario.qandateacher.presentation.queue.QueueViewModelImpl",
        "com.tortario.qandateacher.profile.ui.review.ReviewViewModelImpl",
        "com.tortario.qandateacher.setting.presentation.SettingViewModel",
        "com.tortario.qandateacher.shop.presentation.shop.ShopActivityViewModel",
        "com.tortario.qandateacher.shop.presentation.brand.ShopBrandViewModel",
        "com.tortario.qandateacher.shop.presentation.coupon.ShopCouponDetailViewModel",
        "com.tortario.qandateacher.shop.presentation.coupon.ShopCouponViewModelImpl",
        "com.tortario.qandateacher.shop.presentation.product.ShopProductViewModel",
        "com.tortario.qandateacher.profile.ui.viewmodel.StatisticsViewModel",
        "com.tortario.qandateacher.terms.TermsViewModel",
        "com.tortario.qandateacher.setting.presentation.UserWithdrawViewModel",
        "com.tortario.qandateacher.verify.presentation.viewmodel.VerifyConfirmViewModel",
        "com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep1ViewModel",
        "com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep2ViewModel",
        "com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel",
        "com.tortario.qandateacher.shop.presentation.history.WithdrawalHistoryViewModel"};
    // Read but not used.
    int setField = com.google.common.collect.e.c;
    int libraryField = hb.a_2.a;
    // Length 35 is the 6 literal entries plus the 29 names in otherKeys. Changing either list
    // means changing this size, the copy length and the count passed below.
    Object[] keys = new Object[35];
    keys[0] = "com.tortario.qandateacher.presentation.chat.ChatViewModel";
    keys[1] = "com.tortario.qandateacher.shop.presentation.coin.CoinHistoryViewModelImpl";
    keys[2] = "com.tortario.login.presentation.email.EmailLoginViewModel";
    keys[3] = "com.tortario.login.presentation.email.EmailPasswordChangeViewModel";
    keys[4] = "com.tortario.login.presentation.email.EmailSignUpCheckViewModel";
    keys[5] = "com.tortario.login.presentation.email.EmailSignUpPasswordSettingViewModel";
    // Copies otherKeys[0..28] into keys[6..34]. If otherKeys held fewer than 29 names this would
    // throw IndexOutOfBoundsException; if it held more, the extra names would be left out.
    System.arraycopy(otherKeys, 0, keys, 6, 29);
    // Passes the element count together with the array, so the two must agree.
    return com.google.common.collect.e.v(35, keys);
  }

  @Override
  public void injectProfileActivity(ProfileActivity profileActivity) {
    profileActivity.analytics = singletonImpl.accountStoreProvider.get();
    profileActivity.preferences = singletonImpl.imageUploadRepositoryProvider.get();
  }

  @Override
  public void injectViewQuestionActivity(ViewQuestionActivity viewQuestionActivity) {
    viewQuestionActivity.localStore = singletonImpl.localStoreProvider.get();
    viewQuestionActivity.meRepository = singletonImpl.accountStoreProvider.get();
    viewQuestionActivity.scrapRepository = singletonImpl.constantRepositoryProvider.get();
    viewQuestionActivity.questionRepository = singletonImpl.questionRepositoryProvider.get();
    // Gets its own newly built chat view holder map, like the chat and contact screens.
    viewQuestionActivity.viewHolderFactories = getMapOfIntegerAndViewHolderFactory();
    viewQuestionActivity.firebaseTracker = singletonImpl.notificationClientProvider.get();
  }

  @Override
  public void injectFavoriteStudentActivity(FavoriteStudentActivity favoriteStudentActivity) {
    favoriteStudentActivity.profileRepository = singletonImpl.userRepositoryProvider.get();
  }

  @Override
  public void injectContactActivity(ContactActivity contactActivity) {
    // A third caller of the map builder, which gives this screen a separate map instance.
    contactActivity.viewHolderFactories = getMapOfIntegerAndViewHolderFactory();
    contactActivity.meRepository = singletonImpl.accountStoreProvider.get();
    contactActivity.reportRepository = singletonImpl.reportRepositoryProvider.get();
    contactActivity.constantRepository = singletonImpl.constantRepositoryProvider.get();
    contactActivity.localStore = singletonImpl.localStoreProvider.get();
    contactActivity.imageUploadRepository = singletonImpl.imageUploadRepositoryProvider.get();
    contactActivity.chatRepository = singletonImpl.chatRepositoryProvider.get();
    // Builds a new ChatTransceiver for each injection. Its ApiHeaderConfig is made from the
    // application context, the local store and the session manager, and the transceiver also
    // receives the time provider and the session manager. sessionManagerProvider is therefore read
    // twice in this line.
    contactActivity.chatTransceiver = new ChatTransceiver(new ApiHeaderConfig(ApplicationProvider.provideContext(singletonImpl.application), singletonImpl.localStoreProvider.get(), singletonImpl.sessionManagerProvider.get()), singletonImpl.timeProvider.get(), singletonImpl.sessionManagerProvider.get());
    contactActivity.firebaseTracker = singletonImpl.notificationClientProvider.get();
  }

  @Override
  public void injectCustomDeepLinkHandler(CustomDeepLinkHandler customDeepLinkHandler) {
    customDeepLinkHandler.linkResolvers = singletonImpl.localStoreProvider.get();
    customDeepLinkHandler.deepLinkRepository = singletonImpl.sessionManagerProvider.get();
    customDeepLinkHandler.notificationRepository = singletonImpl.notificationRepositoryProvider.get();
    customDeepLinkHandler.firebaseTracker = singletonImpl.notificationClientProvider.get();
    customDeepLinkHandler.remoteConfigRepository = singletonImpl.remoteConfigProvider.get();
    // Creates a new FetchRemoteConfigsUseCase for each injection from the remote config repository
    // provider and remoteConfigProvider. remoteConfigProvider is read again here, after it has
    // already filled remoteConfigRepository.
    customDeepLinkHandler.deepLinkLogger = new FetchRemoteConfigsUseCase(singletonImpl.remoteConfigRepositoryProvider.get(), singletonImpl.remoteConfigProvider.get());
  }

  @Override
  public void injectSelectUniv(SelectUnivActivity selectUnivActivity) {
    // Builds SelectUnivPresenter directly rather than through a provider slot, using only the
    // university repository.
    selectUnivActivity.presenter = new SelectUnivPresenter(singletonImpl.univRepositoryProvider.get());
  }

  @Override
  public void injectReplyGarnetActivity(ReplyGarnetActivity replyGarnetActivity) {
    // Same source as the read garnet screen: coinRestRepositoryProvider.
    replyGarnetActivity.viewModelFactory = singletonImpl.coinRestRepositoryProvider.get();
  }

  @Override
  public void injectLoginSmsActivity() {}

  @Override
  public void injectNoticeActivity() {}

  @Override
  public void injectQueueReportActivity() {}

  @Override
  public void injectReviewActivity() {}

  @Override
  public void injectReviewDetailActivity() {}

  @Override
  public void injectPickQuestionSettingActivity() {}

  @Override
  public void injectShopBrandActivity() {}

  @Override
  public void injectUserWithdrawActivity() {}

  @Override
  public void injectCoinHistoryActivity() {}

  @Override
  public void injectShopCouponActivity() {}

  @Override
  public void injectShopCouponDetailActivity() {}

  @Override
  public void injectMellariaActivity() {}

  @Override
  public void injectShopProductActivity() {}

  @Override
  public void injectWithdrawalHistoryActivity() {}

  @Override
  public void injectFeedbackActivity() {}

  @Override
  public void injectSupportActivity() {}

  @Override
  public void injectStatisticsActivity() {}

  @Override
  public void injectVerifyConfirmActivity() {}

  /**
   * One class serves every slot: the id chosen at construction decides what get() builds, so the
   * 18 slots need no separate provider classes.
   */
  public static final class ActivitySwitchingProvider<T> implements zo.a_2<T> {

    public final AppComponent singletonImpl;

    public final ActivityComponentImpl activityImpl;

    /**
     * Fixed at construction. Valid values are 0 to 17.
     */
    public final int id;

    public ActivitySwitchingProvider(AppComponent singletonImpl,
        ActivityComponentImpl activityImpl, int id) {
      this.singletonImpl = singletonImpl;
      this.activityImpl = activityImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each call that matches a case builds a new object for that id. For example, id 9 gives a
      // RightMessageViewHolder.RightMessageViewHolderFactory and id 16 gives a LoginHandler.
      switch (id) {
        case 0:
        // The cast is unchecked, so the caller's T must match what the case returns. The slot
        // fields declare ViewHolderFactory for 0 to 15, LoginHandler for 16 and VerifyContract for
        // 17, and a mismatch would surface only as ClassCastException where the value is used.
        return (T) new TimeHeaderViewHolder.TimeHeaderViewHolderFactory();

        case 1:
        return (T) new LeftChatViewHolder.Factory();

        case 2:
        return (T) new TextViewHolder.Factory();

        case 3:
        return (T) new LottieViewHolder.Factory();

        case 4:
        return (T) new TemplateViewHolder.Factory();

        case 5:
        return (T) new LeftUnknownChatViewHolder.Factory();

        case 6:
        return (T) new CarouselViewHolder.Factory();

        case 7:
        return (T) new TypingViewHolder.Factory();

        case 8:
        return (T) new LeftMatchedProfileViewHolder.Factory();

        case 9:
        return (T) new RightMessageViewHolder.RightMessageViewHolderFactory();

        case 10:
        return (T) new RightChatViewHolder.Factory();

        case 11:
        return (T) new RightDeletableTextViewHolder.Factory();

        case 12:
        return (T) new RightDeletableImageViewHolder.Factory();

        case 13:
        return (T) new RatingViewHolder.Factory();

        case 14:
        return (T) new LeftTeacherInfoCarouselViewHolder.Factory();

        case 15:
        return (T) new HeaderViewHolder.Factory();

        case 16:
        // Reads six app-wide providers at the moment get() runs, not when the slot is created.
        return (T) new LoginHandler(singletonImpl.accountStoreProvider.get(), singletonImpl.authRepositoryProvider.get(), singletonImpl.sessionManagerProvider.get(), singletonImpl.coinDataSourceProvider.get(), singletonImpl.notificationClientProvider.get(), singletonImpl.analyticsRepositoryProvider.get());

        case 17:
        // The VerifyPresenter is returned under the VerifyContract type declared on slot 17.
        return (T) new VerifyPresenter(singletonImpl.teacherRepositoryProvider.get(), singletonImpl.accountStoreProvider.get(), singletonImpl.localStoreProvider.get(), singletonImpl.notificationRepositoryProvider.get(), singletonImpl.analyticsProvider.get());

        // Any id outside 0 to 17 ends here; for example, id 18 throws AssertionError carrying 18.
        default: throw new AssertionError(id);
      }
    }
  }
}

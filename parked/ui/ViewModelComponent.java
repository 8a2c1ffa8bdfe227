/*
 * Builds the screen models for one view-model scope. Each of 35 ViewModelSupplier objects carries
 * a fixed index, and its get() switches on that index to build a new model from dependencies
 * pulled out of the shared AppComponent. getViewModelMap() exposes those suppliers keyed by the
 * fully qualified class name of the model each one builds, so a lookup by class name reaches the
 * matching construction branch. The component and savedStateHandle are set once in the
 * constructor, and suppliers read them later through their module back-reference. Two static
 * helpers build the use cases that several branches share, and suppliers keep no cache, so every
 * get() call constructs a new model.
 */
package ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.p0_2;

import adapter.StoreAdapter;
import analytics.AnalyticsHelper;
import appcontext.ContextProvider;
import auth.api.AuthRepository;
import app.chat.observers.ApplicationProvider;
import chat.ChatRequestBus;
import app.chat.observers.ChatRoomStatus;
import check.Preconditions;
import app.coin.CoinRepository;
import com.google.common.collect.d_2;
import com.google.common.collect.h_2;
import device.DeviceInfo;
import zenvirex.Provider;
import dispatch.DispatcherProvider;
import app.help.HelpUrlRepository;
import app.locale.LocaleProvider;
import location.TeacherLocationUsecase;
import permission.PermissionChecker;
import app.prefs.TeacherPrefs;
import repository.AnalyticsRepository;
import app.qanda.api.ChatUrlRepository;
import app.qanda.api.CoinShopApi;
import app.qanda.api.ConfigRepository;
import repository.HistoryRepository;
import repository.LogRepository;
import app.qanda.api.NotificationRepository;
import repository.PreferenceRepository;
import app.qanda.api.QuestionRuleApi;
import repository.RemoteConfig;
import repository.RemoteConfigRepository;
import app.qanda.api.RemoteStringSource;
import repository.ReviewRepository;
import repository.StatusRepository;
import app.qanda.api.TeacherNoticeApi;
import app.qanda.api.TeacherQuestionApi;
import app.school.SchoolQueryApi;
import login.session.SessionSource;
import socket.ChatClient;
import app.remote.StringPairSink;
import storage.ImageUploadRepository;
import storage.NotificationStore;
import accounts.repo.StudentRepository;
import terms.TermsUrlSource;
import accounts.dto.AuthTokenStore;
import tracking.AdjustTracker;
import update.AppUpdateManager;
import usecase.FetchRemoteConfigsUseCase;
import usecase.GetGifticonBrandUseCase;
import usecase.GetMeStatusUseCase;
import usecase.GetMyQuestionQueueSettingUseCase;
import usecase.GetPickQuestionCoinUseCase;
import usecase.GetShownTeacherPopupState;
import usecase.LogLocaleUseCase;
import usecase.LogOutUseCase;
import usecase.MeOrNoticeEventAction;
import usecase.MeQueryUseCase;
import usecase.MeSettingUseCase;
import usecase.RepositoryActionUseCase;
import usecase.SessionHolder;
import usecase.SubjectOrQuestionListUseCase;
import usecase.TooltipAction;
import usecase.UpdateMeFlagUseCase;
import usecase.UpdatePickCoinUseCase;
import usecase.UpdateTargetSubjectUseCase;
import usecase.ViewFactory;
import app.model2.UserRepository;

import com.tortario.login.presentation.email.EmailLoginViewModel;
import com.tortario.login.presentation.email.EmailPasswordChangeViewModel;
import com.tortario.login.presentation.email.EmailSignUpCheckViewModel;
import com.tortario.login.presentation.email.EmailSignUpPasswordSettingViewModel;
import com.tortario.login.presentation.email.EmailVerificationViewModel;
import com.tortario.login.presentation.sms.LoginSmsViewModel;
import com.tortario.qanda.data.network.NoticeEventRestApi;
import com.tortario.qandateacher.login.LoginViewModelImpl;
import com.tortario.qandateacher.presentation.chat.ChatViewModel;
import com.tortario.qandateacher.presentation.main.MainHomeViewModelImpl;
import com.tortario.qandateacher.presentation.main.MainMyInfoViewModelImpl;
import com.tortario.qandateacher.presentation.main.MainViewModel;
import com.tortario.qandateacher.presentation.notice.NoticeViewModel;
import com.tortario.qandateacher.presentation.notification.NotificationViewModel;
import com.tortario.qandateacher.presentation.queue.QueueReportViewModel;
import com.tortario.qandateacher.presentation.queue.QueueViewModelImpl;
import com.tortario.qandateacher.profile.ui.review.ReviewViewModelImpl;
import com.tortario.qandateacher.profile.ui.viewmodel.ProfileViewModelImpl;
import com.tortario.qandateacher.profile.ui.viewmodel.StatisticsViewModel;
import com.tortario.qandateacher.setting.presentation.SettingViewModel;
import com.tortario.qandateacher.setting.presentation.UserWithdrawViewModel;
import com.tortario.qandateacher.setting.presentation.pick.PickQuestionSettingViewModel;
import com.tortario.qandateacher.shop.presentation.brand.ShopBrandViewModel;
import com.tortario.qandateacher.shop.presentation.coin.CoinHistoryViewModelImpl;
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponDetailViewModel;
import com.tortario.qandateacher.shop.presentation.coupon.ShopCouponViewModelImpl;
import com.tortario.qandateacher.shop.presentation.mellaria.MellariaViewModelImpl;
import com.tortario.qandateacher.shop.presentation.history.WithdrawalHistoryViewModel;
import com.tortario.qandateacher.shop.presentation.product.ShopProductViewModel;
import com.tortario.qandateacher.shop.presentation.shop.ShopActivityViewModel;
import com.tortario.qandateacher.support.help.HelpViewModel;
import com.tortario.qandateacher.terms.TermsViewModel;
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyConfirmViewModel;
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep1ViewModel;
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep2ViewModel;
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel;

/**
 * Holds one supplier per screen model plus the two values the suppliers need from outside: the
 * app-wide component and the savedStateHandle given at construction. Those two are final, but the
 * supplier fields are public and non-final, so getViewModelMap() pairs each key with whatever the
 * field holds at the moment that method runs.
 */
public final class ViewModelComponent extends ViewModelComponentBase {
  /**
   * Source of every repository provider and the application object. Suppliers reach it either
   * directly or through module.component, which is this same reference because the constructor
   * hands appComponent to both.
   */
  public final AppComponent component;
  
  /**
   * Read only by the queue branch (index 19), which passes it to QueueViewModelImpl; no other
   * branch uses it.
   */
  public final p0_2 savedStateHandle;
  
  /**
   * Each supplier field is bound in the constructor to one index from 0 to 34, in declaration
   * order, and that index selects the case in ViewModelSupplier.get() that builds the model of the
   * same name. The field, its index and its map key must stay in step for a class-name lookup to
   * reach the right branch.
   */
  public ViewModelSupplier chatViewModel;
  
  public ViewModelSupplier coinHistoryViewModel;
  
  public ViewModelSupplier emailLoginViewModel;
  
  public ViewModelSupplier emailPasswordChangeViewModel;
  
  public ViewModelSupplier emailSignUpCheckViewModel;
  
  public ViewModelSupplier emailSignUpPasswordSettingViewModel;
  
  public ViewModelSupplier emailVerificationViewModel;
  
  public ViewModelSupplier mellariaViewModel;
  
  public ViewModelSupplier helpViewModel;
  
  public ViewModelSupplier loginSmsViewModel;
  
  public ViewModelSupplier loginViewModel;
  
  public ViewModelSupplier mainHomeViewModel;
  
  public ViewModelSupplier mainMyInfoViewModel;
  
  public ViewModelSupplier mainViewModel;
  
  public ViewModelSupplier noticeViewModel;
  
  public ViewModelSupplier notificationViewModel;
  
  public ViewModelSupplier pickQuestionSettingViewModel;
  
  public ViewModelSupplier profileViewModel;
  
  public ViewModelSupplier queueReportViewModel;
  
  public ViewModelSupplier queueViewModel;
  
  public ViewModelSupplier reviewViewModel;
  
  public ViewModelSupplier settingViewModel;
  
  public ViewModelSupplier shopActivityViewModel;
  
  public ViewModelSupplier shopBrandViewModel;
  
  public ViewModelSupplier shopCouponDetailViewModel;
  
  public ViewModelSupplier shopCouponViewModel;
  
  public ViewModelSupplier shopProductViewModel;
  
  public ViewModelSupplier statisticsViewModel;
  
  public ViewModelSupplier termsViewModel;
  
  public ViewModelSupplier userWithdrawViewModel;
  
  public ViewModelSupplier verifyConfirmViewModel;
  
  public ViewModelSupplier verifyStep1ViewModel;
  
  public ViewModelSupplier verifyStep2ViewModel;
  
  public ViewModelSupplier verifyStep3ViewModel;
  
  public ViewModelSupplier withdrawalHistoryViewModel;
  
  /**
   * Only stores references; no model or dependency is built here. Suppliers keep a pointer to this
   * instance and read its fields when get() runs, so the cost of building a model is paid per
   * lookup, not at construction.
   */
  public ViewModelComponent(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, p0_2 savedStateHandle) {
    this.component = appComponent;
    this.savedStateHandle = savedStateHandle;
    // Indices run 0 to 34 with no gaps or repeats. Adding a model needs a new field, the next free
    // index here, a matching case in get() and a map entry with its class name. An index with no
    // case makes get() fall to the default branch and throw.
    this.chatViewModel = new ViewModelSupplier<>(appComponent, this, 0);
    this.coinHistoryViewModel = new ViewModelSupplier<>(appComponent, this, 1);
    this.emailLoginViewModel = new ViewModelSupplier<>(appComponent, this, 2);
    this.emailPasswordChangeViewModel = new ViewModelSupplier<>(appComponent, this, 3);
    this.emailSignUpCheckViewModel = new ViewModelSupplier<>(appComponent, this, 4);
    this.emailSignUpPasswordSettingViewModel = new ViewModelSupplier<>(appComponent, this, 5);
    this.emailVerificationViewModel = new ViewModelSupplier<>(appComponent, this, 6);
    this.mellariaViewModel = new ViewModelSupplier<>(appComponent, this, 7);
    this.helpViewModel = new ViewModelSupplier<>(appComponent, this, 8);
    this.loginSmsViewModel = new ViewModelSupplier<>(appComponent, this, 9);
    this.loginViewModel = new ViewModelSupplier<>(appComponent, this, 10);
    this.mainHomeViewModel = new ViewModelSupplier<>(appComponent, this, 11);
    this.mainMyInfoViewModel = new ViewModelSupplier<>(appComponent, this, 12);
    this.mainViewModel = new ViewModelSupplier<>(appComponent, this, 13);
    this.noticeViewModel = new ViewModelSupplier<>(appComponent, this, 14);
    this.notificationViewModel = new ViewModelSupplier<>(appComponent, this, 15);
    this.pickQuestionSettingViewModel = new ViewModelSupplier<>(appComponent, this, 16);
    this.profileViewModel = new ViewModelSupplier<>(appComponent, this, 17);
    this.queueReportViewModel = new ViewModelSupplier<>(appComponent, this, 18);
    this.queueViewModel = new ViewModelSupplier<>(appComponent, this, 19);
    this.reviewViewModel = new ViewModelSupplier<>(appComponent, this, 20);
    this.settingViewModel = new ViewModelSupplier<>(appComponent, this, 21);
    this.shopActivityViewModel = new ViewModelSupplier<>(appComponent, this, 22);
    this.shopBrandViewModel = new ViewModelSupplier<>(appComponent, this, 23);
    this.shopCouponDetailViewModel = new ViewModelSupplier<>(appComponent, this, 24);
    this.shopCouponViewModel = new ViewModelSupplier<>(appComponent, this, 25);
    this.shopProductViewModel = new ViewModelSupplier<>(appComponent, this, 26);
    this.statisticsViewModel = new ViewModelSupplier<>(appComponent, this, 27);
    this.termsViewModel = new ViewModelSupplier<>(appComponent, this, 28);
    this.userWithdrawViewModel = new ViewModelSupplier<>(appComponent, this, 29);
    this.verifyConfirmViewModel = new ViewModelSupplier<>(appComponent, this, 30);
    this.verifyStep1ViewModel = new ViewModelSupplier<>(appComponent, this, 31);
    this.verifyStep2ViewModel = new ViewModelSupplier<>(appComponent, this, 32);
    this.verifyStep3ViewModel = new ViewModelSupplier<>(appComponent, this, 33);
    this.withdrawalHistoryViewModel = new ViewModelSupplier<>(appComponent, this, 34);
  }
  
  /**
   * Used by the login (10), my-info (12), review (20) and setting (21) branches. Each call builds
   * a new MeQueryUseCase over the account store with the constructor argument 1. The shop activity
   * branch (22) builds its own instance with 0 instead.
   */
  public static MeQueryUseCase createMeQueryUseCase(ViewModelComponent viewModelComponent) {
    UserRepository userRepository = viewModelComponent.component.accountStoreProvider.get();
    MeQueryUseCase meQueryUseCase = new MeQueryUseCase(userRepository, 1);
    // The factory is assigned after construction and before the use case is returned, so callers
    // never receive one ahead of that assignment. The same two steps, constructing and then
    // setting factory from pushModule, recur for most use cases in get().
    meQueryUseCase.factory = ViewFactory.create(viewModelComponent.component.pushModule);
    return meQueryUseCase;
  }
  
  /**
   * Wraps the analytics repository in a new AnalyticsHelper on every call. Used by the Mellaria
   * (7), main (13), queue (19), setting (21) and shop activity (22) branches.
   */
  public static AnalyticsHelper createAnalyticsHelper(ViewModelComponent viewModelComponent) {
    return new AnalyticsHelper(viewModelComponent.component.analyticsRepositoryProvider.get());
  }
  
  /**
   * Builds the class-name-to-supplier table from the current supplier fields. The keys are
   * written-out strings rather than class references, so renaming or moving a model class does not
   * change its key here; the string has to be edited by hand to match.
   */
  @Override
  public final h_2 getViewModelMap() {
    // The 35 checked here and passed to the builder equals both the number of entries added below
    // and the number of supplier indices. Change all three together when adding or removing a
    // model.
    Preconditions.checkNonNegative(35, "expectedSize");
    d_2.a_2 mapBuilder = new d_2.a_2<>(35);
    // Entries follow the supplier index order starting at 0, so an entry's position in this list
    // equals the case number in get() that builds it. For example, the eighth entry,
    // MellariaViewModelImpl, pairs with mellariaViewModel, which was given index 7 and is built by
    // case 7.
    mapBuilder.b("com.tortario.qandateacher.presentation.chat.ChatViewModel", this.chatViewModel);
    mapBuilder.b("com.tortario.qandateacher.shop.presentation.coin.CoinHistoryViewModelImpl", this.coinHistoryViewModel);
    mapBuilder.b("com.tortario.login.presentation.email.EmailLoginViewModel", this.emailLoginViewModel);
    mapBuilder.b("com.tortario.login.presentation.email.EmailPasswordChangeViewModel", this.emailPasswordChangeViewModel);
    mapBuilder.b("com.tortario.login.presentation.email.EmailSignUpCheckViewModel", this.emailSignUpCheckViewModel);
    mapBuilder.b("com.tortario.login.presentation.email.EmailSignUpPasswordSettingViewModel", this.emailSignUpPasswordSettingViewModel);
    mapBuilder.b("com.tortario.login.presentation.email.EmailVerificationViewModel", this.emailVerificationViewModel);
    mapBuilder.b("com.tortario.qandateacher.shop.presentation.mellaria.MellariaViewModelImpl", this.mellariaViewModel);
    mapBuilder.b("com.tortario.qandateacher.support.help.HelpViewModel", this.helpViewModel);
    mapBuilder.b("com.tortario.login.presentation.sms.LoginSmsViewModel", this.loginSmsViewModel);
    mapBuilder.b("com.tortario.qandateacher.login.LoginViewModelImpl", this.loginViewModel);
    mapBuilder.b("com.tortario.qandateacher.presentation.main.MainHomeViewModelImpl", this.mainHomeViewModel);
    mapBuilder.b("com.tortario.qandateacher.presentation.main.MainMyInfoViewModelImpl", this.mainMyInfoViewModel);
    mapBuilder.b("com.tortario.qandateacher.presentation.main.MainViewModel", this.mainViewModel);
    mapBuilder.b("com.tortario.qandateacher.presentation.notice.NoticeViewModel", this.noticeViewModel);
    mapBuilder.b("com.tortario.qandateacher.presentation.notification.NotificationViewModel", this.notificationViewModel);
    mapBuilder.b("com.tortario.qandateacher.setting.presentation.pick.PickQuestionSettingViewModel", this.pickQuestionSettingViewModel);
    mapBuilder.b("com.tortario.qandateacher.profile.ui.viewmodel.ProfileViewModelImpl", this.profileViewModel);
    mapBuilder.b("com.tortario.qandateacher.presentation.queue.QueueReportViewModel", this.queueReportViewModel);
    mapBuilder.b("com.tortario.qandateacher.presentation.queue.QueueViewModelImpl", this.queueViewModel);
    mapBuilder.b("com.tortario.qandateacher.profile.ui.review.ReviewViewModelImpl", this.reviewViewModel);
    mapBuilder.b("com.tortario.qandateacher.setting.presentation.SettingViewModel", this.settingViewModel);
    mapBuilder.b("com.tortario.qandateacher.shop.presentation.shop.ShopActivityViewModel", this.shopActivityViewModel);
    mapBuilder.b("com.tortario.qandateacher.shop.presentation.brand.ShopBrandViewModel", this.shopBrandViewModel);
    mapBuilder.b("com.tortario.qandateacher.shop.presentation.coupon.ShopCouponDetailViewModel", this.shopCouponDetailViewModel);
    mapBuilder.b("com.tortario.qandateacher.shop.presentation.coupon.ShopCouponViewModelImpl", this.shopCouponViewModel);
    mapBuilder.b("com.tortario.qandateacher.shop.presentation.product.ShopProductViewModel", this.shopProductViewModel);
    mapBuilder.b("com.tortario.qandateacher.profile.ui.viewmodel.StatisticsViewModel", this.statisticsViewModel);
    mapBuilder.b("com.tortario.qandateacher.terms.TermsViewModel", this.termsViewModel);
    mapBuilder.b("com.tortario.qandateacher.setting.presentation.UserWithdrawViewModel", this.userWithdrawViewModel);
    mapBuilder.b("com.tortario.qandateacher.verify.presentation.viewmodel.VerifyConfirmViewModel", this.verifyConfirmViewModel);
    mapBuilder.b("com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep1ViewModel", this.verifyStep1ViewModel);
    mapBuilder.b("com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep2ViewModel", this.verifyStep2ViewModel);
    mapBuilder.b("com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep3ViewModel", this.verifyStep3ViewModel);
    mapBuilder.b("com.tortario.qandateacher.shop.presentation.history.WithdrawalHistoryViewModel", this.withdrawalHistoryViewModel);
    // The table is rebuilt on every call and holds the supplier objects, not built models, so
    // calling this method constructs no screen model.
    return mapBuilder.a();
  }
  
  /**
   * Builds one kind of screen model, chosen by index, only when get() is called. All 35 suppliers
   * share this single class and differ only in that number.
   */
  public static final class ViewModelSupplier<T> implements Provider<T> {
    /**
     * Read directly by most branches for their provider lookups.
     */
    public final AppComponent component;
    
    /**
     * Back-reference to the owning component, used for savedStateHandle, the two static helpers
     * and some provider lookups. Its component field is the same object as the component field
     * above.
     */
    public final ViewModelComponent module;
    
    /**
     * Fixed at construction; only the values 0 to 34 have a case in get().
     */
    public final int index;
    
    public ViewModelSupplier(AppComponent appComponent, ViewModelComponent viewModelComponent, int index) {
      this.component = appComponent;
      this.module = viewModelComponent;
      this.index = index;
    }
    
    /**
     * Each call builds a new object graph: it asks providers for dependencies, constructs use
     * cases and gives them their factory, and returns a new screen model. The (T) casts are
     * unchecked because of erasure. If a caller binds this supplier to the wrong type, the
     * ClassCastException appears where the caller uses the result, not here.
     */
    @Override
    public final T get() {
      switch (this.index) {
        // Chat model: alongside six values read straight from providers, it needs a ChatRequestBus
        // assembled here around a new ChatClient, so each chat model gets its own client and bus.
        case 0: {
          // Context and Application both come from the same component application field, through
          // ContextProvider and ApplicationProvider. The context goes to the model; the
          // application goes only to the ChatClient.
          Context context = ContextProvider.provide(this.component.application);
          TeacherPrefs teacherPrefs = this.component.localStoreProvider.get();
          ImageUploadRepository imageUploadRepository = this.component.imageUploadRepositoryProvider.get();
          RemoteStringSource remoteStringSource = this.component.constantRepositoryProvider.get();
          UserRepository userRepository = this.component.accountStoreProvider.get();
          ChatUrlRepository chatUrlRepository = this.component.chatRepositoryProvider.get();
          // The client is built from the application object, the local prefs store and the session
          // manager's token store, all read through module.component, which is the same component
          // as this.component.
          Application application = ApplicationProvider.provide(this.module.component.application);
          TeacherPrefs clientPrefs = this.module.component.localStoreProvider.get();
          AuthTokenStore clientTokenStore = this.module.component.sessionManagerProvider.get();
          ChatClient chatClient = new ChatClient(application, clientPrefs, clientTokenStore);
          StringPairSink stringPairSink = this.module.component.timeProvider.get();
          // The token store is fetched a second time for the bus. Whether it is the same instance
          // the client received depends on how sessionManagerProvider is scoped.
          AuthTokenStore authTokenStore = this.module.component.sessionManagerProvider.get();
          ChatRequestBus chatRequestBus = new ChatRequestBus(chatClient, stringPairSink, authTokenStore);
          // ChatRoomStatus is created with the argument 0 for every chat model.
          ChatRoomStatus chatRoomStatus = new ChatRoomStatus(0);
          return (T)new ChatViewModel(context, teacherPrefs, imageUploadRepository, remoteStringSource, userRepository, chatUrlRepository, chatRequestBus, chatRoomStatus);
        }
        // The provider names differ from the types they supply here: CoinRepository comes from
        // couponProvider and SessionSource from coinDataSourceProvider.
        case 1: {
          CoinRepository coinRepository = this.component.couponProvider.get();
          SessionSource sessionSource = this.component.coinDataSourceProvider.get();
          AnalyticsRepository analyticsRepository = this.component.analyticsRepositoryProvider.get();
          return (T)new CoinHistoryViewModelImpl(coinRepository, sessionSource, analyticsRepository);
        }
        // Email login needs the local prefs as well as the auth repository. The four email
        // branches that follow take the auth repository alone.
        case 2: {
          AuthRepository authRepository = this.component.authRepositoryProvider.get();
          TeacherPrefs teacherPrefs = this.component.localStoreProvider.get();
          return (T)new EmailLoginViewModel(authRepository, teacherPrefs);
        }
        case 3:
          return (T)new EmailPasswordChangeViewModel(this.component.authRepositoryProvider.get());
        case 4:
          return (T)new EmailSignUpCheckViewModel(this.component.authRepositoryProvider.get());
        case 5:
          return (T)new EmailSignUpPasswordSettingViewModel(this.component.authRepositoryProvider.get());
        case 6:
          return (T)new EmailVerificationViewModel(this.component.authRepositoryProvider.get());
        // Mellaria model: the coin shop API from teacherShopRepositoryProvider is wrapped in a
        // GetGifticonBrandUseCase and paired with a fresh AnalyticsHelper.
        case 7: {
          CoinShopApi coinShopApi = this.module.component.teacherShopRepositoryProvider.get();
          GetGifticonBrandUseCase getGifticonBrandUseCase = new GetGifticonBrandUseCase(coinShopApi);
          AnalyticsHelper analyticsHelper = ViewModelComponent.createAnalyticsHelper(this.module);
          return (T)new MellariaViewModelImpl(getGifticonBrandUseCase, analyticsHelper);
        }
        // Help and SMS login each take a single provider value; SMS login takes only the local
        // prefs store.
        case 8:
          return (T)new HelpViewModel(this.component.helpUrlRepositoryProvider.get());
        case 9:
          return (T)new LoginSmsViewModel(this.component.localStoreProvider.get());
        // Login has the most constructor arguments of any branch here, thirteen in all. Several
        // are typed differently from the provider names they come from, such as LocaleProvider
        // from sessionCacheProvider and TermsUrlSource from ocrProvider.
        case 10: {
          ConfigRepository configRepository = this.component.remoteConfigLoaderProvider.get();
          AppUpdateManager appUpdateManager = this.component.appUpdateProvider.get();
          DeviceInfo deviceInfo = this.component.deviceInfoProvider.get();
          TeacherPrefs teacherPrefs = this.component.localStoreProvider.get();
          AuthRepository authRepository = this.component.authRepositoryProvider.get();
          LocaleProvider localeProvider = this.component.sessionCacheProvider.get();
          UserRepository userRepository = this.component.accountStoreProvider.get();
          ReviewRepository reviewRepository = this.component.reviewProvider.get();
          TermsUrlSource termsUrlSource = this.component.ocrProvider.get();
          MeQueryUseCase meQueryUseCase = ViewModelComponent.createMeQueryUseCase(this.module);
          AuthTokenStore authTokenStore = this.component.sessionManagerProvider.get();
          RemoteConfigRepository remoteConfigRepository = this.module.component.remoteConfigRepositoryProvider.get();
          RemoteConfig remoteConfig = this.module.component.remoteConfigProvider.get();
          // FetchRemoteConfigsUseCase combines the remote-config repository and the remote-config
          // value, both read through module.component.
          FetchRemoteConfigsUseCase fetchRemoteConfigsUseCase = new FetchRemoteConfigsUseCase(remoteConfigRepository, remoteConfig);
          AdjustTracker adjustTracker = this.component.notificationClientProvider.get();
          return (T)new LoginViewModelImpl(configRepository, appUpdateManager, deviceInfo, teacherPrefs, authRepository, localeProvider, userRepository, reviewRepository, termsUrlSource, meQueryUseCase, authTokenStore, fetchRemoteConfigsUseCase, adjustTracker);
        }
        // Main home takes the token store, dispatcher provider, image upload repository, remote
        // config and AdjustTracker, all read straight from the component.
        case 11: {
          AuthTokenStore authTokenStore = this.component.sessionManagerProvider.get();
          DispatcherProvider dispatcherProvider = this.component.dispatchProvider.get();
          ImageUploadRepository imageUploadRepository = this.component.imageUploadRepositoryProvider.get();
          RemoteConfig remoteConfig = this.component.remoteConfigProvider.get();
          AdjustTracker adjustTracker = this.component.notificationClientProvider.get();
          return (T)new MainHomeViewModelImpl(authTokenStore, dispatcherProvider, imageUploadRepository, remoteConfig, adjustTracker);
        }
        // My-info pairs the shared MeQueryUseCase, built with argument 1, with the account store
        // that use case already wraps, fetched again as a separate argument.
        case 12: {
          MeQueryUseCase meQueryUseCase = ViewModelComponent.createMeQueryUseCase(this.module);
          UserRepository userRepository = this.component.accountStoreProvider.get();
          return (T)new MainMyInfoViewModelImpl(meQueryUseCase, userRepository);
        }
        // Main model: four use cases are built here, each constructed over a repository and then
        // given its own factory from pushModule. The question-rule API and an AnalyticsHelper are
        // passed alongside them.
        case 13: {
          Context context = ContextProvider.provide(this.component.application);
          // GetMeStatusUseCase wraps the account store, and LogLocaleUseCase wraps the log
          // repository.
          GetMeStatusUseCase getMeStatusUseCase = new GetMeStatusUseCase(this.module.component.accountStoreProvider.get());
          getMeStatusUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          LogLocaleUseCase logLocaleUseCase = new LogLocaleUseCase(this.module.component.logRepositoryProvider.get());
          logLocaleUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          // GetShownTeacherPopupState and MeOrNoticeEventAction both wrap the notice-event
          // repository, with a separate provider call for each.
          GetShownTeacherPopupState getShownTeacherPopupState = new GetShownTeacherPopupState(this.module.component.noticeEventRepositoryProvider.get());
          getShownTeacherPopupState.factory = ViewFactory.create(this.module.component.pushModule);
          MeOrNoticeEventAction meOrNoticeEventAction = new MeOrNoticeEventAction(this.module.component.noticeEventRepositoryProvider.get());
          meOrNoticeEventAction.factory = ViewFactory.create(this.module.component.pushModule);
          AnalyticsHelper analyticsHelper = ViewModelComponent.createAnalyticsHelper(this.module);
          QuestionRuleApi questionRuleApi = this.component.questionQueueRepositoryProvider.get();
          return (T)new MainViewModel(context, getMeStatusUseCase, logLocaleUseCase, getShownTeacherPopupState, meOrNoticeEventAction, analyticsHelper, questionRuleApi);
        }
        // Notice model takes its API from the component method provideNoticeEventApi() rather than
        // a provider field, the only branch here that does so.
        case 14: {
          NoticeEventRestApi noticeEventRestApi = this.component.provideNoticeEventApi();
          return (T)new NoticeViewModel(noticeEventRestApi);
        }
        // NotificationStore and NotificationRepository come from two separate providers,
        // notificationSourceProvider and notificationRepositoryProvider.
        case 15: {
          NotificationStore notificationStore = this.component.notificationSourceProvider.get();
          NotificationRepository notificationRepository = this.component.notificationRepositoryProvider.get();
          return (T)new NotificationViewModel(notificationStore, notificationRepository);
        }
        // Pick-question settings takes ten collaborators, built over the constant strings source,
        // the account store, the analytics repository, the question repository and the history
        // repository. Each use case except SessionHolder is given a factory from pushModule before
        // being passed on.
        case 16: {
          RemoteStringSource remoteStringSource = this.module.component.constantRepositoryProvider.get();
          RepositoryActionUseCase repositoryActionUseCase = new RepositoryActionUseCase(remoteStringSource);
          repositoryActionUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          GetMyQuestionQueueSettingUseCase getMyQuestionQueueSettingUseCase = new GetMyQuestionQueueSettingUseCase(this.module.component.accountStoreProvider.get());
          getMyQuestionQueueSettingUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          UpdateMeFlagUseCase updateMeFlagUseCase = new UpdateMeFlagUseCase(this.module.component.accountStoreProvider.get());
          updateMeFlagUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          // SessionHolder receives a StoreAdapter wrapping the analytics repository, and neither
          // object is given a factory.
          StoreAdapter storeAdapter = new StoreAdapter(this.module.component.analyticsRepositoryProvider.get());
          SessionHolder sessionHolder = new SessionHolder(storeAdapter);
          // The question repository is fetched once per use case: here for the pick-coin reader,
          // and again for the coin update, the subject list and the target-subject update.
          TeacherQuestionApi coinQuestionApi = this.module.component.questionRepositoryProvider.get();
          GetPickQuestionCoinUseCase getPickQuestionCoinUseCase = new GetPickQuestionCoinUseCase(coinQuestionApi);
          getPickQuestionCoinUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          UpdatePickCoinUseCase updatePickCoinUseCase = new UpdatePickCoinUseCase(this.module.component.questionRepositoryProvider.get());
          updatePickCoinUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          SubjectOrQuestionListUseCase subjectOrQuestionListUseCase = new SubjectOrQuestionListUseCase(this.module.component.questionRepositoryProvider.get());
          subjectOrQuestionListUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          UpdateTargetSubjectUseCase updateTargetSubjectUseCase = new UpdateTargetSubjectUseCase(this.module.component.questionRepositoryProvider.get());
          updateTargetSubjectUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          // The history repository feeds a second RepositoryActionUseCase and a second
          // SubjectOrQuestionListUseCase. The model therefore holds two instances of each class
          // over different sources, and only their positions in the constructor call tell them
          // apart.
          HistoryRepository historyRepository = this.module.component.historyProvider.get();
          RepositoryActionUseCase historyActionUseCase = new RepositoryActionUseCase(historyRepository);
          historyActionUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          SubjectOrQuestionListUseCase historyListUseCase = new SubjectOrQuestionListUseCase(this.module.component.historyProvider.get());
          historyListUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          return (T)new PickQuestionSettingViewModel(repositoryActionUseCase, getMyQuestionQueueSettingUseCase, updateMeFlagUseCase, sessionHolder, getPickQuestionCoinUseCase, updatePickCoinUseCase, subjectOrQuestionListUseCase, updateTargetSubjectUseCase, historyActionUseCase, historyListUseCase);
        }
        // Profile takes the account store and the image upload repository, the same pair as the
        // second verification step (32).
        case 17: {
          UserRepository userRepository = this.component.accountStoreProvider.get();
          ImageUploadRepository imageUploadRepository = this.component.imageUploadRepositoryProvider.get();
          return (T)new ProfileViewModelImpl(userRepository, imageUploadRepository);
        }
        // Queue report reads the constant strings source and the question-rule API. The rule API
        // comes from questionQueueRepositoryProvider, as in the main (13) and queue (19) branches.
        case 18: {
          RemoteStringSource remoteStringSource = this.component.constantRepositoryProvider.get();
          QuestionRuleApi questionRuleApi = this.component.questionQueueRepositoryProvider.get();
          return (T)new QueueReportViewModel(remoteStringSource, questionRuleApi);
        }
        // The queue model is the only one that receives the owning component's savedStateHandle.
        // It also takes a permission checker and a location use case straight from the component.
        case 19: {
          AnalyticsHelper analyticsHelper = ViewModelComponent.createAnalyticsHelper(this.module);
          QuestionRuleApi questionRuleApi = this.component.questionQueueRepositoryProvider.get();
          UserRepository userRepository = this.component.accountStoreProvider.get();
          StatusRepository statusRepository = this.component.statusProvider.get();
          TeacherPrefs teacherPrefs = this.component.localStoreProvider.get();
          // AdjustTracker is read from profileProvider here, not from notificationClientProvider
          // as in the login (10) and main home (11) branches.
          AdjustTracker adjustTracker = this.component.profileProvider.get();
          PermissionChecker permissionChecker = this.component.permissionCheckerProvider.get();
          TeacherLocationUsecase teacherLocationUsecase = this.component.locationProvider.get();
          // Read when get() runs rather than when the supplier was created; because the field is
          // final, it is always the value handed to the owning component's constructor.
          p0_2 savedStateHandle = this.module.savedStateHandle;
          return (T)new QueueViewModelImpl(analyticsHelper, questionRuleApi, userRepository, statusRepository, teacherPrefs, adjustTracker, permissionChecker, teacherLocationUsecase, savedStateHandle);
        }
        // Review takes StudentRepository from userRepositoryProvider, while UserRepository
        // elsewhere comes from accountStoreProvider. Its MeQueryUseCase comes from the shared
        // helper.
        case 20: {
          StudentRepository studentRepository = this.component.userRepositoryProvider.get();
          MeQueryUseCase meQueryUseCase = ViewModelComponent.createMeQueryUseCase(this.module);
          return (T)new ReviewViewModelImpl(studentRepository, meQueryUseCase);
        }
        // Settings: this RepositoryActionUseCase wraps the analytics repository, unlike the
        // pick-question and shop branches, where the same class wraps other sources.
        case 21: {
          AnalyticsRepository analyticsRepository = this.module.component.analyticsRepositoryProvider.get();
          RepositoryActionUseCase repositoryActionUseCase = new RepositoryActionUseCase(analyticsRepository);
          repositoryActionUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          NotificationRepository notificationRepository = this.component.notificationRepositoryProvider.get();
          MeQueryUseCase meQueryUseCase = ViewModelComponent.createMeQueryUseCase(this.module);
          AnalyticsHelper analyticsHelper = ViewModelComponent.createAnalyticsHelper(this.module);
          GetMyQuestionQueueSettingUseCase getMyQuestionQueueSettingUseCase = new GetMyQuestionQueueSettingUseCase(this.module.component.accountStoreProvider.get());
          getMyQuestionQueueSettingUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          // MeOrNoticeEventAction wraps the account store here, whereas the main branch (13)
          // builds it over the notice-event repository.
          MeOrNoticeEventAction meOrNoticeEventAction = new MeOrNoticeEventAction(this.module.component.accountStoreProvider.get());
          meOrNoticeEventAction.factory = ViewFactory.create(this.module.component.pushModule);
          // TooltipAction and MeSettingUseCase each get their own fetch of the account store and
          // their own factory.
          TooltipAction tooltipAction = new TooltipAction(this.module.component.accountStoreProvider.get());
          tooltipAction.factory = ViewFactory.create(this.module.component.pushModule);
          MeSettingUseCase meSettingUseCase = new MeSettingUseCase(this.module.component.accountStoreProvider.get());
          meSettingUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          // LogOutUseCase is the one use case in this branch built over the auth repository.
          LogOutUseCase logOutUseCase = new LogOutUseCase(this.module.component.authRepositoryProvider.get());
          DeviceInfo deviceInfo = this.component.deviceInfoProvider.get();
          return (T)new SettingViewModel(repositoryActionUseCase, notificationRepository, meQueryUseCase, analyticsHelper, getMyQuestionQueueSettingUseCase, meOrNoticeEventAction, tooltipAction, meSettingUseCase, logOutUseCase, deviceInfo);
        }
        // Shop activity builds its own MeQueryUseCase with constructor argument 0 instead of
        // calling createMeQueryUseCase, which passes 1.
        case 22: {
          UserRepository userRepository = this.module.component.accountStoreProvider.get();
          MeQueryUseCase meQueryUseCase = new MeQueryUseCase(userRepository, 0);
          meQueryUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          AnalyticsHelper analyticsHelper = ViewModelComponent.createAnalyticsHelper(this.module);
          PreferenceRepository preferenceRepository = this.module.component.preferenceRepositoryProvider.get();
          // RepositoryActionUseCase and TooltipAction both wrap the preference repository here,
          // each with its own provider call and factory.
          RepositoryActionUseCase repositoryActionUseCase = new RepositoryActionUseCase(preferenceRepository);
          repositoryActionUseCase.factory = ViewFactory.create(this.module.component.pushModule);
          TooltipAction tooltipAction = new TooltipAction(this.module.component.preferenceRepositoryProvider.get());
          tooltipAction.factory = ViewFactory.create(this.module.component.pushModule);
          return (T)new ShopActivityViewModel(meQueryUseCase, analyticsHelper, repositoryActionUseCase, tooltipAction);
        }
        // Brand, coupon detail and coupon list each take only the coin shop API from
        // teacherShopRepositoryProvider; product (26) adds the account store.
        case 23:
          return (T)new ShopBrandViewModel(this.component.teacherShopRepositoryProvider.get());
        case 24:
          return (T)new ShopCouponDetailViewModel(this.component.teacherShopRepositoryProvider.get());
        case 25:
          return (T)new ShopCouponViewModelImpl(this.component.teacherShopRepositoryProvider.get());
        case 26: {
          CoinShopApi coinShopApi = this.component.teacherShopRepositoryProvider.get();
          UserRepository userRepository = this.component.accountStoreProvider.get();
          return (T)new ShopProductViewModel(coinShopApi, userRepository);
        }
        // Statistics reads only the account store.
        case 27:
          return (T)new StatisticsViewModel(this.component.accountStoreProvider.get());
        // Terms and user withdrawal (29) both take the auth repository and the account store.
        // Terms adds the local prefs, while withdrawal adds the constant strings source.
        case 28: {
          AuthRepository authRepository = this.component.authRepositoryProvider.get();
          UserRepository userRepository = this.component.accountStoreProvider.get();
          TeacherPrefs teacherPrefs = this.component.localStoreProvider.get();
          return (T)new TermsViewModel(authRepository, userRepository, teacherPrefs);
        }
        case 29: {
          UserRepository userRepository = this.component.accountStoreProvider.get();
          AuthRepository authRepository = this.component.authRepositoryProvider.get();
          RemoteStringSource remoteStringSource = this.component.constantRepositoryProvider.get();
          return (T)new UserWithdrawViewModel(userRepository, authRepository, remoteStringSource);
        }
        // Verification confirm is the only branch that uses schoolQueryApiProvider, and pairs it
        // with the notification repository.
        case 30: {
          SchoolQueryApi schoolQueryApi = this.component.schoolQueryApiProvider.get();
          NotificationRepository notificationRepository = this.component.notificationRepositoryProvider.get();
          return (T)new VerifyConfirmViewModel(schoolQueryApi, notificationRepository);
        }
        // The verification steps build on each other: step 1 takes the account store, step 2 adds
        // the image upload repository, and step 3 puts the auth repository in front of both.
        case 31:
          return (T)new VerifyStep1ViewModel(this.component.accountStoreProvider.get());
        case 32: {
          UserRepository userRepository = this.component.accountStoreProvider.get();
          ImageUploadRepository imageUploadRepository = this.component.imageUploadRepositoryProvider.get();
          return (T)new VerifyStep2ViewModel(userRepository, imageUploadRepository);
        }
        case 33: {
          AuthRepository authRepository = this.component.authRepositoryProvider.get();
          UserRepository userRepository = this.component.accountStoreProvider.get();
          ImageUploadRepository imageUploadRepository = this.component.imageUploadRepositoryProvider.get();
          return (T)new VerifyStep3ViewModel(authRepository, userRepository, imageUploadRepository);
        }
        // Withdrawal history pairs the coin shop API with the analytics repository.
        case 34: {
          CoinShopApi coinShopApi = this.component.teacherShopRepositoryProvider.get();
          AnalyticsRepository analyticsRepository = this.component.analyticsRepositoryProvider.get();
          return (T)new WithdrawalHistoryViewModel(coinShopApi, analyticsRepository);
        }
        // Reached only for an index outside 0 to 34, which the owning component's constructor
        // never assigns. The AssertionError carries the bad index, so a supplier created with a
        // wrong number fails on its first get() call.
        default:
          throw new AssertionError(this.index);
      }
    }
  }
}

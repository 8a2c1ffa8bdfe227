/*
 * Builds and hands out the application's object graph. The constructor stores the modules and
 * gives each binding a provider keyed by a numeric id. SwitchingProvider.get then maps that id to
 * a constructor call, pulling each dependency from the component's other provider fields at that
 * moment. Most bindings are unscoped and rebuilt on every get, while six ids are wrapped in
 * DoubleCheck and kept as one instance. Four HTTP stacks are assembled (ids 5, 22, 42 and 57), and
 * the auth cycle through ids 5, 6, 7, 8 and 12 stays finite because of Lazy links. Outside callers
 * enter through injectApp, the two repository getters and the activity and service builders.
 */
package logging2;

import account.AccountRepository;
import account.AccountRepositoryImpl;

import accountmodule.AccountModule;

import analytics.AnalyticsTracker;

import analyticsimpl.AnalyticsTrackerImpl;

import apimodules.ChatModule;
import apimodules.CoinRestModule;

import appinfo.AppStateProviderImpl;

import appstate.AppStateProvider;

import auth.AuthTokenManager;
import auth.TeacherRepositoryImpl;

import login2.AuthRepositoryImpl;

import auth.api.AuthRepository;

import balance.CoinBalanceRepository;

import billing.InAppManager;

import chat.ChatRepositoryImpl;

import coin.CoinModule;

import constant.ConstantLoader;

import contextstore.ContextStore;
import contextstore.ContextStoreImpl;

import datarepository.CachePreferencesSource;
import app.repository.ConfigRepositoryImpl;
import datarepository.ConfigValueRepositoryImpl;
import app.repository.ImageUploadRepositoryImpl;
import datarepository.LocalDataRepositoryImpl;
import app.repository.NoticeEventRepositoryImpl;
import datarepository.NotificationStoreImpl;
import datarepository.PreferenceRepositoryImpl;
import app.repository.QuestionRepositoryImpl;
import datarepository.RemoteConfigsRepositoryImpl;

import app.devicestate.DeviceInfoKt;

import zenvirex.ConstantModule;
import zenvirex.DeviceModule;
import zenvirex.FeatureModule;
import zenvirex.NoticeEventModule;
import zenvirex.QuestionQueueModule;
import zenvirex.ResourceModule;

import domain.AppStateRepository;
import domain.ChatRepository;
import domain.CoinRepository;
import app.qanda.api.ConfigRepository;
import domain.ConfigValueRepository;
import data.repository.ConstantRepository;
import domain.FeatureFlagRepository;
import data.repository.FeedbackRepository;
import domain.LocalDataRepository;
import data.repository.LogRepository;
import domain.NoticeEventRepository;
import app.qanda.api.NotificationRepository;
import domain.PreferenceRepository;
import domain.QuestionFilterRepository;
import domain.QuestionQueueRepository;
import domain.QuestionRepository;
import domain.RemoteConfigsRepository;
import domain.ReportRepository;
import domain.TeacherShopRepository;

import factory.ProviderFactory;

import featureflag.FeatureFlagRepositoryImpl;

import holder.ModuleHolder;

import interceptor.ApMacInterceptor;
import interceptor.AppVersionInterceptor;
import interceptor.AuthenticationInterceptor;
import interceptor.BaseUrlHostSelectionInterceptor;
import app.network.DeviceIdInterceptor;
import app.network.TokenAuthenticator;
import app.network.UserAgentInterceptor;

import json.JsonFactory;

import launch.AppInitializer;

import login.AuthModule;
import login.RestApiModule;

import module.ModuleProvider;

import navigation.ActivityRouter;

import network.NetworkStatus;
import network.NetworkStatusImpl;

import notification.NotificationModule;

import app.prefs.AppInfoPrefs;
import preferences.BaseLocalStore;
import preferences.CachePreferences;
import preferences.LocalStore;
import preferences.NotificationPreferences;
import preferences.UserPreferences;

import purchase.PurchaseStore;

import push.AppNotificationManager;
import notification2.NotificationActionExecutor;
import notification2.NotificationActionHandler;
import notification2.NotificationHandler;

import question.QuestionModule;

import remoteconfig.RemoteConfigModule;

import remotedata.ImageUploadRepository;
import remotedata.NotificationStore;

import report.ReportModule;

import repository.AppStateRepositoryImpl;
import repository.CoinRepositoryImpl;
import repository.ConstantRepositoryImpl;
import repository.FeedbackRepositoryImpl;
import repository.LogRepositoryImpl;
import repository.NotificationRepositoryImpl;
import repository.QuestionFilterRepositoryImpl;
import repository.QuestionQueueRepositoryImpl;
import data.repository.ReportRepositoryImpl;
import data.repository.TeacherShopRepositoryImpl;

import resource.ResourceProvider;

import resourceimpl.ResourceProviderImpl;

import session.SessionInfoProvider;

import sessionimpl.SessionInfoProviderImpl;

import settings.AppSettingsManager;
import settings.AppSettingsManagerImpl;

import setup.PreferenceModule;

import shop.CoinShopRepository;
import shop.CoinShopRepositoryImpl;

import startup.StartupManager;
import startup.StartupManagerImpl;

import teacher.TeacherRepository;

import time.Clock;

import tracker.AdjustTrackerImpl;
import tracker.DefaultAdjustTracker;

import tracking.AdjustTracker;

import univ.TeacherVerifyRepositoryImpl;
import univ.UnivRepositoryImpl;

import univmodule.UnivModule;

import verify.TeacherVerifyRepository;
import verify.UnivRepository;

import version.AppVersionRepository;
import version.AppVersionRepositoryImpl;
import version.AppVersionUseCase;

import wallet.CoinBalanceRepositoryImpl;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.compose.ui.platform.z2;

import com.tortario.qanda.data.accounts.StudentRestApi;
import com.tortario.qanda.data.accounts.TeacherRestApi;
import com.tortario.qanda.data.coin.source.remote.CoinApi;
import com.tortario.qanda.data.network.AuthRestApi;
import com.tortario.qanda.data.network.ChatRestApi;
import com.tortario.qanda.data.network.CoinRestApi;
import com.tortario.qanda.data.network.ConfigRestApi;
import com.tortario.qanda.data.network.ConstantRestApi;
import com.tortario.qanda.data.network.DeviceRestApi;
import com.tortario.qanda.data.network.EmojiRestApi;
import com.tortario.qanda.data.network.FeedbackRestApi;
import com.tortario.qanda.data.network.ImageUploadApi;
import com.tortario.qanda.data.network.ImageUploadUriApi;
import com.tortario.qanda.data.network.LogRestApi;
import com.tortario.qanda.data.network.NoticeEventRestApi;
import com.tortario.qanda.data.network.NotificationRestApi;
import com.tortario.qanda.data.network.QuestionQueueRestApi;
import com.tortario.qanda.data.network.QuestionRestApi;
import com.tortario.qanda.data.network.RemoteConfigsApi;
import com.tortario.qanda.data.network.ReportRestApi;
import com.tortario.qanda.data.network.TeacherShopRestApi;
import com.tortario.qandateacher.App;
import com.tortario.qandateacher.app.version.AppSupportedVersionApi;
import com.tortario.qandateacher.verify.data.api.SimpleUnivRestApi;

import dagger.Lazy;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;

import vs.x_2;

/**
 * Application-wide dependency graph. Each binding is built by {@link SwitchingProvider}
 * from its numeric id.
 */
public final class AppComponent extends ActivityComponentBuilder {
  /**
   * Self-reference handed to the activity and service builders so they resolve bindings from this
   * component.
   */
  public final AppComponent appComponent = this;

  /**
   * Every binding that needs a Context or the Application reads it from this module through the
   * ApplicationContextModule factories, and only when its get() runs.
   */
  public final ApplicationContextModule applicationContextModule;

  public final ConstantModule constantModule;

  public final AuthModule authModule;

  public final DeviceModule deviceModule;

  public final CoinModule coinModule;

  public final NotificationModule notificationModule;

  public final RemoteConfigModule remoteConfigModule;

  public final ReportModule reportModule;

  public final RestApiModule imageUploadModule;

  public final ChatModule chatModule;

  public final CoinRestModule coinRestModule;

  public final NoticeEventModule noticeEventModule;

  public final QuestionModule questionModule;

  public final ModuleHolder appStateModule;

  public final AccountModule accountModule;

  public final RestApiModule studentModule;

  public final UnivModule univModule;

  public final z2 teacherVerifyModule;

  public final ModuleHolder iconModule;

  public final ModuleProvider feedbackModule;

  public final FeatureModule shopModule;

  public final FeatureModule versionModule;

  public final NoticeEventModule eventModule;

  public final FeatureModule logModule;

  public final QuestionQueueModule questionQueueModule;

  public final ResourceModule resourceModule;

  public final ModuleProvider networkStatusModule;

  public final PreferenceModule preferenceModule;

  /**
   * Id 0. It is unscoped, so each get() builds a new ContextStoreImpl. In this class only
   * injectApp reads it.
   */
  public Provider<ContextStore> contextStoreProvider;

  /**
   * Id 1, a new Clock per get(). Read by injectApp for AppInitializer and by id 67 for
   * StartupManagerImpl.
   */
  public Provider<Clock> clockProvider;

  /**
   * Id 2. injectApp passes a fresh AppInfoPrefs into each AppInitializer it builds.
   */
  public Provider<AppInfoPrefs> appInfoPrefsProvider;

  /**
   * Id 8. Read lazily by id 7 and directly by id 60. Each direct get() builds a new main retrofit
   * (id 5) just to create the AuthRestApi.
   */
  public SwitchingProvider authRestApiProvider;

  /**
   * Id 7, unscoped. Ids 25, 60 and 73 each receive their own AuthTokenManager from a direct get().
   * The Lazy wrappers made at ids 6 and 12 each resolve a separate one on first use.
   */
  public Provider<AuthTokenManager> authTokenManagerProvider;

  /**
   * Id 6. Only the main retrofit binding (id 5) reads it, so every main retrofit gets its own
   * TokenAuthenticator.
   */
  public Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  public Provider<kt.b_2> httpLoggingInterceptorProvider;

  /**
   * Id 11. Consumed by ids 10, 71 and 79.
   */
  public Provider<Json> jsonProvider;

  /**
   * Id 10. It is read by all four retrofit builders (ids 5, 22, 42 and 57), and each adds the
   * factory it receives to its converter list.
   */
  public Provider<fu.f_2.a_2> jsonConverterFactoryProvider;

  public Provider<Integer> versionCodeProvider;

  /**
   * Id 14, unscoped: every get() constructs a new LocalStore from the application Context. Ids 5,
   * 22 and 42 read the base URL from the instance they receive, and id 57 reads the
   * base_config_url preference from it instead.
   */
  public Provider<LocalStore> localStoreProvider;

  /**
   * Id 12. It is registered on the main client second, right after host selection.
   */
  public Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public Provider<ApMacInterceptor> apMacInterceptorProvider;

  public Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  /**
   * Id 18, the package name read from the application Context on each get().
   */
  public Provider<String> packageNameProvider;

  public Provider<AppVersionInterceptor> appVersionInterceptorProvider;

  public Provider<BaseUrlHostSelectionInterceptor> baseUrlHostSelectionInterceptorProvider;

  public Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  /**
   * Id 5, unscoped. Each get() builds a new client and retrofit and reads LocalStore's base URL
   * again. Most API bindings call it once for each object they build.
   */
  public Provider<fu.v_2> retrofitProvider;

  /**
   * Id 4. Only id 3 reads it.
   */
  public Provider<ConstantRestApi> constantRestApiProvider;

  /**
   * Id 22, the client with no authenticator or interceptors. Only id 21 reads it.
   */
  public Provider<fu.v_2> plainRetrofitProvider;

  public Provider<EmojiRestApi> emojiRestApiProvider;

  /**
   * Id 3. Each get() builds both the main retrofit (through id 4) and the plain one (through id
   * 21), so each injectApp call builds two retrofits through it.
   */
  public Provider<ConstantRepository> constantRepositoryProvider;

  public Provider<AnalyticsTracker> analyticsTrackerProvider;

  public Provider<AppSettingsManager> appSettingsManagerProvider;

  /**
   * Id 26. Read by ids 25, 58 and 62, and each of those reads builds another main retrofit.
   */
  public Provider<TeacherRestApi> teacherRestApiProvider;

  public Provider<UserPreferences> userPreferencesProvider;

  public Provider<CoinApi> coinApiProvider;

  /**
   * Id 28, which wraps the CoinApi from id 29.
   */
  public Provider<CoinBalanceRepository> coinBalanceRepositoryProvider;

  /**
   * Id 30. It may hold null when the setting is absent, and consumers receive it without a check.
   */
  public Provider<String> androidIdProvider;

  /**
   * Id 25, unscoped, with seven constructor arguments. It is read by getTeacherRepository,
   * createNotificationActionExecutor and ids 54, 60, 66, 67 and 77. Each of those reads builds a
   * new TeacherRepositoryImpl.
   */
  public Provider<TeacherRepository> teacherRepositoryProvider;

  public Provider<NotificationPreferences> notificationPreferencesProvider;

  public Provider<NotificationRestApi> notificationRestApiProvider;

  /**
   * Id 31. Read by getNotificationRepository and by id 84 for AppNotificationManager.
   */
  public Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Id 34, AdjustTrackerImpl. Ids 48 and 50 take their tracker from here.
   */
  public Provider<AdjustTracker> adjustTrackerProvider;

  /**
   * Id 35, a ConfigValueRepositoryImpl with no dependencies. Id 71 wraps it.
   */
  public Provider<ConfigValueRepository> configValueRepositoryProvider;

  public Provider<RemoteConfigsApi> remoteConfigsApiProvider;

  public Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  public Provider<ReportRepository> reportRepositoryProvider;

  /**
   * Id 40, created from the main retrofit, so URI requests carry its authenticator and
   * interceptors.
   */
  public Provider<ImageUploadUriApi> imageUploadUriApiProvider;

  /**
   * Id 42, a single instance for the component, so one client owns the response cache directory
   * built in that binding.
   */
  public Provider<fu.v_2> cachedRetrofitProvider;

  /**
   * Id 41, created from the cached retrofit (id 42), so upload requests skip the authenticator and
   * every interceptor.
   */
  public Provider<ImageUploadApi> imageUploadApiProvider;

  public Provider<ImageUploadRepository> imageUploadRepositoryProvider;

  /**
   * Id 44, the screen width in pixels read from the Context at get() time.
   */
  public Provider<Integer> screenWidthProvider;

  public Provider<String> deviceInfoProvider;

  /**
   * Id 43. Each ChatRepositoryImpl captures version code, package name, screen width and device
   * info as plain values when it is built.
   */
  public Provider<ChatRepository> chatRepositoryProvider;

  public Provider<ActivityRouter> activityRouterProvider;

  public Provider<AdjustTracker> defaultAdjustTrackerProvider;

  public Provider<PurchaseStore> purchaseStoreProvider;

  public Provider<CoinRepository> coinRepositoryProvider;

  /**
   * Id 51. Only id 50 reads it, and it wraps the result in a fresh CachePreferencesSource.
   */
  public Provider<CachePreferences> cachePreferencesProvider;

  public Provider<InAppManager> inAppManagerProvider;

  /**
   * Id 52. It is built through noticeEventRestApi() rather than through a NoticeEventRestApi
   * provider field.
   */
  public Provider<NoticeEventRepository> noticeEventRepositoryProvider;

  public Provider<QuestionRepository> questionRepositoryProvider;

  /**
   * Id 57, the config client. Only id 56 reads it.
   */
  public Provider<fu.v_2> configRetrofitProvider;

  public Provider<ConfigRestApi> configRestApiProvider;

  /**
   * Id 55. Each get() builds a config retrofit (id 57) and a separate
   * BaseUrlHostSelectionInterceptor (id 19).
   */
  public Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Id 54. Each get() also builds a ConfigRepository (id 55) and a TeacherRepository (id 25).
   */
  public Provider<AppStateRepository> appStateRepositoryProvider;

  public Provider<StudentRestApi> studentRestApiProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Id 60. Each get() builds four main retrofits: one for AuthRestApi and three while building the
   * TeacherRepositoryImpl it also needs.
   */
  public Provider<AuthRepository> authRepositoryProvider;

  public Provider<UnivRepository> univRepositoryProvider;

  public Provider<TeacherVerifyRepository> teacherVerifyRepositoryProvider;

  public SwitchingProvider iconColumnCountProvider;

  public Provider<FeedbackRepository> feedbackRepositoryProvider;

  public Provider<CoinShopRepository> coinShopRepositoryProvider;

  public Provider<TeacherShopRepository> teacherShopRepositoryProvider;

  public Provider<StartupManager> startupManagerProvider;

  public Provider<AppSupportedVersionApi> appSupportedVersionApiProvider;

  public Provider<AppVersionRepository> appVersionRepositoryProvider;

  public Provider<AppVersionUseCase> appVersionUseCaseProvider;

  /**
   * Id 71. It is built from a new ConfigValueRepositoryImpl and Json on each get().
   */
  public Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * Id 72. Each get() builds a new ConstantRepository (id 3) for it.
   */
  public Provider<ConstantLoader> constantLoaderProvider;

  public Provider<AppStateProvider> appStateProvider;

  /**
   * Id 73, kept as one instance. Its AuthTokenManager comes from a direct get() on id 7. It is
   * therefore not the one resolved by TokenAuthenticator or AuthenticationInterceptor.
   */
  public Provider<SessionInfoProvider> sessionInfoProvider;

  public Provider<LogRestApi> logRestApiProvider;

  public Provider<LogRepository> logRepositoryProvider;

  public Provider<QuestionQueueRepository> questionQueueRepositoryProvider;

  /**
   * Id 78, a NotificationStoreImpl over its own NotificationRestApi.
   */
  public Provider<NotificationStore> notificationStoreProvider;

  public Provider<LocalDataRepository> localDataRepositoryProvider;

  public Provider<QuestionFilterRepository> questionFilterRepositoryProvider;

  public Provider<ResourceProvider> resourceProvider;

  public Provider<NetworkStatus> networkStatusProvider;

  public Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Id 85. It hands back a NotificationActionExecutor, so that class must be assignable to
   * NotificationActionHandler for the field assignment in id 84 to succeed.
   */
  public Provider<NotificationActionHandler> notificationActionHandlerProvider;

  /**
   * Id 84. Each get() builds and fills a new AppNotificationManager.
   */
  public Provider<NotificationHandler> notificationHandlerProvider;

  /**
   * Stores the modules and wraps each binding id in a provider. None of the provider setups here
   * calls get(), so building this component does not construct any binding.
   */
  public AppComponent(ApplicationContextModule applicationContextModule, AuthModule authModule, ChatModule chatModule,
      CoinModule coinModule, CoinRestModule coinRestModule, ConstantModule constantModule, ModuleProvider feedbackModule,
      RestApiModule imageUploadModule, ModuleHolder appStateModule, NoticeEventModule eventModule, FeatureModule logModule,
      DeviceModule deviceModule, ModuleProvider networkStatusModule, NoticeEventModule noticeEventModule,
      NotificationModule notificationModule, AccountModule accountModule, QuestionModule questionModule,
      QuestionQueueModule questionQueueModule, RemoteConfigModule remoteConfigModule, ReportModule reportModule,
      ResourceModule resourceModule, ModuleHolder iconModule, UnivModule univModule, FeatureModule shopModule,
      FeatureModule versionModule, RestApiModule studentModule, PreferenceModule preferenceModule, z2 teacherVerifyModule) {
    // The modules are stored before any provider exists, so no binding can read a null module
    // field once get() becomes callable.
    this.applicationContextModule = applicationContextModule;
    this.constantModule = constantModule;
    this.authModule = authModule;
    this.deviceModule = deviceModule;
    this.coinModule = coinModule;
    this.notificationModule = notificationModule;
    this.remoteConfigModule = remoteConfigModule;
    this.reportModule = reportModule;
    this.imageUploadModule = imageUploadModule;
    this.chatModule = chatModule;
    this.coinRestModule = coinRestModule;
    this.noticeEventModule = noticeEventModule;
    this.questionModule = questionModule;
    this.appStateModule = appStateModule;
    this.accountModule = accountModule;
    this.studentModule = studentModule;
    this.univModule = univModule;
    this.teacherVerifyModule = teacherVerifyModule;
    this.iconModule = iconModule;
    this.feedbackModule = feedbackModule;
    this.shopModule = shopModule;
    this.versionModule = versionModule;
    this.eventModule = eventModule;
    this.logModule = logModule;
    this.questionQueueModule = questionQueueModule;
    this.resourceModule = resourceModule;
    this.networkStatusModule = networkStatusModule;
    this.preferenceModule = preferenceModule;
    // The order of these assignments does not follow the dependency graph. That is fine because
    // SwitchingProvider reads the other provider fields only when get() runs. No get() call may
    // happen inside this constructor, or it could meet a provider field that is still null.
    this.contextStoreProvider = ProviderFactory.create(this, 0);
    this.clockProvider = ProviderFactory.create(this, 1);
    this.appInfoPrefsProvider = ProviderFactory.create(this, 2);
    // Declared as a raw SwitchingProvider rather than a typed Provider, so id 60 has to cast its
    // result to AuthRestApi.
    this.authRestApiProvider = new SwitchingProvider<>(this, 8);
    this.authTokenManagerProvider = ProviderFactory.create(this, 7);
    this.tokenAuthenticatorProvider = ProviderFactory.create(this, 6);
    this.httpLoggingInterceptorProvider = ProviderFactory.create(this, 9);
    this.jsonProvider = ProviderFactory.create(this, 11);
    this.jsonConverterFactoryProvider = ProviderFactory.create(this, 10);
    this.versionCodeProvider = ProviderFactory.create(this, 13);
    this.localStoreProvider = ProviderFactory.create(this, 14);
    this.authenticationInterceptorProvider = ProviderFactory.create(this, 12);
    this.apMacInterceptorProvider = ProviderFactory.create(this, 15);
    this.deviceIdInterceptorProvider = ProviderFactory.create(this, 16);
    this.packageNameProvider = ProviderFactory.create(this, 18);
    this.appVersionInterceptorProvider = ProviderFactory.create(this, 17);
    this.baseUrlHostSelectionInterceptorProvider = ProviderFactory.create(this, 19);
    this.userAgentInterceptorProvider = ProviderFactory.create(this, 20);
    this.retrofitProvider = ProviderFactory.create(this, 5);
    this.constantRestApiProvider = ProviderFactory.create(this, 4);
    this.plainRetrofitProvider = ProviderFactory.create(this, 22);
    this.emojiRestApiProvider = ProviderFactory.create(this, 21);
    this.constantRepositoryProvider = ProviderFactory.create(this, 3);
    this.analyticsTrackerProvider = ProviderFactory.create(this, 23);
    // DoubleCheck.provider keeps the first instance, so the component holds one
    // AppSettingsManager. App receives that same object in injectApp.
    this.appSettingsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppSettingsManager>(this, 24));
    this.teacherRestApiProvider = ProviderFactory.create(this, 26);
    this.userPreferencesProvider = ProviderFactory.create(this, 27);
    this.coinApiProvider = ProviderFactory.create(this, 29);
    this.coinBalanceRepositoryProvider = ProviderFactory.create(this, 28);
    this.androidIdProvider = ProviderFactory.create(this, 30);
    this.teacherRepositoryProvider = ProviderFactory.create(this, 25);
    this.notificationPreferencesProvider = ProviderFactory.create(this, 32);
    this.notificationRestApiProvider = ProviderFactory.create(this, 33);
    this.notificationRepositoryProvider = ProviderFactory.create(this, 31);
    this.adjustTrackerProvider = ProviderFactory.create(this, 34);
    this.configValueRepositoryProvider = ProviderFactory.create(this, 35);
    this.remoteConfigsApiProvider = ProviderFactory.create(this, 37);
    this.remoteConfigsRepositoryProvider = ProviderFactory.create(this, 36);
    this.reportRepositoryProvider = ProviderFactory.create(this, 38);
    this.imageUploadUriApiProvider = ProviderFactory.create(this, 40);
    // It is wrapped here rather than made with ProviderFactory.create. The cache-backed retrofit
    // is therefore built once, on first get(), and every ImageUploadApi is created from it.
    this.cachedRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<fu.v_2>(this, 42));
    this.imageUploadApiProvider = ProviderFactory.create(this, 41);
    this.imageUploadRepositoryProvider = ProviderFactory.create(this, 39);
    this.screenWidthProvider = ProviderFactory.create(this, 44);
    this.deviceInfoProvider = ProviderFactory.create(this, 45);
    this.chatRepositoryProvider = ProviderFactory.create(this, 43);
    this.activityRouterProvider = ProviderFactory.create(this, 46);
    this.defaultAdjustTrackerProvider = ProviderFactory.create(this, 47);
    this.purchaseStoreProvider = ProviderFactory.create(this, 48);
    this.coinRepositoryProvider = ProviderFactory.create(this, 49);
    this.cachePreferencesProvider = ProviderFactory.create(this, 51);
    this.inAppManagerProvider = ProviderFactory.create(this, 50);
    this.noticeEventRepositoryProvider = ProviderFactory.create(this, 52);
    this.questionRepositoryProvider = ProviderFactory.create(this, 53);
    // The config chain 57 → 56 → 55 is registered from the bottom up. Id 54 and the single
    // StartupManager (id 67) also depend on it.
    this.configRetrofitProvider = ProviderFactory.create(this, 57);
    this.configRestApiProvider = ProviderFactory.create(this, 56);
    this.configRepositoryProvider = ProviderFactory.create(this, 55);
    this.appStateRepositoryProvider = ProviderFactory.create(this, 54);
    this.studentRestApiProvider = ProviderFactory.create(this, 59);
    this.accountRepositoryProvider = ProviderFactory.create(this, 58);
    this.authRepositoryProvider = ProviderFactory.create(this, 60);
    this.univRepositoryProvider = ProviderFactory.create(this, 61);
    this.teacherVerifyRepositoryProvider = ProviderFactory.create(this, 62);
    // Also a raw SwitchingProvider. Every get() recomputes the column count from the current
    // screen width.
    this.iconColumnCountProvider = new SwitchingProvider<>(this, 63);
    this.feedbackRepositoryProvider = ProviderFactory.create(this, 64);
    this.coinShopRepositoryProvider = ProviderFactory.create(this, 65);
    this.teacherShopRepositoryProvider = ProviderFactory.create(this, 66);
    // Kept as one instance, so the ConfigRepository and TeacherRepository inside it are whatever
    // those providers returned on first use.
    this.startupManagerProvider = DoubleCheck.provider(new SwitchingProvider<StartupManager>(this, 67));
    this.appSupportedVersionApiProvider = ProviderFactory.create(this, 70);
    this.appVersionRepositoryProvider = ProviderFactory.create(this, 69);
    this.appVersionUseCaseProvider = ProviderFactory.create(this, 68);
    this.featureFlagRepositoryProvider = ProviderFactory.create(this, 71);
    this.constantLoaderProvider = ProviderFactory.create(this, 72);
    // Kept as one instance, so the SessionInfoProvider from id 73 and every other consumer share
    // the same AppStateProvider.
    this.appStateProvider = DoubleCheck.provider(new SwitchingProvider<AppStateProvider>(this, 74));
    this.sessionInfoProvider = DoubleCheck.provider(new SwitchingProvider<SessionInfoProvider>(this, 73));
    this.logRestApiProvider = ProviderFactory.create(this, 76);
    this.logRepositoryProvider = ProviderFactory.create(this, 75);
    this.questionQueueRepositoryProvider = ProviderFactory.create(this, 77);
    this.notificationStoreProvider = ProviderFactory.create(this, 78);
    // Kept as one instance, so every user shares the same LocalDataRepositoryImpl and its
    // LocalStore and Json.
    this.localDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocalDataRepository>(this, 79));
    this.questionFilterRepositoryProvider = ProviderFactory.create(this, 80);
    this.resourceProvider = ProviderFactory.create(this, 81);
    this.networkStatusProvider = ProviderFactory.create(this, 82);
    this.preferenceRepositoryProvider = ProviderFactory.create(this, 83);
    this.notificationActionHandlerProvider = ProviderFactory.create(this, 85);
    this.notificationHandlerProvider = ProviderFactory.create(this, 84);
  }

  /**
   * The executor's dependencies are set by field assignment after construction, so its constructor
   * runs with both fields unset. Each call returns a new executor holding whatever the two
   * providers return at that moment.
   */
  public static NotificationActionExecutor createNotificationActionExecutor(AppComponent component) {
    NotificationActionExecutor executor = new NotificationActionExecutor();
    // Each call builds a new TeacherRepositoryImpl through id 25, and that build creates three
    // main retrofits.
    executor.teacherRepository = component.teacherRepositoryProvider.get();
    // Id 50 also builds a new AdjustTrackerImpl, CachePreferences and CachePreferencesSource for
    // this executor.
    executor.inAppManager = component.inAppManagerProvider.get();
    return executor;
  }

  @Override
  public final ActivityRetainedCBuilder getActivityComponentBuilder() {
    // A new builder per call. It receives the component's self-reference, so the activity-level
    // graph resolves app bindings from this instance.
    return new ActivityRetainedCBuilder(appComponent);
  }

  @Override
  public final TeacherRepository getTeacherRepository() {
    // Unscoped: each call returns a new TeacherRepositoryImpl with its own dependencies.
    return teacherRepositoryProvider.get();
  }

  @Override
  public final NotificationRepository getNotificationRepository() {
    // Id 31: each call returns a new NotificationRepositoryImpl with fresh NotificationPreferences
    // and NotificationRestApi.
    return notificationRepositoryProvider.get();
  }

  @Override
  public final void injectApp(App app) {
    // AppInitializer is built here directly, not through a provider, so each injectApp call
    // creates a new one. It receives the Application itself rather than the generic Context.
    app.contextStore = contextStoreProvider.get();
    app.appInitializer = new AppInitializer(
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule),
        clockProvider.get(), appInfoPrefsProvider.get());
    // Resolving the constant repository builds the main and plain retrofits. The main one creates
    // TokenAuthenticator and AuthenticationInterceptor, but their Lazy AuthTokenManager stays
    // unresolved, so no AuthRestApi is built here.
    app.constantRepository = constantRepositoryProvider.get();
    app.analyticsTracker = analyticsTrackerProvider.get();
    app.appSettingsManager = appSettingsManagerProvider.get();
  }

  @Override
  public final com.google.common.collect.i_2 getEmptyImmutableSet() {
    int emptySetMarker = com.google.common.collect.e.c;
    // Returns a static field read on each call, and the component builds nothing for it.
    return com.google.common.collect.i_2.i;
  }

  @Override
  public final ServiceCBuilder getServiceSubcomponentBuilder() {
    // A new service builder per call, bound to this component like the activity builder.
    return new ServiceCBuilder(appComponent);
  }

  /**
   * Nothing is cached here: each call creates a NoticeEventRestApi from whatever retrofitProvider
   * returns.
   */
  public final NoticeEventRestApi noticeEventRestApi() {
    // Each call builds a new main retrofit through id 5 before creating the API.
    fu.v_2 retrofit = retrofitProvider.get();
    Object api = retrofit.b(NoticeEventRestApi.class);
    // The cast throws ClassCastException if retrofit.b returns some other type.
    return (NoticeEventRestApi) api;
  }

  /** Creates the binding with the given id on each call. */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Read on every get(), so bindings always see the provider fields the component holds at that
     * moment.
     */
    public final AppComponent appComponent;

    /**
     * Selects the case in get(). It must match a case label, or get() throws AssertionError.
     */
    public final int id;

    /**
     * Nothing is resolved at construction, and the id is looked up only when get() runs.
     */
    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    /**
     * Builds a new object for the id on every call and caches nothing. The six bindings wrapped
     * in DoubleCheck.provider in the constructor (24, 42, 67, 73, 74, 79) are the ones shown to be
     * kept as one instance. The cast is unchecked, so the id must produce the type its receiving
     * field declares. A mismatch only shows up as ClassCastException at the caller.
     */
    @Override
    public final T get() {
      int bindingId = id;
      // Only id 13 assigns this. Its starting 0 is what that binding returns when the package
      // lookup throws.
      int packageVersionCode = 0;
      // Each case resolves its dependencies from appComponent's provider fields first, in the
      // order written, and then constructs the result. A failure in any dependency propagates out
      // of this get().
      switch (bindingId) {
        case 0: {
          // The application Context comes from the module on every call, and no binding caches it.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          return (T) new ContextStoreImpl(context);
        }
        case 1:
          return (T) new Clock();
        case 2: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          return (T) new AppInfoPrefs(context);
        }
        case 3: {
          // The two APIs come from different retrofits: ConstantRestApi from the main one (id 4 →
          // 5) and EmojiRestApi from the plain one (id 21 → 22).
          ConstantRestApi constantApi = appComponent.constantRestApiProvider.get();
          EmojiRestApi emojiApi = appComponent.emojiRestApiProvider.get();
          return (T) new ConstantRepositoryImpl(constantApi, emojiApi);
        }
        case 4: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          // Creates the API from a retrofit built only for this call.
          return (T) retrofit.b(ConstantRestApi.class);
        }
        case 5: {
          // All ten dependencies are fetched before the client builder is created, so a failure in
          // any of them leaves no builder behind.
          TokenAuthenticator authenticator = appComponent.tokenAuthenticatorProvider.get();
          kt.b_2 httpLoggingInterceptor = appComponent.httpLoggingInterceptorProvider.get();
          fu.f_2.a_2 jsonConverterFactory = appComponent.jsonConverterFactoryProvider.get();
          AuthenticationInterceptor authenticationInterceptor = appComponent.authenticationInterceptorProvider.get();
          ApMacInterceptor apMacInterceptor = appComponent.apMacInterceptorProvider.get();
          DeviceIdInterceptor deviceIdInterceptor = appComponent.deviceIdInterceptorProvider.get();
          AppVersionInterceptor appVersionInterceptor = appComponent.appVersionInterceptorProvider.get();
          BaseUrlHostSelectionInterceptor baseUrlHostSelectionInterceptor = appComponent.baseUrlHostSelectionInterceptorProvider.get();
          // The base URL set further down comes from this LocalStore instance.
          LocalStore localStore = appComponent.localStoreProvider.get();
          UserAgentInterceptor userAgentInterceptor = appComponent.userAgentInterceptorProvider.get();
          // This is the main client: every API created from retrofitProvider goes through
          // TokenAuthenticator and the six interceptors added below. They are registered in call
          // order, host selection first and user agent last.
          x_2.a_2 clientBuilder = new x_2.a_2();
          TimeUnit unit = TimeUnit.SECONDS;
          clientBuilder.b(60L, unit);
          clientBuilder.c(60L, unit);
          clientBuilder.d(unit);
          // Only this client sets the authenticator field g. Ids 22, 42 and 57 leave it unset.
          clientBuilder.g = authenticator;
          clientBuilder.a(baseUrlHostSelectionInterceptor);
          clientBuilder.a(authenticationInterceptor);
          clientBuilder.a(apMacInterceptor);
          clientBuilder.a(deviceIdInterceptor);
          clientBuilder.a(appVersionInterceptor);
          clientBuilder.a(userAgentInterceptor);
          x_2 client = new x_2(clientBuilder);
          fu.v_2.b_2 retrofitBuilder = new fu.v_2.b_2();
          // The base URL is read once, while this retrofit is built. A later change to
          // LocalStore's URL reaches only retrofits built after that change.
          retrofitBuilder.a(localStore.getBaseUrl());
          // The client and the converter factory are attached before retrofitBuilder.b() builds
          // the result. Ids 22, 42 and 57 repeat this same tail with their own clients.
          retrofitBuilder.b = client;
          retrofitBuilder.d.add(jsonConverterFactory);
          return (T) retrofitBuilder.b();
        }
        case 6: {
          // Retrofit (5) needs this TokenAuthenticator, TokenAuthenticator needs AuthTokenManager
          // (7), AuthTokenManager needs AuthRestApi (8), and AuthRestApi is built from retrofit
          // (5). On the path 5 → 6 → 7 → 8 → 5, at least one link must stay a Lazy. With every
          // link eager, building retrofit would recurse until the stack overflows.
          // DoubleCheck.lazy resolves the manager on its first get() and keeps that instance.
          Lazy<AuthTokenManager> authTokenManager = DoubleCheck.lazy(appComponent.authTokenManagerProvider);
          return (T) new TokenAuthenticator(authTokenManager);
        }
        case 7: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          // AuthRestApi is taken lazily because it is built from retrofit (5), which reaches back
          // to this manager through ids 6 and 12. This link is shared by both paths of the cycle.
          Lazy<AuthRestApi> authRestApi = DoubleCheck.lazy(appComponent.authRestApiProvider);
          return (T) new AuthTokenManager(context, authRestApi);
        }
        case 8: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          // Built from a fresh main retrofit, so auth requests pass through the TokenAuthenticator
          // and AuthenticationInterceptor of that retrofit's own client.
          return (T) retrofit.b(AuthRestApi.class);
        }
        case 9: {
          kt.b_2 interceptor = new kt.b_2(0);
          interceptor.c = 4;
          return (T) interceptor;
        }
        case 10: {
          // Each converter factory gets a Json from id 11, and the serializer built below is bound
          // to it.
          Json json = appComponent.jsonProvider.get();
          Pattern mediaTypePattern = vs.v_2.d;
          vs.v_2 mediaType = vs.v_2.a_2.a("application/json");
          qe.d_2.a_2 serializer = new qe.d_2.a_2(json);
          // Every converter built here uses the "application/json" media type and the Json
          // returned by jsonProvider.
          return (T) new qe.b_2(mediaType, serializer);
        }
        case 11:
          // Each get() calls JsonFactory.create() again, and this provider keeps nothing.
          return (T) JsonFactory.create();
        case 12: {
          // Version code and LocalStore are resolved eagerly. Only AuthTokenManager is deferred.
          int versionCode = appComponent.versionCodeProvider.get().intValue();
          LocalStore localStore = appComponent.localStoreProvider.get();
          // Second path of the same cycle: 5 → 12 → 7 → 8 → 5. This Lazy, or the one at id 7,
          // keeps building retrofit from re-entering itself.
          Lazy<AuthTokenManager> authTokenManager = DoubleCheck.lazy(appComponent.authTokenManagerProvider);
          return (T) new AuthenticationInterceptor(versionCode, localStore, authTokenManager);
        }
        case 13: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          try {
            // If the package lookup fails, or the chain yields a null, the exception goes to
            // iu.a_2.a.c and is not rethrown. The binding then returns 0, so ids 12, 17, 20, 43
            // and 74 all receive version code 0.
            packageVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
          } catch (PackageManager.NameNotFoundException e) {
            iu.a_2.a.c(e);
          } catch (NullPointerException e) {
            iu.a_2.a.c(e);
          }
          // The value is boxed for the generic return, and every consumer unboxes it with
          // intValue().
          return (T) Integer.valueOf(packageVersionCode);
        }
        case 14: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          // A new LocalStore per call, built from the application Context.
          return (T) new LocalStore(context);
        }
        case 15: {
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule);
          // Uses the Application object rather than the generic Context, as id 16 does too.
          return (T) new ApMacInterceptor(application);
        }
        case 16: {
          Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule);
          return (T) new DeviceIdInterceptor(application);
        }
        case 17: {
          int versionCode = appComponent.versionCodeProvider.get().intValue();
          String packageName = appComponent.packageNameProvider.get();
          // Each AppVersionInterceptor captures the version code and package name as values. Ids
          // 20, 43 and 74 take the same two inputs, and each read runs id 13's package lookup
          // again.
          return (T) new AppVersionInterceptor(versionCode, packageName);
        }
        case 18: {
          String packageName = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule).getPackageName();
          return (T) packageName;
        }
        case 19: {
          LocalStore localStore = appComponent.localStoreProvider.get();
          // The interceptor gets its own LocalStore from id 14. It is separate from the one the
          // main retrofit reads its base URL from.
          return (T) new BaseUrlHostSelectionInterceptor(localStore);
        }
        case 20: {
          int versionCode = appComponent.versionCodeProvider.get().intValue();
          String packageName = appComponent.packageNameProvider.get();
          return (T) new UserAgentInterceptor(versionCode, packageName);
        }
        case 21: {
          fu.v_2 retrofit = appComponent.plainRetrofitProvider.get();
          return (T) retrofit.b(EmojiRestApi.class);
        }
        // This variant has the same base URL and converter as id 5, but no authenticator and no
        // interceptors. Only EmojiRestApi (21) is created from it, so emoji requests bypass
        // TokenAuthenticator and AuthenticationInterceptor.
        case 22: {
          // No auth-related provider is read here, so building this retrofit never reaches ids 6,
          // 7, 8 or 12.
          fu.f_2.a_2 jsonConverterFactory = appComponent.jsonConverterFactoryProvider.get();
          kt.b_2 httpLoggingInterceptor = appComponent.httpLoggingInterceptorProvider.get();
          LocalStore localStore = appComponent.localStoreProvider.get();
          x_2.a_2 clientBuilder = new x_2.a_2();
          TimeUnit unit = TimeUnit.SECONDS;
          clientBuilder.b(60L, unit);
          clientBuilder.c(60L, unit);
          clientBuilder.d(unit);
          x_2 client = new x_2(clientBuilder);
          fu.v_2.b_2 retrofitBuilder = new fu.v_2.b_2();
          // Same base URL source as id 5, read once per build.
          retrofitBuilder.a(localStore.getBaseUrl());
          retrofitBuilder.b = client;
          retrofitBuilder.d.add(jsonConverterFactory);
          return (T) retrofitBuilder.b();
        }
        case 23: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          // A new AnalyticsTrackerImpl per get(). injectApp is the only reader in this class.
          return (T) new AnalyticsTrackerImpl(context);
        }
        case 24: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          LocalStore localStore = appComponent.localStoreProvider.get();
          // Runs once for the component because its provider is wrapped in DoubleCheck. The
          // LocalStore fetched here stays with that single AppSettingsManagerImpl.
          return (T) new AppSettingsManagerImpl(context, localStore);
        }
        case 25: {
          // The order of reads fixes the build order. teacherApi builds one main retrofit, the
          // retrofit fetched for DeviceRestApi is a second, and coinBalanceRepository (28 → 29)
          // builds a third. One TeacherRepositoryImpl thus results in three main retrofits.
          TeacherRestApi teacherApi = appComponent.teacherRestApiProvider.get();
          UserPreferences userPreferences = appComponent.userPreferencesProvider.get();
          LocalStore localStore = appComponent.localStoreProvider.get();
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          // DeviceRestApi has no provider of its own. A fresh one is created from the main
          // retrofit for each TeacherRepositoryImpl.
          DeviceRestApi deviceApi = (DeviceRestApi) retrofit.b(DeviceRestApi.class);
          // A direct get() on id 7, so this repository holds its own AuthTokenManager rather than
          // one resolved by the interceptors' Lazy wrappers.
          AuthTokenManager authTokenManager = appComponent.authTokenManagerProvider.get();
          CoinBalanceRepository coinBalanceRepository = appComponent.coinBalanceRepositoryProvider.get();
          // This value may be null (see id 30) and is passed on as is.
          String androidId = appComponent.androidIdProvider.get();
          return (T) new TeacherRepositoryImpl(teacherApi, userPreferences, localStore, deviceApi, authTokenManager,
              coinBalanceRepository, androidId);
        }
        case 26: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          return (T) retrofit.b(TeacherRestApi.class);
        }
        case 27: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          // A new UserPreferences per call, so ids 25 and 53 each receive their own.
          return (T) new UserPreferences(context);
        }
        case 28: {
          CoinApi coinApi = appComponent.coinApiProvider.get();
          // If retrofit returned no CoinApi, id 29 throws before this constructor runs.
          return (T) new CoinBalanceRepositoryImpl(coinApi);
        }
        case 29: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          CoinApi coinApi = retrofit.b(CoinApi.class);
          // A null from retrofit.b fails here with this message, instead of reaching
          // CoinBalanceRepositoryImpl (28) or CoinShopRepositoryImpl (65).
          if (coinApi == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return (T) coinApi;
        }
        case 30: {
          // Settings.Secure.getString returns null when the setting is absent. The value is passed
          // on unchanged to TeacherRepositoryImpl (25) and ChatRepositoryImpl (43).
          String androidId = Settings.Secure.getString(
              ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule).getContentResolver(),
              "android_id");
          return (T) androidId;
        }
        case 31: {
          NotificationPreferences notificationPreferences = appComponent.notificationPreferencesProvider.get();
          NotificationRestApi notificationApi = appComponent.notificationRestApiProvider.get();
          // NotificationPreferences and NotificationRestApi are fetched fresh for each repository.
          return (T) new NotificationRepositoryImpl(notificationPreferences, notificationApi);
        }
        case 32: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          return (T) new NotificationPreferences(context);
        }
        case 33: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          // Id 78 also reads this, and it gets its own NotificationRestApi from a separate main
          // retrofit.
          return (T) retrofit.b(NotificationRestApi.class);
        }
        case 34: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          return (T) new AdjustTrackerImpl(context);
        }
        case 35:
          return (T) new ConfigValueRepositoryImpl();
        case 36: {
          RemoteConfigsApi remoteConfigsApi = appComponent.remoteConfigsApiProvider.get();
          return (T) new RemoteConfigsRepositoryImpl(remoteConfigsApi);
        }
        case 37: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          return (T) retrofit.b(RemoteConfigsApi.class);
        }
        case 38: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          // Created inline from a new main retrofit, because ReportRestApi has no provider field.
          ReportRestApi reportApi = (ReportRestApi) retrofit.b(ReportRestApi.class);
          return (T) new ReportRepositoryImpl(reportApi);
        }
        case 39: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          ImageUploadUriApi uriApi = appComponent.imageUploadUriApiProvider.get();
          ImageUploadApi uploadApi = appComponent.imageUploadApiProvider.get();
          // The two APIs come from different retrofits: uriApi from id 5 and uploadApi from the
          // single cached retrofit (id 42).
          return (T) new ImageUploadRepositoryImpl(context, uriApi, uploadApi);
        }
        case 40: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          return (T) retrofit.b(ImageUploadUriApi.class);
        }
        case 41: {
          fu.v_2 retrofit = appComponent.cachedRetrofitProvider.get();
          return (T) retrofit.b(ImageUploadApi.class);
        }
        // This variant has no authenticator and no interceptors, only the response cache. Only
        // ImageUploadApi (41) is created from it. ImageUploadUriApi (40) still uses the main
        // retrofit.
        case 42: {
          // The Application is used as the Context here, and only for getCacheDir().
          Context context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule);
          fu.f_2.a_2 jsonConverterFactory = appComponent.jsonConverterFactoryProvider.get();
          LocalStore localStore = appComponent.localStoreProvider.get();
          File cacheDir = context.getCacheDir();
          File file = new File(cacheDir, "responses");
          // 10485760 is 10 × 1024 × 1024. The "responses" directory sits under the app cache
          // directory, which the platform may clear.
          vs.c_2 cache = new vs.c_2(file, 10485760);
          x_2.a_2 clientBuilder = new x_2.a_2();
          TimeUnit unit = TimeUnit.SECONDS;
          clientBuilder.b(60L, unit);
          clientBuilder.c(60L, unit);
          clientBuilder.d(unit);
          // The cache is set on the builder's k field, and no other client here sets it.
          clientBuilder.k = cache;
          x_2 client = new x_2(clientBuilder);
          fu.v_2.b_2 retrofitBuilder = new fu.v_2.b_2();
          // Because this binding runs only once per component, the base URL is read from
          // LocalStore once for the life of the cached retrofit.
          retrofitBuilder.a(localStore.getBaseUrl());
          retrofitBuilder.b = client;
          retrofitBuilder.d.add(jsonConverterFactory);
          return (T) retrofitBuilder.b();
        }
        case 43: {
          LocalStore localStore = appComponent.localStoreProvider.get();
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          // ChatRestApi is created inline from a new main retrofit.
          ChatRestApi chatApi = (ChatRestApi) retrofit.b(ChatRestApi.class);
          String androidId = appComponent.androidIdProvider.get();
          int versionCode = appComponent.versionCodeProvider.get().intValue();
          String packageName = appComponent.packageNameProvider.get();
          // Screen width and device info are resolved once here, and the ChatRepositoryImpl keeps
          // the int and String it is given.
          int screenWidth = appComponent.screenWidthProvider.get().intValue();
          String deviceInfo = appComponent.deviceInfoProvider.get();
          return (T) new ChatRepositoryImpl(localStore, chatApi, androidId, versionCode, packageName, screenWidth, deviceInfo);
        }
        case 44:
          // Read through DeviceInfoKt on each call and boxed for the generic return.
          return (T) Integer.valueOf(DeviceInfoKt.getScreenWidth(
              ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)));
        case 45:
          return (T) DeviceInfoKt.getDeviceInfo(
              ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
        case 46:
          // No dependencies, so each get() returns a new router.
          return (T) new AppActivityRouter();
        case 47:
          return (T) new DefaultAdjustTracker();
        case 48: {
          // PurchaseStore and InAppManager (50) both use adjustTrackerProvider (id 34,
          // AdjustTrackerImpl), not defaultAdjustTrackerProvider (id 47).
          AdjustTracker adjustTracker = appComponent.adjustTrackerProvider.get();
          return (T) new PurchaseStore(adjustTracker);
        }
        case 49: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          CoinRestApi coinRestApi = (CoinRestApi) retrofit.b(CoinRestApi.class);
          return (T) new CoinRepositoryImpl(coinRestApi);
        }
        case 50: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          AdjustTracker adjustTracker = appComponent.adjustTrackerProvider.get();
          CachePreferences cachePreferences = appComponent.cachePreferencesProvider.get();
          // This CachePreferencesSource wrapper is created per InAppManager and is not shared
          // through any provider.
          CachePreferencesSource cachePreferencesSource = new CachePreferencesSource(cachePreferences);
          return (T) new InAppManager(context, adjustTracker, cachePreferencesSource);
        }
        case 51: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          return (T) new CachePreferences(context);
        }
        case 52: {
          // Uses the helper method instead of a provider field, so each NoticeEventRepositoryImpl
          // gets its own NoticeEventRestApi.
          NoticeEventRestApi noticeEventApi = appComponent.noticeEventRestApi();
          LocalStore localStore = appComponent.localStoreProvider.get();
          return (T) new NoticeEventRepositoryImpl(noticeEventApi, localStore);
        }
        case 53: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          // QuestionRestApi is created inline, and QuestionRepositoryImpl gets its own
          // UserPreferences from id 27.
          QuestionRestApi questionApi = (QuestionRestApi) retrofit.b(QuestionRestApi.class);
          UserPreferences userPreferences = appComponent.userPreferencesProvider.get();
          return (T) new QuestionRepositoryImpl(questionApi, userPreferences);
        }
        case 54: {
          LocalStore localStore = appComponent.localStoreProvider.get();
          ConfigRepository configRepository = appComponent.configRepositoryProvider.get();
          TeacherRepository teacherRepository = appComponent.teacherRepositoryProvider.get();
          // One AppStateRepositoryImpl build triggers the config chain (55 → 56 → 57) and a full
          // TeacherRepositoryImpl (id 25).
          return (T) new AppStateRepositoryImpl(localStore, configRepository, teacherRepository);
        }
        case 55: {
          ConfigRestApi configApi = appComponent.configRestApiProvider.get();
          LocalStore localStore = appComponent.localStoreProvider.get();
          BaseUrlHostSelectionInterceptor baseUrlHostSelectionInterceptor = appComponent.baseUrlHostSelectionInterceptorProvider.get();
          // The BaseUrlHostSelectionInterceptor passed here is a new instance, not the one
          // registered on any main client.
          return (T) new ConfigRepositoryImpl(configApi, localStore, baseUrlHostSelectionInterceptor);
        }
        case 56: {
          fu.v_2 retrofit = appComponent.configRetrofitProvider.get();
          return (T) retrofit.b(ConfigRestApi.class);
        }
        // This is the config client. Its base URL is the stored "base_config_url" preference, with
        // the literal used only when the key is absent. It does not use LocalStore.getBaseUrl().
        // It adds the ApMac, DeviceId and AppVersion interceptors, but has no authenticator,
        // AuthenticationInterceptor or BaseUrlHostSelectionInterceptor.
        case 57: {
          kt.b_2 httpLoggingInterceptor = appComponent.httpLoggingInterceptorProvider.get();
          fu.f_2.a_2 jsonConverterFactory = appComponent.jsonConverterFactoryProvider.get();
          ApMacInterceptor apMacInterceptor = appComponent.apMacInterceptorProvider.get();
          DeviceIdInterceptor deviceIdInterceptor = appComponent.deviceIdInterceptorProvider.get();
          AppVersionInterceptor appVersionInterceptor = appComponent.appVersionInterceptorProvider.get();
          // Only the preferences field of this LocalStore is read, through its BaseLocalStore
          // type.
          BaseLocalStore localStore = appComponent.localStoreProvider.get();
          x_2.a_2 clientBuilder = new x_2.a_2();
          TimeUnit unit = TimeUnit.SECONDS;
          clientBuilder.b(60L, unit);
          clientBuilder.c(60L, unit);
          clientBuilder.d(unit);
          // Registered in the order ApMac, DeviceId, AppVersion, which is the same relative order
          // as in the main client.
          clientBuilder.a(apMacInterceptor);
          clientBuilder.a(deviceIdInterceptor);
          clientBuilder.a(appVersionInterceptor);
          x_2 client = new x_2(clientBuilder);
          fu.v_2.b_2 retrofitBuilder = new fu.v_2.b_2();
          String baseConfigUrl = localStore.preferences.getString("base_config_url", "https://config.example/");
          // Throws NullPointerException here if the preference lookup yields null, before the
          // builder sees it.
          Intrinsics.checkNotNull(baseConfigUrl);
          retrofitBuilder.a(baseConfigUrl);
          retrofitBuilder.b = client;
          retrofitBuilder.d.add(jsonConverterFactory);
          return (T) retrofitBuilder.b();
        }
        case 58: {
          StudentRestApi studentApi = appComponent.studentRestApiProvider.get();
          TeacherRestApi teacherApi = appComponent.teacherRestApiProvider.get();
          // Each API comes from its own main retrofit, so one AccountRepositoryImpl causes two
          // retrofit builds.
          return (T) new AccountRepositoryImpl(studentApi, teacherApi);
        }
        case 59: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          return (T) retrofit.b(StudentRestApi.class);
        }
        case 60: {
          // The cast is needed because authRestApiProvider is a raw SwitchingProvider.
          AuthRestApi authApi = (AuthRestApi) appComponent.authRestApiProvider.get();
          LocalStore localStore = appComponent.localStoreProvider.get();
          TeacherRepository teacherRepository = appComponent.teacherRepositoryProvider.get();
          // A direct get() on id 7. This AuthTokenManager is separate from the one inside the
          // TeacherRepositoryImpl resolved just before it.
          AuthTokenManager authTokenManager = appComponent.authTokenManagerProvider.get();
          return (T) new AuthRepositoryImpl(authApi, localStore, teacherRepository, authTokenManager);
        }
        case 61: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          SimpleUnivRestApi univApi = (SimpleUnivRestApi) retrofit.b(SimpleUnivRestApi.class);
          return (T) new UnivRepositoryImpl(univApi);
        }
        case 62: {
          TeacherRestApi teacherApi = appComponent.teacherRestApiProvider.get();
          // Each get() builds another TeacherRestApi, which shares nothing with the one inside id
          // 25.
          return (T) new TeacherVerifyRepositoryImpl(teacherApi);
        }
        case 63: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          // Integer division truncates, then the result is raised to at least 4. For example, a
          // 1080 px width with a 200 px icon_min_width gives 5 columns, while a 600 px width gives
          // 3, raised to 4. A dimen resolving to 0 px would make the division throw
          // ArithmeticException.
          int dimensionPixelSize = context.getResources()
              .getDimensionPixelSize(com.tortario.qandateacher.R.dimen.icon_min_width);
          // Number of icon columns that fit the screen width, at least 4
          return (T) Integer.valueOf(Math.max(DeviceInfoKt.getScreenWidth(context) / dimensionPixelSize, 4));
        }
        case 64: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          FeedbackRestApi feedbackApi = (FeedbackRestApi) retrofit.b(FeedbackRestApi.class);
          return (T) new FeedbackRepositoryImpl(feedbackApi);
        }
        case 65: {
          CoinApi coinApi = appComponent.coinApiProvider.get();
          // Same CoinApi binding as id 28, with its null check at id 29.
          return (T) new CoinShopRepositoryImpl(coinApi);
        }
        case 66: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          TeacherShopRestApi teacherShopApi = (TeacherShopRestApi) retrofit.b(TeacherShopRestApi.class);
          TeacherRepository teacherRepository = appComponent.teacherRepositoryProvider.get();
          // TeacherShopRestApi from one main retrofit plus a TeacherRepositoryImpl that builds
          // three more.
          return (T) new TeacherShopRepositoryImpl(teacherShopApi, teacherRepository);
        }
        case 67: {
          // Runs once because id 67 is wrapped in DoubleCheck. The first request for
          // StartupManager builds the config retrofit (id 57) and three main retrofits through
          // these two repositories.
          ConfigRepository configRepository = appComponent.configRepositoryProvider.get();
          TeacherRepository teacherRepository = appComponent.teacherRepositoryProvider.get();
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          LocalStore localStore = appComponent.localStoreProvider.get();
          Clock clock = appComponent.clockProvider.get();
          return (T) new StartupManagerImpl(configRepository, teacherRepository, context, localStore, clock);
        }
        case 68: {
          AppVersionRepository appVersionRepository = appComponent.appVersionRepositoryProvider.get();
          // AppVersionUseCase → AppVersionRepositoryImpl (69) → AppSupportedVersionApi (70) → main
          // retrofit (5), and all of them are rebuilt on each get().
          return (T) new AppVersionUseCase(appVersionRepository);
        }
        case 69: {
          AppSupportedVersionApi versionApi = appComponent.appSupportedVersionApiProvider.get();
          LocalStore localStore = appComponent.localStoreProvider.get();
          return (T) new AppVersionRepositoryImpl(versionApi, localStore);
        }
        case 70: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          return (T) retrofit.b(AppSupportedVersionApi.class);
        }
        case 71: {
          ConfigValueRepository configValueRepository = appComponent.configValueRepositoryProvider.get();
          Json json = appComponent.jsonProvider.get();
          return (T) new FeatureFlagRepositoryImpl(configValueRepository, json);
        }
        case 72: {
          ConstantRepository constantRepository = appComponent.constantRepositoryProvider.get();
          // Each ConstantLoader gets its own ConstantRepositoryImpl, and so one new main and one
          // new plain retrofit.
          return (T) new ConstantLoader(constantRepository);
        }
        case 73: {
          AuthTokenManager authTokenManager = appComponent.authTokenManagerProvider.get();
          // Both this binding and its AppStateProvider are kept as single instances, so this pair
          // is built together only once.
          AppStateProvider appState = appComponent.appStateProvider.get();
          return (T) new SessionInfoProviderImpl(authTokenManager, appState);
        }
        case 74: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          int versionCode = appComponent.versionCodeProvider.get().intValue();
          String packageName = appComponent.packageNameProvider.get();
          LocalStore localStore = appComponent.localStoreProvider.get();
          // Runs once for the component, so the version code and package name captured here stay
          // fixed for that AppStateProviderImpl.
          return (T) new AppStateProviderImpl(context, versionCode, packageName, localStore);
        }
        case 75: {
          LogRestApi logApi = appComponent.logRestApiProvider.get();
          return (T) new LogRepositoryImpl(logApi);
        }
        case 76: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          return (T) retrofit.b(LogRestApi.class);
        }
        case 77: {
          fu.v_2 retrofit = appComponent.retrofitProvider.get();
          QuestionQueueRestApi questionQueueApi = (QuestionQueueRestApi) retrofit.b(QuestionQueueRestApi.class);
          TeacherRepository teacherRepository = appComponent.teacherRepositoryProvider.get();
          // Needs a full TeacherRepositoryImpl, so one queue repository build creates four main
          // retrofits in total.
          return (T) new QuestionQueueRepositoryImpl(questionQueueApi, teacherRepository);
        }
        case 78: {
          NotificationRestApi notificationApi = appComponent.notificationRestApiProvider.get();
          // Gets a NotificationRestApi of its own from id 33, separate from the one inside
          // NotificationRepositoryImpl.
          return (T) new NotificationStoreImpl(notificationApi);
        }
        case 79: {
          LocalStore localStore = appComponent.localStoreProvider.get();
          Json json = appComponent.jsonProvider.get();
          return (T) new LocalDataRepositoryImpl(localStore, json);
        }
        case 80: {
          LocalStore localStore = appComponent.localStoreProvider.get();
          // Each filter repository gets a fresh LocalStore from id 14.
          return (T) new QuestionFilterRepositoryImpl(localStore);
        }
        case 81: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          return (T) new ResourceProviderImpl(context);
        }
        case 82: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          return (T) new NetworkStatusImpl(context);
        }
        case 83: {
          LocalStore localStore = appComponent.localStoreProvider.get();
          return (T) new PreferenceRepositoryImpl(localStore);
        }
        case 84: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
          AppNotificationManager notificationManager = new AppNotificationManager(context);
          // AppNotificationManager is filled by field assignment after construction, so its
          // constructor sees both fields unset.
          notificationManager.notificationRepository = appComponent.notificationRepositoryProvider.get();
          // Id 85 builds a new NotificationActionExecutor, which in turn builds a
          // TeacherRepositoryImpl and an InAppManager for this manager.
          notificationManager.notificationActionHandler = appComponent.notificationActionHandlerProvider.get();
          return (T) notificationManager;
        }
        case 85: {
          // Uses the same static helper that outside code can call directly, so both paths assign
          // the same two fields.
          NotificationActionExecutor executor = AppComponent.createNotificationActionExecutor(appComponent);
          return (T) executor;
        }
        // Any id without a case ends here with the id as the AssertionError message. A new binding
        // needs both a case and a constructor field created with the same id.
        default: {
          int unknownId = id;
          throw new AssertionError(unknownId);
        }
      }
    }
  }
}

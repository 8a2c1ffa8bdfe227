/*
 * Sets up process-wide state at startup. It skips all setup in the ":phoenix" restart process,
 * then records the system language, wires the global navigators and handlers, and starts the
 * login, analytics, crash, messaging and image-loading libraries. Dependencies come through the
 * @Inject fields, which are only usable after super.onCreate(), so every step that touches them
 * comes after that call. A version-gated migration step runs each registered task once per version
 * range and stores the version it reached in preferences. Activity resume and pause are forwarded
 * to Adjust through a nested callback class, and configuration changes refresh the stored
 * language.
 */
package com.tortario.qandateacher

import graph.AppGraph
import app.qanda.api.RemoteStringSource
import app.deeplink.DeepLinkResultReceiver
import imageloader.ImageLoaderModule
import app.locale.LocaleProvider
import app.cache.ImageDiskCacheCleaner
import app.prefs.PrefsStore
import app.model2.UserRepository
import app.intent.CameraNavigator
import app.intent.ReviewIntentFactory
import app.intent.SettingNavigator
import app.intent.VerifyNavigator
import session.SessionUpdateHandler
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import coil.Coil
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.os.Build
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.SdkIdentifier
import com.kakao.sdk.common.model.ServerHosts
import dagger.hilt.android.HiltAndroidApp
import com.tortario.qanda.design.fonts.FontsProvider
import com.ralravel.zalo.zalosdk.oauth.ZaloSDKApplication
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging2.CrashReportingTree
import timber.log.Timber

@HiltAndroidApp(Application::class)
class App: Hilt_App() {

    /**
     * Keeps language in step with the device locale when the configuration changes while the
     * process lives; onCreate sets the first value.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        language = newConfig.locale.language
    }

    override fun onCreate() {
        // do not initialize the app inside the ":phoenix" restart process
        val myPid = android.os.Process.myPid()
        // runningAppProcesses can be null, which the ?: false below treats as not the restart
        // process, so full setup then runs.
        val runningAppProcesses =
            (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        val isPhoenixProcess = runningAppProcesses?.any {
            it.pid == myPid && it.processName.endsWith(":phoenix")
        } ?: false
        if (isPhoenixProcess) {
            // Returning before super.onCreate() leaves every @Inject field and language unset in
            // this process, so nothing running in it may read them.
            return
        }

        super.onCreate()

        sDefSystemLanguage = Locale.getDefault().language

        appLocaleRepository.getLocale()

        FontsProvider.downloadBaseUrlProvider = object: FontsProvider.BaseUrlProvider {
            override fun getBaseUrl(): String {
                // runBlocking holds whichever thread asks for the base URL until loadUrl returns,
                // on every call, because nothing is cached here.
                return runBlocking { constantRepository.loadUrl("font_cdn_url") }
            }
        }

        language = Locale.getDefault().language

        // Must come before the Crashlytics and Messaging getInstance calls below, which need a
        // default app to exist.
        FirebaseApp.initializeApp(this)

        // define application navigator
        AppGraph.appNavigator = applicationNavigator
        AppGraph.settingNavigator = SettingNavigator
        AppGraph.verifyNavigator = VerifyNavigator
        AppGraph.cameraNavigator = CameraNavigator
        AppGraph.appSessionUpdateHandler = SessionUpdateHandler()

        // deeplink dispatcher register
        val deeplinkFilter = IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION")
        // Registered on the application context and never unregistered, so the receiver lives as
        // long as the process.
        LocalBroadcastManager.getInstance(this).registerReceiver(DeepLinkResultReceiver(), deeplinkFilter)

        // Kakao Login SDK Init
        val kakaoKey = getString(R.string.kakao_app_key)
        var customScheme = getString(R.string.kakao_custom_scheme)

        if (customScheme == null) {
            customScheme = kakaoKey + "kakao"
        }

        val serverHosts = ServerHosts()
        val approvalType = ApprovalType()
        val sdkIdentifier = SdkIdentifier()
        KakaoSdk.init(this, kakaoKey, customScheme, false, serverHosts, approvalType, sdkIdentifier)

        ZaloSDKApplication.wrap(this)

        // define the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = requireNotNull(
                ContextCompat.getSystemService(this, NotificationManager::class.java)
            )

            val channelName = getString(R.string.channel_name)
            val channelDescription = getString(R.string.channel_description)

            // Notifications must be built with this same channel id to get these light, vibration
            // and lock-screen settings.
            val channel = NotificationChannel(
                "Qanda_Channel",
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableLights(true)
                enableVibration(true)
                description = channelDescription
                lightColor = Color.RED
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }

            notificationManager.createNotificationChannel(channel)
        }

        // plant the crash reporting tree
        Timber.plant(CrashReportingTree(FirebaseCrashlytics.getInstance()))

        // adjust
        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        adjustConfig.setAppSecret(0L, 0L, 0L, 0L, 0L)
        adjustConfig.setLogLevel(LogLevel.WARN)
        Adjust.onCreate(adjustConfig)
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        // A new token goes to the server as in onNewToken.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            CoroutineScope(Dispatchers.IO).launch { meRepository.updateNickname(token) }
        }

        // run the migrations added since the last migrated version
        with(appMigrator) {
            // The stored code defaults to 0 on first run, so every task with a requestCode from 1
            // to the current versionCode runs. Example: stored 10 and current 13 run tasks 11, 12
            // and 13; a stored code equal to or above the current one runs nothing.
            if (appInfoLocalStore.prefs.getInt("key_last_migration_app_version_code", 0) < appInfo.versionCode) {
                val lastVersionCode = appInfoLocalStore.prefs.getInt("key_last_migration_app_version_code", 0)
                val currentVersionCode = appInfo.versionCode
                tasks
                    .filter { it.requestCode in (lastVersionCode + 1)..currentVersionCode }
                    .forEach { it.run() }
                appInfoLocalStore.putString("key_last_migration_app_version_name", appInfo.versionName, false)
                // Written only after all tasks have run, so if a task throws, the stored code
                // stays old and the same range runs again on the next start.
                PrefsStore.setInt(appInfoLocalStore, "key_last_migration_app_version_code", appInfo.versionCode)
            }
        }

        // setup image loader
        val imageLoader = imageLoaderModule.get()
        // Installs the injected loader as Coil's singleton, so Coil requests made after this point
        // use it.
        Coil.setImageLoader(imageLoader)
    }

    /**
     * Throws if read before onCreate reaches its assignment; in the ":phoenix" process it is never
     * set.
     */
    lateinit var language: String

    /** The system's language, kept in onCreate before the activities set the app's own locale. */
    var sDefSystemLanguage: String? = null

    @Inject
    lateinit var appLocaleRepository: LocaleProvider

    @Inject
    lateinit var imageLoaderModule: ImageLoaderModule

    @Inject
    lateinit var appMigrator: ImageDiskCacheCleaner

    @Inject
    lateinit var constantRepository: RemoteStringSource

    @Inject
    lateinit var applicationNavigator: ReviewIntentFactory

    @Inject
    lateinit var meRepository: UserRepository

    /**
     * Forwards each activity's resume and pause to Adjust so it can tell when the app is in the
     * foreground; the other callbacks do nothing.
     */
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }
        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/*
 * Sets up the Android application process at startup. On older devices it tries to update the
 * security provider, then builds an HTTP client and hands it to the dependency graph, which
 * injects this object, and records the context and language. It then starts Firebase, fills the
 * shared navigation registry, registers a local deep-link result receiver and runs further library
 * setup. Injection in onCreate must finish before androidInjector is called, because that getter
 * returns a lateinit field.
 */
package com.tortario.qandateacher.diV3

import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDexApplication
import app.component.core.HttpClientFactory
import app.camera.res.IntentRegistry
import app.crashlytics.CrashReporter
import app.deeplink.DeepLinkResultReceiver
import app.di.AppComponent2
import app.component.core.AppModule
import app.common.teacher.di.module.NetworkModule
import app.navigation.AppNavigatorImpl
import app.navigation.CameraNavigator
import app.navigation.LoadingNavigator
import app.navigation.ProfileNavigator
import app.navigation.SettingNavigator
import app.navigation.VerifyNavigator
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.ralravel.zalo.zalosdk.oauth.ZaloSDKApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import f.c.a.a.b
import f.f.j0.k
import f.f.q
import okhttp3.OkHttpClient
import java.util.Locale
import javax.inject.Inject

class AppController : MultiDexApplication(), HasAndroidInjector {

    /**
     * Set from the default locale in onCreate and replaced on each configuration change, so
     * reading it before onCreate throws.
     */
    lateinit var currentLanguage: String

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    /**
     * Only valid after inject(this) has run in onCreate.
     */
    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    companion object {
        val placeholder: AppController? = null
        val instance: AppController = AppController()

        /**
         * Assigned in onCreate, so any read before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the language code is kept, so a change from en_US to en_GB leaves the value as en.
        currentLanguage = newConfig.locale.language
    }

    override fun onCreate() {
        super.onCreate()
        // Update the security provider on pre-Lollipop devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Failures are recorded rather than rethrown, so startup goes on with the existing
            // provider.
            try {
                ProviderInstaller.installIfNeeded(this)
            } catch (e: GooglePlayServicesRepairableException) {
                CrashReporter.recordException(e)
            } catch (e: GooglePlayServicesNotAvailableException) {
                CrashReporter.recordException(e)
            }
        }

        // The builder sets no options, so the factory receives a client with OkHttp defaults.
        val httpClient = HttpClientFactory(
                OkHttpClient.Builder()
                        .build()
        ).httpClient

        // The network module gets the client built above, and inject(this) fills
        // dispatchingAndroidInjector.
        AppComponent2.builder()
                .setAppModule(AppModule(this))
                .setActivityModule(NetworkModule(httpClient))
                .build()
                .inject(this)
        appContext = applicationContext
        currentLanguage = Locale.getDefault().language

        FirebaseApp.initializeApp(this)

        initSingletons()
        // Registered through LocalBroadcastManager, so it only receives broadcasts sent inside
        // this process with this action.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                DeepLinkResultReceiver(), IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION")
        )

        q.k(applicationContext)
        k.a(this)

        b.a("com.tortario.qandateacher",
                "com.tortario.baseapp",
                "com.tortario.qanda.data",
                "com.tortario.domain"
        )

        ZaloSDKApplication.wrap(this)
    }

    /**
     * Each call replaces all six registry entries with fresh navigator instances.
     */
    fun initSingletons() {
        IntentRegistry.intentFactory = AppNavigatorImpl()
        IntentRegistry.loginIntents = VerifyNavigator()
        IntentRegistry.screenIntents = SettingNavigator()
        IntentRegistry.receiverIntents = CameraNavigator()
        IntentRegistry.launchIntents = ProfileNavigator()
        IntentRegistry.loginNavigator = LoadingNavigator()
    }
}

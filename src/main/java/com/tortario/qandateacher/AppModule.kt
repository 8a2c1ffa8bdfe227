/*
 * Hilt module in the singleton component. It builds the locale provider, the review intent
 * factory, and the notification API and repository from Retrofit and the application context.
 */
package com.tortario.qandateacher

import android.content.Context
import app.intent.AppNavigatorImpl
import app.intent.ReviewIntentFactory
import app.locale.LocaleProvider
import app.locale.LocaleProviderImpl
import app.prefs.NotificationPrefs
import app.prefs.TeacherPrefs
import app.qanda.api.NotificationRepository
import com.tortario.qanda.data.network.NotificationRestApi
import data.repository.NotificationRepositoryImpl
import retrofit2.Retrofit
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** What App's start injects that no class provides by itself. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * There is no scope annotation, so each injection point gets a new instance.
     */
    @Provides
    fun localeProvider(@ApplicationContext context: Context, localStore: TeacherPrefs): LocaleProvider =
        LocaleProviderImpl(context, localStore)

    /**
     * Hands out the injected AppNavigatorImpl under the ReviewIntentFactory type.
     */
    @Provides
    fun appNavigator(navigator: AppNavigatorImpl): ReviewIntentFactory = navigator

    @Provides
    fun notificationRestApi(retrofit: Retrofit): NotificationRestApi = retrofit.create(NotificationRestApi::class.java)

    /**
     * The repository gets a NotificationPrefs created right here from the application context, not
     * an injected one.
     */
    @Provides
    fun notificationRepository(@ApplicationContext context: Context, restApi: NotificationRestApi): NotificationRepository =
        NotificationRepositoryImpl(NotificationPrefs(context), restApi)
}

/*
 * Hilt module in the singleton component that provides NotificationStore as a
 * NotificationRepositoryImpl over the injected REST API, one shared instance per app.
 */
package paging

import app.repository.NotificationRepositoryImpl
import com.tortario.qanda.data.network.NotificationRestApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NotificationPagingModule {
    @Provides
    @Singleton
    fun notificationStore(api: NotificationRestApi): NotificationStore = NotificationRepositoryImpl(api)
}

/*
 * Hilt module that binds HelpUrlRepository to HelpUrlRepositoryImpl for the application, built
 * from the config, user, preferences, app info and application context.
 */
package app.help

import android.content.Context
import app.model2.UserRepository
import app.prefs.TeacherPrefs
import app.qanda.api.ConfigRepository
import appinfo.AppInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object HelpModule {
    /**
     * Unscoped, so each injection builds a new instance.
     */
    @Provides
    fun helpUrlRepository(
        configRepository: ConfigRepository,
        meRepository: UserRepository,
        @ApplicationContext context: Context,
        localStore: TeacherPrefs,
        appInfo: AppInfo
    ): HelpUrlRepository = HelpUrlRepositoryImpl(configRepository, meRepository, context, localStore, appInfo)
}

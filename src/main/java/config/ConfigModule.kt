/*
 * Builds the configuration layer over the server APIs: a constant source, a config repository, a
 * remote-config cache, and the consumers of these. The three @Singleton providers keep one
 * instance each, so every consumer below shares them. The same RemoteConfigCache reaches
 * FetchRemoteConfigsUseCase and LoginBannerRepository, and the same RemoteStringSource reaches
 * TermsUrlSource. The other providers are unscoped and build a new object per injection.
 */
package config

import app.network.BaseUrlInterceptor
import app.prefs.TeacherPrefs
import app.qanda.api.ConfigRepository
import app.qanda.api.LocaleRepository
import app.qanda.api.RemoconRepository
import app.qanda.api.RemoteConfigCache
import app.qanda.api.RemoteStringSource
import app.repository.ConfigRepositoryImpl
import app.repository.RemoconRepositoryImpl
import app.repository.RemoteConfigStore
import com.tortario.qanda.data.network.ConfigRestApi
import com.tortario.qanda.data.network.ConstantRestApi
import com.tortario.qanda.data.network.EmojiRestApi
import com.tortario.qanda.data.network.RemoteConfigsApi
import app.model2.UserRepository
import data.repository.ConstantRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import loginbanner.LoginBannerRepository
import terms.TermsUrlSource
import usecase.FetchRemoteConfigsUseCase

/** Server constants, the config API, the remote configs and what the login screen reads from them. */
@Module
@InstallIn(SingletonComponent::class)
object ConfigModule {
    // Single instances: each keeps its cache in memory.
    @Provides
    @Singleton
    fun remoteStringSource(constantRestApi: ConstantRestApi, emojiRestApi: EmojiRestApi): RemoteStringSource =
        ConstantRepository(constantRestApi, emojiRestApi)

    @Provides
    @Singleton
    fun configRepository(
        configRestApi: ConfigRestApi,
        localStore: TeacherPrefs,
        baseUrlHostSelectionInterceptor: BaseUrlInterceptor,
    ): ConfigRepository = ConfigRepositoryImpl(configRestApi, localStore, baseUrlHostSelectionInterceptor)

    @Provides
    @Singleton
    fun remoteConfigCache(): RemoteConfigCache = RemoteConfigStore()

    /**
     * Each injection builds a new RemoconRepositoryImpl. The use case below pairs it with the
     * shared cache.
     */
    @Provides
    fun remoconRepository(remoteConfigsApi: RemoteConfigsApi): RemoconRepository = RemoconRepositoryImpl(remoteConfigsApi)

    @Provides
    fun fetchRemoteConfigsUseCase(remoconRepository: RemoconRepository, remoteConfigCache: RemoteConfigCache) =
        FetchRemoteConfigsUseCase(remoconRepository, remoteConfigCache)

    /**
     * The banner repository parses with the injected Json, while the subject filter repository in
     * the pick setting module calls defaultJson.
     */
    @Provides
    fun loginBannerConfigsRepository(remoteConfigCache: RemoteConfigCache, json: Json): LoginBannerConfigsRepository =
        LoginBannerRepository(remoteConfigCache, json)

    @Provides
    fun termsUrlSource(constantRepository: RemoteStringSource) = TermsUrlSource(constantRepository)

    @Provides
    fun localeRepository(
        localStore: TeacherPrefs,
        configRepository: ConfigRepository,
        meRepository: UserRepository,
    ): LocaleRepository = data.repository.LocaleRepository(localStore, configRepository, meRepository)
}

/*
 * Hilt bindings for the signed-in account. AuthTokenStore is the one singleton here. The
 * repositories and the use case are built anew on each injection, and all of them share that
 * store. The user repository combines the teacher, device and coin-backed session sources with
 * both preference stores and the token store. It is in turn what the auth repository and
 * MeQueryUseCase receive.
 */
package login

import accounts.dto.AuthTokenStore
import accounts.dto.MeRepositoryImpl
import android.content.Context
import android.provider.Settings
import app.model2.UserRepository
import app.prefs.MePrefs
import app.prefs.TeacherPrefs
import auth.api.AuthRepository
import coin.repository.CoinRepositoryImpl
import com.tortario.qanda.data.accounts.TeacherRestApi
import com.tortario.qanda.data.coin.source.remote.CoinApi
import com.tortario.qanda.data.network.AuthRestApi
import com.tortario.qanda.data.network.DeviceRestApi
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import login.session.SessionSource
import login2.AuthRepositoryImpl
import usecase.MeQueryUseCase

/** The signed-in teacher: tokens, logins, the profile and the coin session. */
@Module
@InstallIn(SingletonComponent::class)
object AuthModule {
    // One store: it keeps the token expiry in memory. The API is lazy because it is built from the
    // Retrofit whose authenticator needs this store.
    @Provides
    @Singleton
    fun authTokenStore(@ApplicationContext context: Context, authApi: Lazy<AuthRestApi>) = AuthTokenStore(context, authApi)

    /**
     * Unscoped, like every provider below: each injection gets a new AuthRepositoryImpl.
     */
    @Provides
    fun authRepository(
        authRestApi: AuthRestApi,
        localStore: TeacherPrefs,
        meRepository: UserRepository,
        authTokenManager: AuthTokenStore,
    ): AuthRepository = AuthRepositoryImpl(authRestApi, localStore, meRepository, authTokenManager)

    @Provides
    fun mePrefs(@ApplicationContext context: Context) = MePrefs(context)

    /**
     * The session source is the coin repository over CoinApi, so the session calls in
     * MeRepositoryImpl go through that API.
     */
    @Provides
    fun sessionSource(coinApi: CoinApi): SessionSource = CoinRepositoryImpl(coinApi)

    /**
     * The device's ANDROID_ID is read from Settings.Secure on each call and passed as the last
     * constructor argument.
     */
    @Provides
    fun userRepository(
        teacherRestApi: TeacherRestApi,
        mePreference: MePrefs,
        localStore: TeacherPrefs,
        deviceRestApi: DeviceRestApi,
        authTokenManager: AuthTokenStore,
        coinRepository: SessionSource,
        @ApplicationContext context: Context,
    ): UserRepository = MeRepositoryImpl(
        teacherRestApi, mePreference, localStore, deviceRestApi, authTokenManager, coinRepository,
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
    )

    // Kind 1: the use case loads the teacher (getMe).
    @Provides
    fun meQueryUseCase(meRepository: UserRepository) = MeQueryUseCase(meRepository, 1)
}

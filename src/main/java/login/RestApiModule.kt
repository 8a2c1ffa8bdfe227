/*
 * Builds three Retrofit instances and the REST interfaces created from them. One Json converter
 * serves all three. The main client adds a TokenAuthenticator and six interceptors, and it gets
 * AuthTokenStore through a Lazy. Unqualified API providers take the main Retrofit, EmojiRestApi
 * takes the "plain" one and ConfigRestApi the "config" one. The Retrofits are singletons, so each
 * base url is taken when that Retrofit is first built. The API interfaces are created again on
 * every injection.
 */
package login

import accounts.dto.AuthTokenStore
import android.app.Application
import android.content.Context
import app.network.AuthHeaderInterceptor
import app.network.BaseUrlInterceptor
import app.network.DeviceIdInterceptor
import app.network.MacAddressHeaderInterceptor
import app.network.TokenAuthenticator
import app.network.UserAgentInterceptor
import app.network.VersionHeaderInterceptor
import app.prefs.TeacherPrefs
import app.serialization.defaultJson
import appinfo.AppInfo
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.tortario.qanda.data.accounts.TeacherRestApi
import com.tortario.qanda.data.coin.source.remote.CoinApi
import com.tortario.qanda.data.network.AuthRestApi
import com.tortario.qanda.data.network.ConfigRestApi
import com.tortario.qanda.data.network.ConstantRestApi
import com.tortario.qanda.data.network.DeviceRestApi
import com.tortario.qanda.data.network.EmojiRestApi
import com.tortario.qanda.data.network.RemoteConfigsApi
import com.tortario.qandateacher.app.version.AppSupportedVersionApi
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The app's HTTP stack: the main Retrofit on pref base_url (token refresh and the header
 * interceptors), a plain one on the same url (emoji documents) and the config Retrofit on pref
 * base_config_url; and the REST APIs made from them.
 */
@Module
@InstallIn(SingletonComponent::class)
object RestApiModule {
    /**
     * Unscoped: every injection calls defaultJson() again.
     */
    @Provides
    fun json(): Json = defaultJson()

    /**
     * Request bodies go out as application/json, encoded and decoded with the injected Json.
     */
    @Provides
    fun jsonConverterFactory(json: Json): Converter.Factory = json.asConverterFactory("application/json".toMediaType())

    // Shared by the main client and ConfigRepositoryImpl, which points it at a new base url.
    @Provides
    @Singleton
    fun baseUrlInterceptor(localStore: TeacherPrefs) = BaseUrlInterceptor(localStore)

    /**
     * The names qualify these plain Int and String values, so they can be injected without
     * clashing with other Int or String bindings.
     */
    @Provides
    @Named("versionCode")
    fun versionCode(appInfo: AppInfo): Int = appInfo.versionCode

    @Provides
    @Named("packageName")
    fun packageName(@ApplicationContext context: Context): String = context.packageName

    /**
     * Unscoped, so the main and config clients each get their own instance, built from the same
     * version code and package name.
     */
    @Provides
    fun versionHeaderInterceptor(@Named("versionCode") versionCode: Int, @Named("packageName") packageName: String) =
        VersionHeaderInterceptor(versionCode, packageName)

    /**
     * The authenticator and the auth header interceptor receive the Lazy, not the store itself, so
     * building this Retrofit does not require AuthTokenStore to exist yet.
     */
    @Provides
    @Singleton
    fun retrofit(
        authTokenManager: Lazy<AuthTokenStore>,
        jsonConverterFactory: Converter.Factory,
        application: Application,
        localStore: TeacherPrefs,
        baseUrlInterceptor: BaseUrlInterceptor,
        versionHeaderInterceptor: VersionHeaderInterceptor,
        @Named("versionCode") versionCode: Int,
        @Named("packageName") packageName: String,
    ): Retrofit {
        // Registered in this order: host selection first, user agent last.
        val client = OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .authenticator(TokenAuthenticator(authTokenManager))
            .addInterceptor(baseUrlInterceptor)
            .addInterceptor(AuthHeaderInterceptor(versionCode, localStore, authTokenManager))
            .addInterceptor(MacAddressHeaderInterceptor(application))
            .addInterceptor(DeviceIdInterceptor(application))
            .addInterceptor(versionHeaderInterceptor)
            .addInterceptor(UserAgentInterceptor(versionCode, packageName))
            .build()
        // The base url is read once, here.
        return Retrofit.Builder().baseUrl(localStore.baseUrl).client(client)
            .addConverterFactory(jsonConverterFactory).build()
    }

    // No authenticator and no interceptors: emoji requests go out without the token.
    @Provides
    @Singleton
    @Named("plain")
    fun plainRetrofit(jsonConverterFactory: Converter.Factory, localStore: TeacherPrefs): Retrofit {
        // The same 60-second connect, read and write timeouts as the main client, and nothing
        // else.
        val client = OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()
        // This client has no BaseUrlInterceptor, so a new url set on that interceptor does not
        // reach emoji requests.
        return Retrofit.Builder().baseUrl(localStore.baseUrl).client(client)
            .addConverterFactory(jsonConverterFactory).build()
    }

    // The config API: ApMac, DeviceId and AppVersion headers, no token.
    @Provides
    @Singleton
    @Named("config")
    fun configRetrofit(
        jsonConverterFactory: Converter.Factory,
        application: Application,
        localStore: TeacherPrefs,
        versionHeaderInterceptor: VersionHeaderInterceptor,
    ): Retrofit {
        // No authenticator: a 401 from the config server is handed back to the caller rather than
        // retried.
        val client = OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(MacAddressHeaderInterceptor(application))
            .addInterceptor(DeviceIdInterceptor(application))
            .addInterceptor(versionHeaderInterceptor)
            .build()
        // checkNotNull turns getString's platform type into a non-null String; the default url
        // applies when the key is absent.
        val baseConfigUrl = checkNotNull(localStore.prefs.getString("base_config_url", "https://config.example/"))
        // Retrofit rejects a base url whose path does not end in "/", so such a stored value makes
        // baseUrl throw IllegalArgumentException.
        return Retrofit.Builder().baseUrl(baseConfigUrl).client(client)
            .addConverterFactory(jsonConverterFactory).build()
    }

    /**
     * The unqualified Retrofit is the main client, so this API and the other unqualified ones
     * below get the authenticator and all the header interceptors.
     */
    @Provides
    fun authRestApi(retrofit: Retrofit): AuthRestApi = retrofit.create(AuthRestApi::class.java)

    /**
     * Not scoped: each injection calls create again and gets a new proxy.
     */
    @Provides
    fun teacherRestApi(retrofit: Retrofit): TeacherRestApi = retrofit.create(TeacherRestApi::class.java)

    @Provides
    fun deviceRestApi(retrofit: Retrofit): DeviceRestApi = retrofit.create(DeviceRestApi::class.java)

    @Provides
    fun constantRestApi(retrofit: Retrofit): ConstantRestApi = retrofit.create(ConstantRestApi::class.java)

    /**
     * The qualifier picks the plain Retrofit; without it, Hilt would hand over the main one.
     */
    @Provides
    fun emojiRestApi(@Named("plain") retrofit: Retrofit): EmojiRestApi = retrofit.create(EmojiRestApi::class.java)

    @Provides
    fun remoteConfigsApi(retrofit: Retrofit): RemoteConfigsApi = retrofit.create(RemoteConfigsApi::class.java)

    @Provides
    fun appSupportedVersionApi(retrofit: Retrofit): AppSupportedVersionApi =
        retrofit.create(AppSupportedVersionApi::class.java)

    @Provides
    fun coinApi(retrofit: Retrofit): CoinApi = retrofit.create(CoinApi::class.java)

    /**
     * RemoteConfigsApi above goes through the main client; ConfigRestApi is the only API sent to
     * the base_config_url host.
     */
    @Provides
    fun configRestApi(@Named("config") retrofit: Retrofit): ConfigRestApi = retrofit.create(ConfigRestApi::class.java)
}

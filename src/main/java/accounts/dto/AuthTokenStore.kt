/*
 * Keeps the access and refresh tokens in encrypted preferences and hands out a usable access
 * token, refreshing it through the auth API when it is stale. The expiry time lives only in
 * memory, so a new instance treats its token as expired until saveTokens runs. Every method is
 * synchronized on the instance, so only one blocking refresh runs at a time and later callers see
 * the tokens it saved.
 */
package accounts.dto

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.tortario.qanda.data.network.AuthRestApi
import registration.RefreshTokenRequestBodyDto
import retrofit2.HttpException

class AuthTokenStore(
        private val context: Context,
        private val authApi: dagger.Lazy<AuthRestApi>
) {
    /**
     * Built on first use, so the master key and the encrypted file are only touched once a token
     * method runs.
     */
    private val prefs by lazy {
        val masterKey = MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

        EncryptedSharedPreferences.create(
                context,
                "preferences.auth_token",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
    /**
     * Milliseconds on the elapsedRealtime clock; zero makes isAccessTokenExpired return true.
     */
    private var expiresAt = 0L

    @Synchronized
    fun clearTokens() {
        prefs.edit().clear().commit()

        expiresAt = 0
    }

    @Synchronized
    fun getAccessToken(): String? {
        return prefs.getString(KEY_ACCESS_TOKEN, null)
    }

    @Synchronized
    fun isAccessTokenExpired(): Boolean {
        // Treats the token as expired 65 s early: saved with expiresIn 3600 at 10,000 ms, it
        // counts as expired from 3,545,000 ms.
        return expiresAt - 65000 < SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun getValidAccessToken(force: Boolean = false, logoutOnFail: Boolean = false): String? {
        if (!force && !isAccessTokenExpired()) {
            return getAccessToken()
        }

        // Without a stored refresh token, no refresh is tried and null is returned.
        val refreshToken = prefs.getString(KEY_REFRESH_TOKEN, null) ?: return null

        val res = authApi.get()
                .refreshToken(RefreshTokenRequestBodyDto(refreshToken))
                .execute()

        if (res.code() == 200) {
            val bodyDto = checkNotNull(res.body())

            saveTokens(bodyDto.expiresIn, bodyDto.accessToken, bodyDto.refreshToken)

            return bodyDto.accessToken
        } else {
            // Only these codes drop the stored tokens; any other non-200 response throws but keeps
            // them.
            if (res.code() == 401 || res.code() == 403 || res.code() == 404) {
                clearTokens()

                if (logoutOnFail) {
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent("com.tortario.intent.action.LOGOUT"))
                }
            }

            throw HttpException(res)
        }
    }

    @Synchronized
    fun saveTokens(expiresIn: Int, accessToken: String, refreshToken: String) {
        prefs
                .edit()
                .putString(KEY_ACCESS_TOKEN, accessToken)
                .putString(KEY_REFRESH_TOKEN, refreshToken)
                .apply()

        expiresAt = expiresIn * 1000L + SystemClock.elapsedRealtime()
    }

    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
    }
}

/*
 * Reads the loginViewBanner string from remote config and decodes it as LoginBannerDto with the
 * injected Json. It then copies the three fields into a LoginBanner, or returns null when decoding
 * fails.
 */
package loginbanner

import kotlinx.serialization.json.Json
import app.signup.model.LoginBanner
import app.qanda.api.RemoteConfigCache
import config.LoginBannerConfigsRepository
import timber.log.Timber

class LoginBannerRepository(
    private val remoteConfigsRepository: RemoteConfigCache,
    private val json: Json,
) : LoginBannerConfigsRepository {
    override fun getLoginBanner(): LoginBanner? {
        val jsonData = remoteConfigsRepository.getString("loginViewBanner")
        // Any decode failure is logged with Timber and yields null instead of throwing.
        return runCatching {
            // Decoding follows the injected Json's settings, so leniency about unknown keys
            // depends on how it was configured.
            json.decodeFromString(LoginBannerDto.serializer(), jsonData).let {
                LoginBanner(
                    imageUri = it.imageUri,
                    teacherLinkUri = it.teacherLinkUri,
                    enabled = it.enabled
                )
            }
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }
}

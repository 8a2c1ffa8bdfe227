package loginbanner

import kotlinx.serialization.json.Json
import app.signup.model.LoginBanner
import repository.LoginBannerProvider
import repository.RemoteConfigsRepository

class LoginBannerRepository(
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val json: Json,
) : LoginBannerProvider {
    override fun getLoginBanner(): LoginBanner? {
        // Reads the banner JSON from remote config under the key "loginViewBanner".
        val jsonData = remoteConfigsRepository.getString("loginViewBanner")
        // Any decode failure is passed to iu.a_2.a.c and yields null instead of throwing.
        return runCatching {
            json.decodeFromString(LoginBannerDto.serializer(), jsonData).let {
                LoginBanner(
                    imageUri = it.imageUri,
                    teacherLinkUri = it.teacherLinkUri,
                    enabled = it.enabled
                )
            }
        }.onFailure {
            iu.a_2.a.c(it)
        }.getOrNull()
    }
}

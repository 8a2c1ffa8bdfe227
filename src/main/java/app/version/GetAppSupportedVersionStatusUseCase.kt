package app.version

import com.tortario.qandateacher.app.version.AppSupportedVersionApi
import javax.inject.Inject
import retrofit2.await

/**
 * FORCE when a newer released version requires the update, RECOMMENDED when a newer one exists,
 * else LATEST.
 */
class GetAppSupportedVersionStatusUseCase @Inject constructor(
    private val appSupportedVersionApi: AppSupportedVersionApi,
) {
    suspend operator fun invoke(versionCode: Int): AppVersionStatus {
        val newer = appSupportedVersionApi.getVersions().await().filter { it.versionCode > versionCode }
        return when {
            newer.any { it.forceUpdate } -> AppVersionStatus.FORCE
            newer.isNotEmpty() -> AppVersionStatus.RECOMMENDED
            else -> AppVersionStatus.LATEST
        }
    }
}

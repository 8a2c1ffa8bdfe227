package app.version

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One released version of the app. */
@Serializable
data class VersionDto(
    @SerialName("version_code") val versionCode: Int,
    @SerialName("version_name") val versionName: String? = null,
    @SerialName("force_update") val forceUpdate: Boolean = false,
)

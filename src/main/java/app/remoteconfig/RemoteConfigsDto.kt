/*
 * Serializable wrapper holding a list of config entries, each decoded as a RemoteConfigDto.
 */
package app.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qanda.data.model.RemoteConfigsDto")
data class RemoteConfigsDto(
    val configs: List<RemoteConfigDto>
)

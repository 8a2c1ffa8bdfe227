/*
 * Wraps a list of RemoteConfig entries as one value.
 */
package remoteconfig

data class RemoteConfigs(
    val configs: List<RemoteConfig>,
)

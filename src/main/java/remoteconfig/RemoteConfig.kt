/*
 * One remote configuration entry: a name, a key and an optional value.
 */
package remoteconfig

data class RemoteConfig(
    val name: String,
    val key: String,
    val value: String?,
)

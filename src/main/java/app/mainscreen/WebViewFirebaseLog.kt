/*
 * Payload of a firebaseEventLog message: an event name plus string-keyed, string-valued
 * parameters.
 */
package app.mainscreen

import kotlinx.serialization.Serializable

@Serializable
data class WebViewFirebaseLog(
    val eventLogName: String,
    val eventLogParameters: Map<String, String>
)

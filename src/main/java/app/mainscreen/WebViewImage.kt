/*
 * One entry of an imageViewer payload, holding a name and a source string.
 */
package app.mainscreen

import kotlinx.serialization.Serializable

@Serializable
data class WebViewImage(
    val name: String,
    val src: String,
)

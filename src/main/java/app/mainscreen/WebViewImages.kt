/*
 * imageViewer payload: the JSON key images fills webViewImages, and currentIndex is passed on with
 * no range check.
 */
package app.mainscreen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebViewImages(
    @SerialName("images")
    val webViewImages: ArrayList<WebViewImage>,
    val currentIndex: Int,
)

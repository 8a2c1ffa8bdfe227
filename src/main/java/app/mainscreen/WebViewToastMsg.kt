/*
 * Serializable toast payload whose JSON key "text" is read into the toastMsg property.
 */
package app.mainscreen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qandateacher.presentation.main.WebViewToastMsg")
data class WebViewToastMsg(@SerialName("text") val toastMsg: String)

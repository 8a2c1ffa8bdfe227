/*
 * Serializable payload carrying one URL string under a fixed polymorphic type name.
 */
package app.mainscreen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qandateacher.presentation.main.WebViewOpenDeeplink")
data class WebViewOpenDeeplink(val url: String)

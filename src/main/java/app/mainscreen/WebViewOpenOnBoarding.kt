/*
 * Serializable payload with a single required from string, under a fixed polymorphic type name.
 */
package app.mainscreen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qandateacher.presentation.main.WebViewOpenOnBoarding")
data class WebViewOpenOnBoarding(
    val from: String
)

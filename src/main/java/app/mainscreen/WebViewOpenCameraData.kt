/*
 * Serializable camera-open payload; entryPoint alone may be null, but its key is still required
 * because it has no default.
 */
package app.mainscreen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tortario.qandateacher.presentation.main.WebViewOpenCameraData")
data class WebViewOpenCameraData(val mode: String, val storageName: String,
                                 val entryPoint: String?, val sessionStorageKey: String)

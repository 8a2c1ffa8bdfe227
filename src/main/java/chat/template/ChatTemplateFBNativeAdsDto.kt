/*
 * Template carrying only an integer height, matched by the "facebook_native_ad" discriminator.
 */
package chat.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("facebook_native_ad")
data class ChatTemplateFBNativeAdsDto(
    val height: Int
) : ChatTemplateDto()

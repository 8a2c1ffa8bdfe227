/*
 * One carousel column: text, thumbnail URL, action list and optional caption.
 */
package chat.template2

data class CarouselColumn(
    val text: String,
    val thumbnailImageUrl: String,
    val actions: List<ChatAction>,
    val caption: String?
)

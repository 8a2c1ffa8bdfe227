package app.dialog.action

/** Image model that gives its URL for the size Glide asks for (QandaImageGlideModule). */
interface TextFormatter {
    fun format(width: Int, height: Int): String
}

/*
 * Serializable queue question, where question holds the text for TextQuestion and the image path
 * for ImageQuestion.
 */
package app.queue

import java.io.Serializable

sealed class Question : Serializable {
    abstract val question: String?

    data class TextQuestion(override var question: String?) : Question(),
        Serializable

    data class ImageQuestion(override var question: String?) : Question(),
        Serializable
}

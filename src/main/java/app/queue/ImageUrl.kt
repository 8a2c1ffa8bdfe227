package app.queue

import java.util.Locale

/**
 * A question image key as its address on the picture CDN of the current language; Korean gets the
 * Korean host, every other language the international one.
 */
fun String.toImageUrl(): String {
    val base = if (Locale.getDefault().language == "ko") {
        "https://cdn.pictures.example/picture-bucket/"
    } else {
        "http://cdn-intl.pictures.example/picture-bucket/"
    }
    return base + this
}

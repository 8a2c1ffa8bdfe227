/*
 * Subclasses Linkify only to hold a DEFAULT_FLAGS constant set to zero.
 */
package app.chat.report

import android.text.util.Linkify

class LinkifyDefaults : Linkify() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

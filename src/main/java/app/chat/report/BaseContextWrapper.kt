/*
 * A ContextWrapper subclass with a null base context and a constant of zero.
 */
package app.chat.report

import android.content.ContextWrapper

class BaseContextWrapper protected constructor() : ContextWrapper(null) {
    companion object {
        const val DEFAULT_MODE = 0
    }
}

/*
 * Wraps a value so its first read returns it and later reads return null.
 */
package app.event2

class Event<out T>(private val content: T) {
    var handled = false
        private set

    fun getContent(): T? = if (handled) null else {
        handled = true
        content
    }
}

/*
 * Declares a pair of callbacks, onBegin and onEnd, with no bodies.
 */
package app.session

interface Bracket {
    fun onBegin()
    fun onEnd()
}

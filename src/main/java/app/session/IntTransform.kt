/*
 * Declares an int mapping with forward and inverse, plus an Identity that returns its input
 * unchanged.
 */
package app.session

interface IntTransform {
    fun forward(x: Int): Int
    fun inverse(x: Int): Int

    companion object {
        val Identity: IntTransform = object : IntTransform {
            override fun forward(x: Int) = x
            override fun inverse(x: Int) = x
        }
    }
}

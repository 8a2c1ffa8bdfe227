/*
 * Declares a single conversion from a Boolean flag to an Int.
 */
package app.main

interface BoolToIntMapper {
    fun toInt(flag: Boolean): Int
}

/*
 * Holds one shared constant, DEFAULT, whose value is zero.
 */
package app.constants

object Defaults {

    const val DEFAULT = 0
}

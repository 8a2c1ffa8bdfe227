/*
 * Callable that takes no arguments and yields R through invoke.
 */
package app.functional

interface Function0<R> : Function<R> {
    operator fun invoke(): R
}

/*
 * Callable with one argument that maps a P1 to R through invoke.
 */
package app.functional

interface Function1<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}

/*
 * Callable with two arguments that maps P1 and P2 to R through invoke.
 */
package app.functional

interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}

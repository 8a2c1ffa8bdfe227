/*
 * When a coroutine fails, throws a new Throwable that carries the stack trace given at
 * construction, with the coroutine's exception as its cause.
 */
package app.exception

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class StackTraceExceptionHandler(private val stackTrace: Array<StackTraceElement>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The new Throwable's own trace is replaced, so reports show the supplied frames.
        throw Throwable().apply {
            stackTrace = this@StackTraceExceptionHandler.stackTrace
        }.initCause(exception)
    }
}

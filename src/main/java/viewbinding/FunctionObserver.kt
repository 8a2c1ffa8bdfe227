/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each changed value to it.
 */
package viewbinding

import androidx.lifecycle.Observer

class FunctionObserver(
    private val function: kotlin.jvm.functions.Function1<Any?, Unit>
) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both follow the wrapped function, so a new wrapper of the same
        // function compares equal to one already registered.
        return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && this.function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two adapters around the same function count as the same observer.
 */
package app.chat.observers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter &&
                function == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate() = function
    override fun onChanged(t: T) {
        function(t)
    }
}

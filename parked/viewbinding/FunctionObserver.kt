package viewbinding

import androidx.lifecycle.i0_2

class FunctionObserver(
    private val function: kotlin.jvm.functions.Function1<Any?, Unit>
) : i0_2<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun d(t: Any?) {
        function(t)
    }

    /**
     * Equal when the other observer wraps the same function, so separate adapters for one function
     * match. hashCode agrees.
     */
    override fun equals(other: Any?): Boolean {
        return other is i0_2<*> && other is kotlin.jvm.internal.FunctionAdapter && this.function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

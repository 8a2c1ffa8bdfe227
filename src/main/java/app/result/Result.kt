package app.result

/**
 * Outcome of an operation: success with data, error with its exception, or still loading.
 */
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
        /**
         * Loading is a singleton object, so this branch matches by equality, not by type.
         */
        Loading -> "Loading"
    }
}

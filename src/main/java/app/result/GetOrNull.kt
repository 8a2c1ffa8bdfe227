package app.result

/** The data of a Success, null for Loading and Error. */
fun <T> Result<T>.getOrNull(): T? = (this as? Result.Success)?.data

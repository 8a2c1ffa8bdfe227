package app.result

/** The use cases' kotlin.Result as the screens' Result: Success or Error. */
fun <T> kotlin.Result<T>.asResult(): Result<T> = fold({ Result.Success(it) }, { Result.Error(it) })

package base

import kotlin.coroutines.cancellation.CancellationException

/** A use case without input: [execute] does the work, invoking it wraps the outcome in a Result, except cancellation. */
abstract class NoArgUseCase<T> {
    abstract suspend fun execute(): T

    suspend operator fun invoke(): Result<T> =
        runCatching { execute() }.onFailure { if (it is CancellationException) throw it }
}

package base

import kotlin.coroutines.cancellation.CancellationException

/** A use case with one input; invoke returns its failure as a failed Result instead of throwing, except cancellation. */
abstract class UseCase<I, O> {
    abstract suspend fun execute(input: I): O

    suspend operator fun invoke(input: I): Result<O> =
        runCatching { execute(input) }.onFailure { if (it is CancellationException) throw it }
}

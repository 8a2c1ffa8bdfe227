package base

/** A use case without input: [execute] does the work, invoking it wraps the outcome in a Result. */
abstract class NoArgUseCase<T> {
    abstract suspend fun execute(): T

    suspend operator fun invoke(): Result<T> = runCatching { execute() }
}

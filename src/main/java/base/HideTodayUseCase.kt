package base

/** A use case over one of several repositories, taking and returning untyped values. */
abstract class HideTodayUseCase {
    abstract suspend operator fun invoke(param: Any?): Any?
}

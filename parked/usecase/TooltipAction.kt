/*
 * Puts either a user repository or a tooltip repository behind one untyped use case, and execute
 * picks the call from the kind set by the constructor used.
 */
package usecase

import base.UseCase
import repository.TooltipRepository
import app.model2.UserRepository

// Serves two actions; kind records which repository the instance was built with.
class TooltipAction private constructor(
    private val kind: Int,
    private val delegate: Any
) : UseCase<Any?, Any?>() {

    constructor(tooltipRepository: TooltipRepository) : this(1, tooltipRepository)

    constructor(meRepository: UserRepository) : this(0, meRepository)

    override suspend fun execute(input: Any?): Any? = when (kind) {
        // For kind 0 the input must be a Boolean, or the cast throws.
        0 -> (delegate as UserRepository).setNotificationEnabled(input as Boolean)
        else -> (delegate as TooltipRepository).markTooltipShown(input as String)
    }
}

/*
 * Wraps a stored profile and flags; each invoke calls InfoSurface with them, forcing the lowest
 * flag bit on.
 */
package verify.ui

import kotlin.jvm.internal.Lambda
import app.model3.SimpleVerify

class ProfileConfirmLambda(private val profile: SimpleVerify, private val changedFlags: Int) :
    Lambda<Unit>(2), Function2<i0.i_2, Int, Unit> {
    override fun invoke(composer: i0.i_2, changed: Int) {
        InfoSurface(profile, composer, changedFlags or 1)
    }
}

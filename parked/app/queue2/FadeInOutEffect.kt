package app.queue2

import cs.z1_2
import i0.m1_2

public class FadeInOutEffect(
    private val scope: cs.h0_2,
    private val durationMillis: Int,
    private val visible: m1_2<Boolean>
) : (i0.u0_2) -> i0.t0_2 {
    override fun invoke(disposableEffectScope: i0.u0_2): i0.t0_2 {
        // Shows the content for the given duration, then hides it; the job is cancelled on dispose
        val job: z1_2 = md.b_2.r(
            scope,
            null,
            {
                // Each invocation launches its own job; the disposal below cancels only that job.
                visible.setValue(true)
                // A durationMillis of zero still sets visible true, then false.
                a2.w_2.s(durationMillis.toLong())
                visible.setValue(false)
            },
            3
        )
        return object : i0.t0_2 {
            override fun e() {
                job.b(null)
            }
        }
    }
}

package app.queue2

import cs.z1_2

/**
 * The job is kept typed as cs.h1_2 and is used only in e(), which passes it null.
 */
class CancelOnDispose(job: z1_2) : i0.t0_2 {
    val job: cs.h1_2 = job

    override fun e() {
        job.b(null)
    }
}

/*
 * Function object that calls FadeOutSection with the captured value, index, content and
 * defaultFlags, setting bit 0 of changedFlags.
 */
package app.queue2

class FadeOutContentLambda(
    val value: Any?,
    val index: Int,
    val content: (r.h_2, i0.i_2, Int) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : (i0.i_2, Int) -> Unit {
    override fun invoke(composer: i0.i_2, changed: Int) {
        FadeOutSection(
            value,
            index,
            content,
            composer,
            changedFlags or 0x1,
            defaultFlags
        )
    }
}

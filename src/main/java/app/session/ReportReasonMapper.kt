/*
 * Maps a report reason code to its string resource.
 */
package app.session

import com.tortario.qandateacher.R

/** A report reason code (1-9, 15 = etc) to its text. */
object ReportReasonMapper {
    /**
     * JvmStatic lets Java callers use ReportReasonMapper.getStringResId without going through
     * INSTANCE.
     */
    @JvmStatic
    fun getStringResId(code: Int): Int = when (code) {
        // Codes 1 to 9 each have their own text. Every other code falls to report_etc, including
        // 0, negative codes and 15.
        1 -> R.string.report_reason_1
        2 -> R.string.report_reason_2
        3 -> R.string.report_reason_3
        4 -> R.string.report_reason_4
        5 -> R.string.report_reason_5
        6 -> R.string.report_reason_6
        7 -> R.string.report_reason_7
        8 -> R.string.report_reason_8
        9 -> R.string.report_reason_9
        else -> R.string.report_etc
    }
}

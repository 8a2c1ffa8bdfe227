/*
 * Shared patterns: day keys for grouping, minute strings for time grouping.
 */
package app.ui.click

import java.text.SimpleDateFormat

object ChatDateFormats {
    val dateFormat = SimpleDateFormat("yyyyMMdd")
    val dateTimeFormat = SimpleDateFormat("yyyyMMdd HHmm")
}

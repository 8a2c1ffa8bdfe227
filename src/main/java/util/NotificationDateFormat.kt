package util

import android.content.Context
import android.text.format.DateUtils
import kotlinx.datetime.Instant

/** A notification's creation time as the device shows dates and times. */
fun formatDate(instant: Instant, context: Context): String =
    DateUtils.formatDateTime(context, instant.toEpochMilliseconds(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)

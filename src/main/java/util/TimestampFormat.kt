package util

import android.content.Context
import android.text.format.DateUtils
import chat.time.ChatTimestamp

/** A chat or gift time stamp as the device shows times of day (with the date when not today). */
fun ChatTimestamp.formatTimestamp(context: Context): String {
    val millis = toEpochMilliseconds()
    val flags = if (DateUtils.isToday(millis)) DateUtils.FORMAT_SHOW_TIME else DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE
    return DateUtils.formatDateTime(context, millis, flags)
}

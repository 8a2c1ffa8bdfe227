package util

import android.content.Context
import android.text.format.DateUtils
import chat.time.ChatTimestamp

object ViewExtensions {
    /** The chat's date header: "Today", "Yesterday" or the date, in the device's locale. */
    fun formatRelativeDate(timestamp: ChatTimestamp, context: Context): String {
        val millis = timestamp.toEpochMilliseconds()
        return if (DateUtils.isToday(millis) || DateUtils.isToday(millis + DateUtils.DAY_IN_MILLIS))
            DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
        else DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
    }
}

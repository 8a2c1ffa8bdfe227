package format

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import kotlinx.datetime.Instant

/** The date of this instant in the device's date format and time zone. */
fun Instant.toDateText(context: Context): String =
    DateFormat.getDateFormat(context).format(Date(toEpochMilliseconds()))

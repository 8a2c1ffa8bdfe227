/*
 * Builds a setter that formats milliseconds as minutes and zero-padded seconds, so 125400 becomes
 * "2:05".
 */
package app.queue2

import androidx.compose.runtime.MutableState
import java.util.Locale

private fun TimerFormatter(timeText: MutableState<String>): (Int) -> Unit = { millis: Int ->
    val total = millis / 1000
    val minutes = total / 60
    val secs = total % 60
    timeText.value = String.format(Locale.US, "%d:%02d", minutes, secs)
}

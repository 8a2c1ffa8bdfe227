/*
 * Writes a millisecond count into the remaining-time label as minutes and zero-padded seconds.
 */
package app.queue

import app.binding2.QueueBaseBinding
import java.util.Locale

class TimerUpdateAction(private val binding: QueueBaseBinding) : (Number) -> Unit {
    override fun invoke(millis: Number) {
        val minute = millis.toInt() / 1000 / 60
        val second = millis.toInt() / 1000 % 60
        // 125000 ms gives minute 2 and second 5, shown as 2:05; Locale.US keeps the digits ASCII.
        binding.remainTimeText.text = String.format(Locale.US, "%d:%02d", minute, second)
    }
}

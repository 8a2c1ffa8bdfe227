/*
 * Drives the chat timer's UI from timer callbacks: each tick updates the countdown text and
 * background color, the remaining-time callback shows the container and may warn, and the finish
 * callback hides the container and shows a dialog that closes the activity.
 */
package app.chat.observers

import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import app.dialog.BasicDialog
import app.popup.PopupOptions
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ChatTimerBuilder
import com.tortario.qandateacher.presentation.chat.ChatActivity
import java.util.Locale

class ChatTimerListener(
    private val activity: ChatActivity
): ChatTimerBuilder.TimerListener {
    override fun onTick2(seconds: Int) {
        // Only the tick at exactly 120 seconds shows the warning tooltip and vibrates for 500 ms.
        if (seconds == 120) {
            activity.showTooltip(TooltipType.WARNING)
            (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(500)
        }
        // At 120 seconds or less the first color resource is used, otherwise the second.
        activity.binding.containerTimer.setBackgroundColor(
            ContextCompat.getColor(activity, if (seconds <= 2 * 60) R.color.C_F45D00_op70 else R.color.C_4A4A4A_op70)
        )
        // Formats minutes and zero-padded seconds, so 125 becomes 2:05.
        activity.binding.timerText.text =
            String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    override fun onFinish2() {
        activity.binding.containerTimer.visibility = View.GONE
        // The dialog cannot be cancelled, so leaving requires OK, which dismisses it and finishes
        // the activity.
        BasicDialog(activity, PopupOptions(0)).apply {
            setTitleText(activity.getString(R.string.answer_auto_giveup_title))
            setContentText(activity.getString(R.string.answer_auto_giveup_description))
            setPositiveButton(activity.getString(R.string.btn_ok)) {
                dismiss()
                activity.finish()
            }
            setCancelable(false)
            show()
        }
    }

    override fun onRemainingSeconds(seconds: Long) {
        // The tooltip appears when the remaining time is at most 120 seconds; the container is
        // shown in either case.
        if (seconds <= 2 * 60)
            activity.showTooltip(TooltipType.WARNING)
        activity.binding.containerTimer.visibility = View.VISIBLE
    }
}

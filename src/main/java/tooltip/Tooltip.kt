/*
 * Text bubbles anchored to a view. TooltipBuilder gathers settings into an immutable
 * TooltipConfig, and Tooltip turns one config into a PopupWindow posted on the anchor after the
 * delay. dismiss cancels a show still waiting and closes the popup.
 */
package tooltip

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

enum class TooltipPosition { TOP, BOTTOM }

/** A tooltip's settings; [id] tells tooltips apart. */
class TooltipConfig(
    val id: Int, val anchor: View?, val position: TooltipPosition, val delay: Long, val text: CharSequence?,
    val margin: Int, val duration: Long, val dismissable: Boolean
)

class TooltipBuilder(private val id: Int) {
    var anchor: View? = null
    var position = TooltipPosition.BOTTOM
    var delay = 0L
    var text: CharSequence? = null
    var margin = 0
    var duration = 0L
    var dismissable = true

    fun build() = TooltipConfig(id, anchor, position, delay, text, margin, duration, dismissable)
}

/** A text bubble next to its anchor, shown after the delay; a duration of 0 keeps it until tapped. */
class Tooltip(private val context: Context, private val config: TooltipConfig) {
    private var popup: PopupWindow? = null
    private var pendingShow: Runnable? = null
    /**
     * Stays false during the delay: the popup exists by then but is not yet showing.
     */
    val isShown get() = popup?.isShowing == true

    fun dismiss() { pendingShow?.let { config.anchor?.removeCallbacks(it) }; popup?.dismiss() }

    fun show() {
        // With no anchor, show does nothing and popup stays unset.
        val anchor = config.anchor ?: return
        val textView = TextView(context).apply { text = config.text; setPadding(24, 16, 24, 16) }
        val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.popup = popup
        popup.isOutsideTouchable = config.dismissable
        // Tapping the bubble always closes it, whatever dismissable is.
        textView.setOnClickListener { popup.dismiss() }
        val showRunnable = Runnable {
            // If the anchor has been detached by the time the delay ends, nothing is shown.
            if (!anchor.isAttachedToWindow) return@Runnable
            if (config.position == TooltipPosition.BOTTOM) popup.showAsDropDown(anchor, 0, config.margin)
            else {
                // The text is measured by hand because measuredHeight is 0 before the popup has
                // been laid out.
                textView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // showAsDropDown places the popup below the anchor, so this offset moves it up.
                // For an anchor 100 px tall, a bubble 60 px tall and a margin of 8, the offset is
                // -168, which leaves the bubble's bottom 8 px above the anchor's top.
                popup.showAsDropDown(anchor, 0, -anchor.height - textView.measuredHeight - config.margin)
            }
            // The auto-dismiss is scheduled only after the bubble is really shown, and a duration
            // of 0 schedules none.
            if (config.duration > 0) anchor.postDelayed({ popup.dismiss() }, config.duration)
        }
        // Kept so that dismiss can remove the runnable before it runs.
        pendingShow = showRunnable
        anchor.postDelayed(showRunnable, config.delay)
    }
}

/*
 * Forwards taps on a chat image to the view holder's callback, dropping taps that come within 500
 * ms of the last accepted one.
 */
package app.chat.left

import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class ImageClickListener(
    val lastClickHolder: Ref.LongRef,
    val controller: RightChatViewHolder,
    val imageView: ImageView,
    val progress: Int
) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Ignore repeated clicks within 500 ms
            if (currentTime - lastClickHolder.element >= 500) {
                // The scaled value is progress times 100; for example, a progress of 3 is sent as
                // 300.
                controller.callback.onImageClicked(imageView, 100 * progress)
                lastClickHolder.element = currentTime
            }
        }

}

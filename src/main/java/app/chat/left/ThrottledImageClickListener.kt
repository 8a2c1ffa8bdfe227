/*
 * Opens the deletable image through holder.callback.onImageClicked, ignoring taps that come within
 * 2000 ms of the last accepted one.
 */
package app.chat.left

import android.view.View
import app.databinding2.DeletablePostBinding
import kotlin.jvm.internal.Ref

class ThrottledImageClickListener(
        private val lastClickTime: Ref.LongRef,
        private val holder: RightDeletableImageViewHolder,
        private val binding: DeletablePostBinding,
        private val position: Int
) : View.OnClickListener {
    private val CLICK_THROTTLE_MILLIS = 2000

    override fun onClick(v: View) {
        // 먼저 클릭 시간 체크
        val now = System.currentTimeMillis()
        // With the stored time at 10000, a tap at 11500 is dropped (1500 < 2000) and one at 12000
        // goes through. The time is recorded only after the callback.
        if (now - lastClickTime.element < CLICK_THROTTLE_MILLIS) return

        // holder 클릭
        holder.callback.onImageClicked(binding.contentImage, position * 100)
        lastClickTime.element = now
    }
}

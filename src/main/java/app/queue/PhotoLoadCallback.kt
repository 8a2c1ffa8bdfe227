/*
 * Coil target that shows a loaded question image in the holder's zoomable photo view.
 * QuestionAdapter leaves the spinner visible for image questions, and this callback hides it
 * whether the load succeeds or fails. On failure it shows a short retry snackbar on the item.
 */
package app.queue

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target
import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.android.material.snackbar.Snackbar
import com.tortario.qandateacher.R

class PhotoLoadCallback(private val holder: QuestionAdapter.QuestionViewHolder) : Target {
    override fun onSuccess(result: Drawable) {
        holder.binding.progress.visibility = View.GONE
        // The scale view takes an ImageSource rather than a Drawable, so the result is turned into
        // a bitmap first.
        holder.binding.photoView.setImage(ImageSource.cachedBitmap(result.toBitmap()))
    }
    override fun onError(error: Drawable?) {
        holder.binding.progress.visibility = View.GONE
        Snackbar.make(
                holder.binding.root,
                R.string.error_retry,
                Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun onStart(placeholder: Drawable?) {}
}

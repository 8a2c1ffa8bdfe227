/*
 * Pager adapter that shows each queue question as one page. onCreateViewHolder inflates
 * item_queue_image and assembles its binding by hand, throwing if a required child view is absent.
 * onBindViewHolder shows either the zoomable photo with its spinner or the scrollable text,
 * depending on the question's subclass. Images load through the context's Coil image loader, with
 * ImageRequestListener logging errors and PhotoLoadCallback displaying the result, and taps on the
 * page's views call onClicked.
 */
package app.queue

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import coil.imageLoader
import coil.request.ImageRequest
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.BaseListAdapter
import app.binding2.ItemQueueImageBinding
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

class QuestionAdapter(context: Context, val onClicked: () -> Unit)
    : BaseListAdapter<Any, RecyclerView.ViewHolder>(context, null) {

    class QuestionViewHolder(val binding: ItemQueueImageBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_queue_image, parent, false)

        // Tracks the id being looked up so a missing view can be reported by name
        var missingId = R.id.photo_view
        // Each lookup runs only if the previous one succeeded and updates missingId first, so the
        // first absent view decides the error; for example, a missing progress bar reports
        // android:id/progress.
        val photoView = ViewBindings.findChildViewById<SubsamplingScaleImageView>(view, R.id.photo_view)
        if (photoView != null) {
            missingId = android.R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, android.R.id.progress)
            if (progress != null) {
                // The root must be a FrameLayout; any other root type throws ClassCastException
                // here instead of the missing-view error.
                val root = view as FrameLayout
                missingId = R.id.textQuestionContainer
                val textQuestionContainer =
                    ViewBindings.findChildViewById<NestedScrollView>(view, R.id.textQuestionContainer)
                if (textQuestionContainer != null) {
                    missingId = R.id.textQuestionText
                    val textQuestionText = ViewBindings.findChildViewById<TextView>(view, R.id.textQuestionText)
                    if (textQuestionText != null) {
                        val binding = ItemQueueImageBinding(
                            root,
                            photoView,
                            progress,
                            root,
                            textQuestionContainer,
                            textQuestionText
                        )

                        return QuestionViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(
        holderWidgetProvider: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Both casts assume the holder came from onCreateViewHolder and that items holds only
        // Question values; anything else throws ClassCastException.
        val holder = holderWidgetProvider as QuestionViewHolder
        val question = items[position] as Question

        holder.binding.run {
            // Listeners are set on every bind, and each call replaces the view's previous
            // listener, so rebinding a recycled holder does not stack handlers.
            infoButton.setOnClickListener { onClicked() }
            photoView.setOnClickListener { onClicked() }
            textQuestionText.setOnClickListener { onClicked() }
            textQuestionContainer.setOnClickListener { onClicked() }

            val isImageQuestion = (question is Question.ImageQuestion)

            // Visibility is set both ways because holders are recycled: a page that showed an
            // image and is reused for text must hide the photo and spinner.
            photoView.visibility = if (isImageQuestion) View.VISIBLE else View.GONE
            progress.visibility = if (isImageQuestion) View.VISIBLE else View.GONE

            val isTextQuestion = (question is Question.TextQuestion)

            textQuestionContainer.visibility = if (isTextQuestion) View.VISIBLE else View.GONE

            // The spinner stays visible until PhotoLoadCallback hides it when the request
            // finishes.
            if (isImageQuestion) {
                val request = ImageRequest.Builder(holder.itemView.context)
                    // Paths starting with "file:" are loaded as they are
                    .data(question.question.let {
                        // A null path goes to Coil unchanged; any other path that doesn't start
                        // with file: goes through toImageUrl first.
                        if (it == null || it.startsWith("file:")) it else it.toImageUrl() })
                    .listener(ImageRequestListener())
                    .target(PhotoLoadCallback(holder))
                    .build()

                // The load runs asynchronously, and its outcome reaches the listener and the
                // target rather than this method.
                holder.itemView.context.imageLoader.enqueue(request)
            } else if (isTextQuestion) {
                textQuestionText.text = question.question
            }
        }
    }
}

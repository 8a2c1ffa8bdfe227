/*
 * Shows a list of Feedback in item_my_feedback rows. ListAdapter diffs each submitted list on a
 * background thread through Diff.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tortario.qandateacher.R
import feedback2.Feedback

/** The teacher's sent feedback, one row each: category, text and date. */
class MyFeedbackAdapter : ListAdapter<Feedback, MyFeedbackAdapter.FeedbackViewHolder>(Diff) {
    class FeedbackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the layout lacks one of these ids, so a mismatch fails when
         * the row is created, not when it is bound.
         */
        val category: TextView = view.requireViewById(R.id.txtv_category)
        val content: TextView = view.requireViewById(R.id.txtv_content)
        val date: TextView = view.requireViewById(R.id.txtv_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FeedbackViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_my_feedback, parent, false)
    )

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        val item = getItem(position)
        holder.category.text = item.category?.title.orEmpty()
        holder.content.text = item.content
        // Keeps only what precedes the first 'T', so an ISO-8601 timestamp shows its date part;
        // text without a 'T' shows whole.
        holder.date.text = item.createdAt.toString().substringBefore('T')
    }

    private object Diff : DiffUtil.ItemCallback<Feedback>() {
        /**
         * Rows match by id, so an edited feedback keeping its id is rebound in place rather than
         * removed and re-added.
         */
        override fun areItemsTheSame(old: Feedback, new: Feedback) = old.id == new.id
        override fun areContentsTheSame(old: Feedback, new: Feedback) = old == new
    }
}

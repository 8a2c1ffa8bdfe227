/*
 * Renders a rating row: the item's sortOrder is shown as stars and its summary as an optional
 * comment. An item flagged forceRight, or one with no rating, shows the auto-evaluated message
 * instead and has no stars.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RatingBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap

class RatingViewHolder(parent: RecyclerView) : BaseChatViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_rating, parent, false)
){
    private val binding: RatingBinding = RatingBinding.bind(itemView)

    override fun bind(
        position: Int,
        seedMap: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        nicknameType: Int
    ) {
        val comment: String? = provider.getItem(position).summary
        // sortOrder is read as the rating value, just as summary above is read as the rating
        // comment.
        val rating: Int? = provider.getItem(position).sortOrder

        // forceRight takes precedence: even with a rating of 5, the auto-evaluated text is shown
        // and the bar is hidden.
        if (provider.getItem(position).forceRight || rating == null) {
            binding.apply {
                ratingText.apply {
                    visibility = View.VISIBLE
                    text = itemView.context.getString(R.string.question_auto_evaluated)
                }
                ratingBar.visibility = View.GONE
            }
        } else {
            binding.apply {
                ratingBar.run {
                    visibility = View.VISIBLE
                    // rating is a local val, so it is smart-cast to non-null here; a sortOrder of
                    // 4 becomes 4.0f on the bar.
                    this.rating = rating.toFloat()
                }
                // A null comment and an empty comment both hide the text view.
                if (comment?.isNotEmpty() == true) {
                    ratingText.run {
                        text = comment
                        visibility = View.VISIBLE
                    }
                } else {
                    ratingText.visibility = View.GONE
                }
            }
        }
    }

    class Factory: ViewHolderFactory {
        override fun create(
            parent: RecyclerView,
            localStore: TeacherPrefs,
            callback: ChatAdapter.ChatCallback,
            provider: ChatUiModelProvider,
        ): RecyclerView.ViewHolder {
            return RatingViewHolder(parent)
        }
    }
}

/*
 * Binds a removable right-hand text row on the same layout as the image variant, hiding the image
 * card and showing the ui model's title. The image map and the nickname adjustment passed to bind
 * are not read. Tapping the delete button hands the whole ui model to callback.onItemClicked.
 */
package app.chat.left

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DeletablePostBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap

class RightDeletableTextViewHolder(
        parent: RecyclerView,
        val callback: ChatAdapter.ChatCallback,
) : NicknameViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_right_deletable, parent, false)
) {
    companion object {
        const val VIEW_TYPE = 0
    }

    private val binding: DeletablePostBinding = DeletablePostBinding.bind(itemView)

    override fun bind(
            position: Int,
            images: TreeMap<Int, ZoomableImage>?,
            uiModelProvider: ChatUiModelProvider,
            nicknameKeyAdjustment: Int
    ) {
        val uiModel = uiModelProvider.getItem(position)

        binding.containerCard.isVisible = false
        binding.contentText.isVisible = true

        // A null title leaves the text view empty.
        binding.contentText.text = uiModel.title

        // A new listener is set on each bind, so the button always reports the model of the row
        // currently bound.
        binding.deleteButton.setOnClickListener { callback.onItemClicked(uiModel) }
    }

    /**
     * Only parent and callback are passed on; prefs and uiModelProvider go unused.
     */
    class Factory : ViewHolderFactory {
        override fun create(
                parent: RecyclerView,
                prefs: TeacherPrefs,
                callback: ChatAdapter.ChatCallback,
                uiModelProvider: ChatUiModelProvider
        ): RecyclerView.ViewHolder {

            return RightDeletableTextViewHolder(parent, callback)
        }
    }
}

/*
 * Binds a removable right-hand image row whose image URL is read from the ui model's extra field.
 * Each bind shows the image card, hides the text view, stores the URL in the shared TreeMap under
 * position * 100 and loads it. It then wires a throttled click that reports that same key to the
 * callback. The delete button gets a RemoveItemClickListener carrying the map, the position, the
 * holder and the ui model.
 */
package app.chat.left

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import app.databinding2.DeletablePostBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap
import kotlin.jvm.internal.Ref

class RightDeletableImageViewHolder(
        parent: RecyclerView,
        val callback: ChatAdapter.ChatCallback,
) : NicknameViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_right_deletable, parent, false)
) {

    private val binding: DeletablePostBinding = DeletablePostBinding.bind(itemView)

    override fun bind(
            position: Int,
            images: TreeMap<Int, ZoomableImage>?,
            uiModelProvider: ChatUiModelProvider,
            nicknameKeyAdjustment: Int
    ) {
        val uiModel = uiModelProvider.getItem(position)

        // The layout is shared with the text variant, so both visibility flags are set explicitly
        // on every bind.
        binding.containerCard.isVisible = true
        binding.contentText.isVisible = false

        val imageUrl = uiModel.extra

        // Images are keyed by position * 100, so position 3 uses key 300. An entry that already
        // exists is replaced with this row's image.
        if (images != null) {
            images[position * 100] = ZoomableImage(imageUrl, null)
        }

        // The click listener set next reports position * 100, which matches the key just written
        // to the map. It gets a fresh Ref.LongRef on each bind, so its stored click time restarts
        // at 0.
        binding.contentImage.loadImage(imageUrl)

        // 이미지 클릭하면 FullScreen
        binding.contentImage.setOnClickListener(
                ThrottledImageClickListener(
                        lastClickTime = Ref.LongRef(),
                        holder = this,
                        binding = binding,
                        position = position
                )
        )

        binding.deleteButton.setOnClickListener(RemoveItemClickListener(images, position, this, uiModel))
    }

    /**
     * prefs and uiModelProvider are ignored here; the provider reaches the holder through bind
     * instead.
     */
    class Factory : ViewHolderFactory {
        override fun create(
                parent: RecyclerView,
                prefs: TeacherPrefs,
                callback: ChatAdapter.ChatCallback,
                uiModelProvider: ChatUiModelProvider
        ): RecyclerView.ViewHolder {
            return RightDeletableImageViewHolder(parent, callback)
        }
    }
}

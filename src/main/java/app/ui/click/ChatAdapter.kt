/*
 * Feeds a RecyclerView from a ChatUiModelProvider. The row count is the sum of the provider's day
 * headers, messages, notices, pending sources and trailing rows, and each position's view type
 * comes from the provider's row model. Each view type picks a holder factory from the injected
 * map, and each holder binds itself from the provider. When showBlocked is set and the prefs
 * report Korean or Japanese, text holders are then switched to a blocked-image card whose clicks
 * reach the callback.
 */
package app.ui.click

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.MessageImage
import app.chat.left.BaseChatViewHolder
import app.chat.left.TextViewHolder
import app.chat.left.ViewHolderFactory
import app.prefs.TeacherPrefs
import chat.message2.MessageSourceUser
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import image.loadImage
import java.util.TreeMap

class ChatAdapter(
    private val chatProvider: ChatUiModelProvider,
    private val callback: ChatCallback,
    private val localStore: TeacherPrefs,
    private val forceRightLimit: Int,
    private val holders: Map<Int, ViewHolderFactory>,
    private val showBlocked: Boolean,
    private val reportMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var messageMap: TreeMap<Int, ZoomableImage> = TreeMap()

    /**
     * There is one header row per day key plus one row per message, and the terms follow the same
     * position order that ChatUiModelProvider.getItem walks.
     */
    override fun getItemCount() = chatProvider.dateMap.size + chatProvider.tokens.size +
            chatProvider.notices.size + chatProvider.pendingSources.size +
            chatProvider.trailingItems.size

    override fun getItemViewType(position: Int) = chatProvider.getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseChatViewHolder).bind(position, messageMap, chatProvider, forceRightLimit)
        if (showBlocked) {
            if (localStore.isKorean || localStore.isJapanese) {
                if (holder is TextViewHolder) {
                    holder.itemView.apply {
                        findViewById<View>(R.id.container_image)!!.visibility = View.GONE
                        val containerBlockedImageView =
                            findViewById<View>(R.id.container_blocked_image)!!
                        containerBlockedImageView.visibility = View.VISIBLE
                        val msg =
                            chatProvider.getItem(position).message as MessageImage
                        val previewImageUrl = msg.previewImageUrl
                        findViewById<ImageView>(R.id.imgv_blocked)!!.loadImage(previewImageUrl)
                        findViewById<ImageView>(R.id.filter_icon)!!.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                if (reportMode)
                                    R.drawable.ic_report_20
                                else
                                    R.drawable.ic_balloon_check_20
                            )
                        )
                        findViewById<TextView>(R.id.filter_text)!!.setText(
                            if (reportMode) R.string.report else R.string.btn_complete
                        )
                        // Ignore repeated clicks within two seconds
                        var lastClickedTime: Long = 0
                        // lastClickedTime belongs to this bind call, so each rebind installs a new
                        // listener and starts a fresh window.
                        containerBlockedImageView.setOnClickListener {
                            val thisClickedTime = System.currentTimeMillis()
                            // A click 1500 ms after the last accepted one is dropped, and one at
                            // 2000 ms passes; only accepted clicks move the window.
                            if (thisClickedTime - lastClickedTime < 2000L) {
                                return@setOnClickListener
                            }
                            callback.onBlockedImageClicked()
                            lastClickedTime = thisClickedTime
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type with no registered factory throws here, so every type the row models can
        // carry needs an entry.
        val holderFactory = holders[viewType]!!
        return holderFactory.create(parent as RecyclerView, localStore, callback, chatProvider)
    }

    interface ChatCallback : CarouselAdapter.CarouselCallback {
        fun onUserClicked(user: MessageSourceUser)
        fun onItemClicked(chatItemModel: ChatItemModel)
        fun onBlockedImageClicked()
        suspend fun loadText(postId: String): String
    }

    /**
     * Gives the rank of the image stored under this key among all images in ascending key order,
     * or 0 when the key is absent. With keys 3, 7 and 12, key 7 gives 1 and key 5 gives 0.
     * Matching uses equals, so an equal image under a lower key wins.
     */
    fun indexOfItem(position: Int): Int {
        var index = 0
        if (messageMap.containsKey(position)) {
            index = ArrayList(messageMap.values).indexOf(messageMap[position])
        }
        return index
    }
}

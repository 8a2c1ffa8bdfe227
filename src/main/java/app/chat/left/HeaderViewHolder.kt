/*
 * Binds a chat header row: when the item's message at the bound position is a MessageTemplate,
 * headerText shows the text of its header template. The nested Factory builds the holder from the
 * parent RecyclerView alone and ignores the prefs, callback and provider it receives.
 */
package app.chat.left

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.chat.MessageTemplate
import chat.template2.ChatTemplateHeader
import app.databinding2.HeaderBinding
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap

class HeaderViewHolder(parent: RecyclerView) : BaseChatViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_header, parent, false)) {
    private val binding: HeaderBinding = HeaderBinding.bind(itemView)

    override fun bind(
        position: Int,
        seedMap: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        nicknameType: Int
    ){
        provider.getItem(position).message.let { message ->
            if (message is MessageTemplate) {
                // Hard cast: a MessageTemplate that reaches this holder must carry a
                // ChatTemplateHeader, or a ClassCastException is thrown during bind.
                val chatTemplate : ChatTemplateHeader = (message.template as ChatTemplateHeader)

                binding.headerText.apply {
                    text = chatTemplate.text
                }
            }
        }
    }

    class Factory : ViewHolderFactory {
        override fun create(
            parent: RecyclerView,
            localStore: TeacherPrefs,
            callback: ChatAdapter.ChatCallback,
            provider: ChatUiModelProvider,
        ): RecyclerView.ViewHolder {
            return HeaderViewHolder(parent)
        }
    }
}

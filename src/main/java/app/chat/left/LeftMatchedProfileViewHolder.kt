/*
 * Renders an incoming card about a matched teacher: the sender profile, optional HTML text, a
 * result label, an image and a vertical list of action buttons. bind handles the sender profile
 * first, in the same way as the other left-side holders. It fills the card only if the template is
 * a ChatTemplateTeacherSolveInfo; any other template returns after the profile step. Button taps
 * go through a fresh ButtonTemplateAdapter, which is given the callback, the message id and the
 * prefs.
 */
package app.chat.left

import android.view.LayoutInflater
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindingadapters.ImageBindingAdapters
import app.chat.MessageTemplate
import chat.template2.ChatTemplateTeacherSolveInfo
import app.databinding2.MatchedProfileBinding
import app.prefs.TeacherPrefs
import app.ui.click.ButtonTemplateAdapter
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import java.util.TreeMap

class LeftMatchedProfileViewHolder(
    parent: RecyclerView,
    private val localStore: TeacherPrefs,
    private val callback: ChatAdapter.ChatCallback,
    private val provider: ChatUiModelProvider,
) : BaseUserMessageViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_chat_left_matched_profile, parent, false)
) {
    private val binding: MatchedProfileBinding = MatchedProfileBinding.bind(itemView)

    override fun bind(
        position: Int,
        seedMap: TreeMap<Int, ZoomableImage>?,
        provider: ChatUiModelProvider,
        nicknameType: Int
    ) {
        val hiddenIds = provider.hiddenIds
        provider.getItem(position).message.let { message ->
            if (message is MessageTemplate){
                // Here contentText, not nicknameText, is passed to bindMessage as the name view;
                // nicknameText is used further down for the HTML body.
                if (this.provider.shouldShowProfile(message)) {
                    binding.apply {
                        contentText.visibility = View.VISIBLE
                        profileImage.visibility = View.VISIBLE
                        bindMessage(
                            callback, hiddenIds, message.sender,
                            contentText,
                            profileImage,
                            activeIcon,
                            roleIcon
                        )
                    }
                } else {
                    binding.apply {
                        contentText.visibility = View.GONE
                        profileImage.visibility = View.INVISIBLE
                        activeIcon.visibility = View.GONE
                        roleIcon.visibility = View.GONE
                    }
                }
                // This runs after bindMessage, so the active indicator stays hidden on this card
                // whichever profile branch ran.
                binding.activeIcon.visibility = View.GONE

                // as? gives null for any other template type, and the return then ends bind with
                // only the profile views updated.
                val template = message.template as? ChatTemplateTeacherSolveInfo ?: return
                var resultType: String? = null

                if (!template.htmlText.isNullOrEmpty()) {
                    binding.nicknameText.run {
                        visibility = View.VISIBLE
                        // FROM_HTML_MODE_LEGACY parses the markup into a Spanned, so tags in
                        // htmlText show as formatting rather than as literal text.
                        text = template.htmlText?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
                    }
                } else {
                    binding.nicknameText.visibility = View.GONE
                }

                binding.titleText.visibility = View.GONE
                // Maps the state code to a label: "passed" and "rejected" both give "PASS", and
                // "give_up" gives "GIVE_UP". A null code or any other code leaves resultType null.
                template.stateCode?.let {
                    when (it) {
                        "passed", "rejected" -> resultType = "PASS"
                        "give_up" -> resultType = "GIVE_UP"
                    }
                }

                // With resultType "PASS", for example, titleText shows PASS; a null resultType
                // keeps it hidden.
                resultType?.let {
                    binding.titleText.run {
                        visibility = View.VISIBLE
                        text = it
                    }
                } ?: run{
                    binding.titleText.visibility = View.GONE
                }

                // An empty imageUrl skips loading and sets the placeholder drawable, which also
                // replaces any image left from a recycled binding.
                template.imageUrl.takeIf { it != "" }?.let {
                    ImageBindingAdapters.loadImage(binding.matchedProfileImage, template.imageUrl)
                } ?: run {
                    binding.matchedProfileImage.setImageResource(R.drawable.qds_ic_placeholder_insets)
                }

                // The adapter is built anew on every bind, so the buttons reflect this message's
                // actions and messageId.
                val adapter: ButtonTemplateAdapter =
                    ButtonTemplateAdapter(
                        itemView.context,
                        template.actions,
                        callback,
                        message.messageId,
                        localStore
                    )

                binding.buttonList.apply {
                    layoutManager =
                        LinearLayoutManager(
                            itemView.context,
                            RecyclerView.VERTICAL,
                            false
                        )
                    this.adapter = adapter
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
            return LeftMatchedProfileViewHolder(parent, localStore, callback, provider)
        }
    }
}

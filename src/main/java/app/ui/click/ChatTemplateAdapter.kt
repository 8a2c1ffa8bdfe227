/*
 * Renders one teacher card per column of a teacher-info carousel template. onCreateViewHolder
 * inflates the same layout for every view type, TemplateViewHolder looks up its views once, and
 * onBindViewHolder fills them from the column. A click sends the column's postback through the
 * chat callback, together with the replyToken this adapter was built with.
 */
package app.ui.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import chat.template2.ChatTeacherInfoCarouselColumn
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.BaseListAdapter
import image.loadImage
import util.toJsonValue

class ChatTemplateAdapter(
    context: Context,
    dataSet: List<ChatTeacherInfoCarouselColumn>,
    val replyToken: String,
    val callback: ChatAdapter.ChatCallback
) : BaseListAdapter<ChatTeacherInfoCarouselColumn, RecyclerView.ViewHolder>(context, dataSet) {

    private val inflater = lazy { LayoutInflater.from(context) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TemplateViewHolder
        val action = items[position]
        // A new listener is set on each bind, so a recycled holder always posts back the column it
        // now shows. The params are serialized to JSON first.
        viewHolder.itemView.setOnClickListener {
            callback.onPostbackClicked(action.onClickAction.messageCode, replyToken, action.onClickAction.params.toJsonValue())
        }
        viewHolder.answeredText.text = String.format(
            context.getString(R.string.total_answered_format), action.teacher.answerCount)
        viewHolder.profileImage.loadImage(action.teacher.profileImageUrl, circleCrop = true)
        viewHolder.nicknameText.text = action.teacher.nickname
        // htmlText is rendered as HTML in legacy mode, so its markup shows as styling instead of
        // raw tags.
        viewHolder.schoolText.text = HtmlCompat.fromHtml(action.htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = inflater.value
        return TemplateViewHolder(inflater.inflate(
            R.layout.item_chat_template_user, parent, false
        ))
    }

    class TemplateViewHolder constructor(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * These lookups run once per holder and throw if the layout lacks one of the ids.
         */
        val profileImage: ImageView = itemView.findViewById(R.id.imgv_profile)!!
        val schoolText: TextView = itemView.findViewById(R.id.txtv_school)!!
        val nicknameText: TextView = itemView.findViewById(R.id.txtv_nickname)!!
        val answeredText: TextView = itemView.findViewById(R.id.txtv_answered)!!
    }
}

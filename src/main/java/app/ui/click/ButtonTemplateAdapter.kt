/*
 * Shows the actions of a chat template as a list of text buttons, dropping hidden ones when the
 * adapter is built. Each button click is throttled, then sent to a Callback based on the action
 * type: a parsed URI, a plain postback, or a message that carries the confirmation text. The
 * dialog in the click handler and the tooltip in onBindViewHolder both check and set the same
 * "select_ocr_logs" key in TeacherPrefs before they show.
 */
package app.ui.click

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BasicDialog
import app.prefs.TeacherPrefs
import chat.template2.ChatAction
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.BaseListAdapter
import tooltip.Tooltip
import tooltip.TooltipBuilder
import tooltip.TooltipPosition
import util.toJsonValue

/**
 * The callback parameter is typed as CarouselCallback so carousel code can pass its own callback
 * straight in, but only the Callback methods are used here.
 */
class ButtonTemplateAdapter(
    context: Context,
    list: List<ChatAction>?,
    callback: CarouselAdapter.CarouselCallback,
    private val replyToken: String,
    private val localStore: TeacherPrefs,
) : BaseListAdapter<ChatAction, ButtonTemplateAdapter.ButtonViewHolder>(context, null) {

    /**
     * Receives resolved button clicks. The adapter's replyToken is passed through unchanged with
     * each postback or message.
     */
    interface Callback {

        fun onUriClicked(uri: Uri)

        fun onPostbackClicked(messageCode: String?, replyToken: String, params: kotlinx.serialization.json.JsonObject?)

        fun onMessageClicked(text: String, postbackMessageCode: String?, params: kotlinx.serialization.json.JsonObject?, replyToken: String)
    }

    /**
     * Narrowed to Callback, so only the three button methods can be reached from this adapter.
     */
    private val callback: Callback = callback

    private val layoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * The base adapter gets a null list, so items are filled here. For example, three actions with
     * one hidden end up at positions 0 and 1.
     */
    init {
        list?.filter { !it.isHidden }?.forEach {
            val insertPosition = itemCount
            items.add(it)
            notifyItemInserted(insertPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder =
        ButtonViewHolder(layoutInflater.inflate(R.layout.item_chat_template_button, parent, false))

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val item = items[position]
        val buttonView = holder.buttonView

        buttonView.text = item.label

        // Local to each bind, so a rebound button starts at 0 and its first click always passes
        // the 1500 ms check.
        var clickThrottle = 0L
        buttonView.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks that come within 1.5 s of the last handled one
            if (currentTime - clickThrottle >= 1500) {
                // The first click on this answer code shows an explanation instead of sending the
                // click. The flag is set before the dialog opens, so performClick on OK runs the
                // listener again without reaching this branch.
                if (item.messageCode == "answer\$select_ocr_log" && !localStore.isSet("select_ocr_logs")) {
                    localStore.setFlag("select_ocr_logs")

                    val dialog = BasicDialog(buttonView.context, null)
                    dialog.setTitleText(dialog.context.getString(R.string.teacher_ocr_tooltip_title))
                    dialog.setContentText(dialog.context.getString(R.string.teacher_ocr_tooltip_message))
                    dialog.setPositiveButton(dialog.context.getString(R.string.btn_ok)) {
                        dialog.dismiss()
                        buttonView.performClick()
                    }
                    dialog.setNegativeButton(null, null)
                    dialog.show()
                } else {
                    // There is no else branch: types other than "postback" and "uri" do nothing,
                    // but they still count toward the throttle.
                    when {
                        item.type == "postback" -> {
                            val confirmMessage = item.confirmMessage
                            // A non-empty confirm message is sent as message text along with the
                            // code and params. A null or empty one falls through to a bare
                            // postback.
                            if (confirmMessage != null && confirmMessage.isNotEmpty()) {
                                callback.onMessageClicked(
                                    confirmMessage,
                                    item.messageCode,
                                    item.params.toJsonValue(),
                                    replyToken
                                )
                            } else {
                                callback.onPostbackClicked(
                                    item.messageCode,
                                    replyToken,
                                    item.params.toJsonValue()
                                )
                            }
                        }

                        item.type == "uri" -> {
                            callback.onUriClicked(Uri.parse(item.uri))
                        }
                    }
                }

                // Updated after the dialog branch too, so a dialog click also starts a new 1.5 s
                // window.
                clickThrottle = currentTime
            }
        }

        // Only the first button with the question code gets the tooltip, and only while the shared
        // key is unset.
        if (position == 0 && item.messageCode == "question\$select_ocr_log" && !localStore.isSet("select_ocr_logs")) {
            localStore.setFlag("select_ocr_logs")

            Tooltip(
                context,
                TooltipBuilder(1125).apply {
                    anchor = holder.buttonView
                    this.position = TooltipPosition.BOTTOM
                    delay = 1000L
                    text = context.getString(R.string.tooltip_select_ocr_log)
                    margin = 30
                    duration = 0L
                    dismissable = false
                }.build()
            ).show()
        }
    }

    class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout must contain R.id.button, or the !! throws when the holder is created.
         */
        val buttonView: TextView = view.findViewById(R.id.button)!!
    }
}

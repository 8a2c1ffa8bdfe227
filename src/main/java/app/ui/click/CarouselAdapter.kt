/*
 * Renders carousel columns, each with text, a thumbnail, an optional caption and a nested vertical
 * list of buttons. The buttons come from a new ButtonTemplateAdapter that shares this adapter's
 * callback, replyToken and TeacherPrefs. Image taps go to HolderClickListener and long presses on
 * the text go to ChatItemLongClickListener.
 */
package app.ui.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.TeacherPrefs
import chat.template2.CarouselColumn
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.BaseListAdapter
import com.tortario.qandateacher.baseapp.base.view.DividerItemDecoration
import image.loadImage

class CarouselAdapter(
    context: Context,
    private val localStore: TeacherPrefs,
    val columns: Int,
    callback: CarouselCallback,
    private val replyToken: String
) : BaseListAdapter<CarouselColumn, CarouselAdapter.CarouselViewHolder>(context, null) {

    /**
     * Stored as CarouselCallback; the callback passed in must also satisfy
     * the carousel and button callbacks.
     */
    val callback: CarouselCallback = callback

    private val layoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Extends the button Callback so a single object handles both column clicks and nested button
     * clicks.
     */
    interface CarouselCallback : ButtonTemplateAdapter.Callback {

        fun onImageClicked(view: ImageView, position: Int)

        fun onTextClicked(view: TextView, text: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(
            layoutInflater.inflate(
                R.layout.item_chat_template_carousel,
                parent,
                false
            )
        )
    }

    /**
     * Each view lookup uses !!, so the inflated layout must define all five ids.
     */
    class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentText: TextView = view.findViewById(R.id.txtv_content)!!
        val imageView: ImageView = view.findViewById(R.id.imgv_content)!!
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)!!
        val imageContainer: CardView = view.findViewById(R.id.container_image)!!
        val labelText: TextView = view.findViewById(R.id.txtv_label)!!
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val item = items[position]

        // Visibility is set on every bind because recycled holders may keep an earlier state.
        holder.contentText.apply {
            visibility = View.VISIBLE
            text = item.text
            setOnLongClickListener(ChatItemLongClickListener(this@CarouselAdapter, this, item))
        }

        holder.imageContainer.visibility = View.VISIBLE
        holder.imageView.loadImage(item.thumbnailImageUrl)

        // A null or empty caption hides the label, so an empty caption leaves no blank space.
        if (item.caption != null && item.caption!!.isNotEmpty()) {
            holder.labelText.apply {
                visibility = View.VISIBLE
                text = item.caption
            }
        } else {
            holder.labelText.visibility = View.GONE
        }

        // The bind-time position is captured, so it can be stale if items move without a rebind.
        holder.imageView.setOnClickListener(HolderClickListener(this, holder, position))

        // A new nested adapter is created on every bind and replaces whatever a recycled holder
        // showed before.
        val adapter = ButtonTemplateAdapter(context, item.actions, callback, replyToken, localStore)

        holder.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Without this check, each rebind of a recycled holder would add another divider.
            if (itemDecorationCount == 0) {
                addItemDecoration(DividerItemDecoration(context))
            }
        }
    }
}

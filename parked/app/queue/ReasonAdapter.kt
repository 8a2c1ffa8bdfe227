package app.queue

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortario.qandateacher.baseapp.base.view.BaseListAdapter
import app.binding2.CheckBaseBinding

/**
 * Lists report reasons as check rows; a tap sends the row's position and text to onReasonSelected.
 */
class ReasonAdapter(var onReasonSelected: (Int, String) -> Unit) :
        BaseListAdapter<Any>(null) {

    inner class ReasonViewHolder(
            val binding: CheckBaseBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = CheckBaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return ReasonViewHolder(binding)
    }

    override fun onBindViewHolder(
            holderWidgetProvider: RecyclerView.ViewHolder,
            position: Int
    ) {
        val holder = holderWidgetProvider as ReasonViewHolder
        val reason = items[position] as Reason

        holder.binding.run {
            // Check state comes from the Reason item, not from taps.
            checkBox.isChecked = reason.isChecked
            labelText.text = reason.reason
            // The position is captured at bind time, so it is the index from the row's last bind.
            container.setOnClickListener { onReasonSelected(position, reason.reason) }
        }
    }
}

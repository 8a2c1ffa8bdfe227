/*
 * List adapter for report reasons. Each row shows a checkbox that mirrors Reason.isChecked,
 * together with the reason text. Tapping the row container reports its position and text through
 * onReasonSelected.
 */
package app.queue

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortario.qandateacher.baseapp.base.view.BaseListAdapter
import app.binding2.CheckBaseBinding
import app.binding2.QueueReportBindingImpl
import com.tortario.qandateacher.R

class ReasonAdapter(var onReasonSelected: (Int, String) -> Unit) :
        BaseListAdapter<Any, RecyclerView.ViewHolder>(null) {

    inner class ReasonViewHolder(
            val binding: CheckBaseBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Rows inflate item_queue_report wrapped in QueueReportBindingImpl, which the holder
         * stores as CheckBaseBinding.
         */
        val binding = QueueReportBindingImpl(null,
                LayoutInflater.from(parent.context).inflate(R.layout.item_queue_report, parent, false))

        return ReasonViewHolder(binding)
    }

    override fun onBindViewHolder(
            holderWidgetProvider: RecyclerView.ViewHolder,
            position: Int
    ) {
        val holder = holderWidgetProvider as ReasonViewHolder
        // The cast assumes items holds only Reason values; anything else throws
        // ClassCastException.
        val reason = items[position] as Reason

        holder.binding.run {
            checkBox.isChecked = reason.isChecked
            labelText.text = reason.reason
            // position is captured at bind time, so a row that moves without being rebound reports
            // its old index.
            container.setOnClickListener { onReasonSelected(position, reason.reason) }
        }
    }
}

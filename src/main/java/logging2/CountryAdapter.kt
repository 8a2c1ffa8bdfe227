/*
 * Binds a list of CountryPhoneInfo to item_country rows. onCreateViewHolder inflates a row, and
 * its ViewHolder finds the flag, name and number views once. onBindViewHolder fills those views
 * from the item at the given index and sets a click listener that passes that item to the
 * callback. The item count is the list's size.
 */
package logging2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.signup.model.CountryPhoneInfo
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.CountryBottomSheet

/**
 * Rows of the country picker (flag, name, dialing prefix); a tap reports the row's country.
 */
class CountryAdapter(
    private val callback: CountryBottomSheet.OnCountrySelectedListener,
    private val items: List<CountryPhoneInfo>,
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a row layout missing any of these ids throw when the holder is created,
         * rather than when a row is bound.
         */
        val flag: ImageView = view.findViewById(R.id.country_flag)!!
        val name: TextView = view.findViewById(R.id.country_name)!!
        val number: TextView = view.findViewById(R.id.country_number)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = items[position]
        holder.flag.setImageResource(info.img)
        holder.name.text = info.country
        holder.number.text = info.numInfo
        // The listener is replaced on every bind, so a recycled row reports the country it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener { callback.onCountrySelected(info) }
    }

    override fun getItemCount() = items.size
}

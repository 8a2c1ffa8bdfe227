/*
 * Dialog fragment showing a single-choice list of recent years and reporting the tapped one, as
 * text, through a callback.
 */
package picker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/** Picks an admission year, from this year back; the choice goes to onYearSelected. */
class YearPickerDialog : DialogFragment() {
    /**
     * When this is null, a tap closes the dialog and reports nothing.
     */
    var onYearSelected: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // Item 0 is the current year, and each later item is one year earlier: for year Y the list
        // runs Y, Y-1, … Y-14.
        val years = Array(15) { (thisYear - it).toString() }
        return AlertDialog.Builder(requireContext())
            .setItems(years) { _, which -> onYearSelected?.invoke(years[which]) }
            .create()
    }
}

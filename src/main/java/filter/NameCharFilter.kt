package filter

import android.text.InputFilter
import android.text.Spanned

/** Keeps only letters and spaces in a name field. */
class NameCharFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isLetter() || it == ' ' }
        return if (kept.length == end - start) null else kept
    }
}

/*
 * Tracks checked box indices in the list passed in: onChecked appends an index, onUnchecked
 * removes it, and onBound flips a box to checked or unchecked by whether its border layout is
 * selected.
 */
package app.setting

import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout

/**
 * Keeps [selectedQuestionKeywordIds] in sync with the checked boxes; a bound box toggles its state.
 */
internal class CheckBoxSelectionListener(
    private val selectedQuestionKeywordIds: ArrayList<Int>
): CheckBoxLayout.CheckBoxListener {

    override fun onBound(layout: CheckBoxLayout?) {
        val checkbox = layout!!.borderLayout
        if (!checkbox.isSelected) {
            layout.check()
        } else {
            layout.uncheck()
        }
    }

    override fun isChecked(currentIndex: Int?): Boolean {
        return false
    }

    override fun onChecked(currentIndex: Int?) {
        // A null index counts as 0.
        selectedQuestionKeywordIds.add(currentIndex ?: 0)
    }

    override fun onUnchecked(currentIndex: Int?) {
        selectedQuestionKeywordIds.remove(currentIndex ?: 0)
    }

}

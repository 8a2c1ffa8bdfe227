/*
 * Fetches the feedback categories and shows them in a selection dialog. Picking one stores its id
 * on the fragment, puts its title on the category row, checks that row and closes the dialog. A
 * fetch failure is only logged, and no dialog appears.
 */
package app.feedback

import android.content.ContextWrapper
import app.dialog.SelectOptionDialog
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem
import com.tortario.qandateacher.baseapp.base.view.CheckBoxLayout
import logging.Logs

internal class ShowFeedbackCategoryCoroutine(
    private val fragment: FeedbackFragment,
) {

    suspend operator fun invoke() {
        runCatching {
            fragment.feedbackRepository.getFeedbackCategoryList()
        }.onSuccess { list ->
            val items = ArrayList(list.mapIndexed { index, item ->
                CheckBoxItem(index, item.title, null)
            })
            val dialog = SelectOptionDialog(
                fragment.context as ContextWrapper?,
                items,
            ).apply {
                checkBoxCallback = object : CheckBoxLayout.CheckBoxListener {
                    override fun onChecked(data: Int?) {
                        if (data == null) return
                        fragment.selectedCategoryId = list[data].id
                        fragment.viewBinding.layoutFeedbackCategory.apply {
                            setTitleText(list[data].title)
                            check()
                        }
                        dismiss()
                    }

                    override fun onBound(layout: CheckBoxLayout) {
                        layout.check()
                    }

                    override fun onUnchecked(data: Int?) {}

                    override fun isChecked(data: Int?): Boolean = false
                }
                // The title is the same string the form resets its category row to after a
                // successful submission.
                setTitleText(fragment.getString(R.string.report_category_error))
                setPositiveButton(fragment.getString(R.string.btn_close)) {
                    dismiss()
                }
            }
            dialog.show()
        }.onFailure { Logs.logThrowable(it) }
    }
}

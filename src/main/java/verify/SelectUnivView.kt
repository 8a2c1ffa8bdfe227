/*
 * Screen callbacks that the presenter drives: showing lists with a loading indicator, clearing the
 * university or college choice, and reporting the three picked levels.
 */
package verify

import app.verify.model.CollegeItem
import app.verify.model.Item
import app.verify.model.MajorItem
import app.verify.model.UniversityItem

interface SelectUnivView {
    fun updateSelection(university: UniversityItem?, college: CollegeItem?, major: MajorItem?)
    fun resetCollegeSelection()
    fun resetUnivSelection()
    fun showError()
    fun showLoading()
    fun hideLoading()
    fun showList(items: List<Item>)
}

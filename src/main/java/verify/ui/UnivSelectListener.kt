/*
 * Handles picks in the university/college list. A university pick shows its name, stores it on the
 * presenter as selectedCollege and requests the college list. A college pick stores it as
 * selectedUnit and requests the major list. Both then clear the search box for the next level.
 */
package verify.ui

import androidx.lifecycle.lifecycleScope
import app.verify.model.CollegeItem
import app.verify.model.UniversityItem
import com.tortario.qandateacher.verify.presentation.SelectUnivActivity
import kotlinx.coroutines.launch

class UnivSelectListener(private val activity: SelectUnivActivity) : SelectUnivActivity.SelectionListener {
    override fun onCollegeSelected(college: CollegeItem) {
        // The work runs in the activity's lifecycleScope, so it is cancelled once the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            activity.showSelectedCollege(college.college)
            activity.presenter.selectedUnit = college
            activity.presenter.requestMajorList()
            with(activity) {
                viewBinding.searchView.setText("")
            }
        }
    }

    override fun onUnivSelected(univ: UniversityItem) {
        activity.lifecycleScope.launch {
            activity.showSelectedUniv(univ.university)
            activity.presenter.selectedCollege = univ
            activity.presenter.requestCollegeList()
            with(activity) {
                viewBinding.searchView.setText("")
            }
        }
    }
}

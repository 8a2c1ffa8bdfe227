/*
 * Drives a three-level list that goes from universities to colleges to majors. Each request method
 * empties the view's list, shows loading, fetches from SchoolListApi, then shows and caches the
 * result in items and hides loading. selectedCollege holds the chosen UniversityItem and
 * selectedUnit holds the chosen CollegeItem. Back navigation picks the level to return to from the
 * type of the first item on screen.
 */
package verify

import app.school.SchoolListApi
import app.verify.model.CollegeItem
import app.verify.model.Item
import app.verify.model.MajorItem
import app.verify.model.UniversityItem
import baseapp.presentation.Presenter
import javax.inject.Inject
import logging.Logs.logThrowable

class SelectUnivPresenter @Inject constructor(
    private val repository: SchoolListApi
) : Presenter<VerifyView> {
    var view: SelectUnivView? = null
    var selectedUnit: CollegeItem? = null
    var selectedCollege: UniversityItem? = null
    var pendingSelection: MajorItem? = null
    var items: List<Item>? = null

    // Back navigation handling

    suspend fun onBackPressed(items: List<Item>): Boolean {
        if (items.isEmpty()) return false

        // The type of the first item shows which level is on screen; true means this method
        // handled the back press.
        return when (items[0]) {
            is UniversityItem -> false // Already at top level
            is CollegeItem -> {
                backToUniv()
                true
            }
            is MajorItem -> {
                // A university without colleges went straight to majors, so going back returns to
                // the university list.
                if (selectedCollege?.hasCollege == false) {
                    backToUniv()
                } else {
                    backToCollege()
                }
                true
            }
            else -> false
        }
    }

    suspend fun requestCollegeList() {
        val selectedUniv = selectedCollege

        view?.showList(listOf())

        // If no university is picked, or the picked one has no colleges, the college level is
        // skipped and majors are requested at once.
        if (selectedUniv == null || !selectedUniv.hasCollege) {
            selectedUnit = null
            requestMajorList()
            return
        }

        view?.showLoading()

        // On failure the error is only logged: the list stays empty, items keeps its old value,
        // and hideLoading still runs.
        runCatching { repository.getCollegeList(selectedUniv.university) }.apply {
            getOrNull()?.let {
                view?.showList(it)
                items = it
            }
            exceptionOrNull()?.let {
                logThrowable(it)
            }
        }

        view?.hideLoading()
    }

    suspend fun requestMajorList() {
         view?.showList(listOf())

        // Majors are listed under the picked college if there is one, or else under the
        // university's collegeId; both can be null.
        val parent = selectedUnit?.id ?: selectedCollege?.collegeId

        view?.showLoading()

        runCatching { repository.getMajorList(parent) }.apply {
            getOrNull()?.let {
                view?.showList(it)
                items = it
            }
            exceptionOrNull()?.let {
                logThrowable(it)
            }
        }

        view?.hideLoading()
    }

    /**
     * Marks the major and hands the three picked levels back to the screen.
     */
    suspend fun onMajorSelected(major: MajorItem) {
        pendingSelection = major
        view?.updateSelection(selectedCollege, selectedUnit, major)
    }

    suspend fun backToUniv() {
        view?.resetUnivSelection()
        requestUnivList()
        selectedUnit = null
    }

    suspend fun backToCollege() {
        view?.resetCollegeSelection()
        requestCollegeList()
        pendingSelection = null
    }

    suspend fun requestUnivList() {
         view?.showList(listOf())

        view?.showLoading()

        runCatching { repository.getUnivList() }.apply {
            getOrNull()?.let {
                view?.showList(it)
                items = it
            }
            exceptionOrNull()?.let {
                logThrowable(it)
            }
        }

        view?.hideLoading()
    }

    override fun detachView() {
        throw NullPointerException()
    }
}

/*
 * Holds the first verification form: text inputs as LiveData, and the chosen items and ids in
 * plain fields. formValidity recombines them through isInputValid on each text change, while
 * setSchool and setRegion push a result themselves. loadInitialData seeds everything from the user
 * profile.
 */
package com.tortario.qandateacher.verify.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model2.UserRepository
import app.verify.model.CollegeItem
import app.verify.model.MajorItem
import app.verify.model.UniversityItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VerifyStep1ViewModel @Inject constructor(private val meRepository: UserRepository) : ViewModel() {

    var schoolInfo: UniversityItem? = null
    var regionInfo: CollegeItem? = null

    data class Step1InitData(val lastName: String, val firstName: String)

    var initRepository: MajorItem? = null

    val initData = MutableLiveData<Step1InitData>()

    val lastName = MutableLiveData<String?>()
    val firstName = MutableLiveData<String?>()

    val schoolName = MutableLiveData<String>()
    val regionName = MutableLiveData<String>()
    val gradeInput = MutableLiveData<String>()
    val subjectInput = MutableLiveData<String?>()

    var regionId: Int = -1
    var selectedIndex: Int = -1

    val validityState = MutableLiveData<Boolean>()

    /**
     * -1 marks regionId and selectedIndex as unset; regionName itself is not checked.
     */
    fun isInputValid() = lastName.value.isNullOrBlank().not()
            && firstName.value.isNullOrBlank().not()
            && schoolName.value.isNullOrBlank().not()
            && gradeInput.value.isNullOrBlank().not()
            && subjectInput.value.isNullOrBlank().not()
            && regionId != -1
            && selectedIndex != -1

    /**
     * Sources fire only while this is observed. regionId and selectedIndex have no source, so the
     * setters assign value directly.
     */
    val formValidity: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(lastName) {
            value = isInputValid()
        }
        addSource(firstName) {
            value = isInputValid()
        }
        addSource(schoolName) {
            value = isInputValid()
        }
        addSource(gradeInput) {
            value = isInputValid()
        }
        addSource(subjectInput) {
            value = isInputValid()
        }

        value = isInputValid()
    }



    /**
     * A null region only blanks regionName; regionId, regionInfo and formValidity keep their
     * previous values.
     */
    fun setRegion(region: CollegeItem?) {
        region?.let {
            regionName.value = region.college
            regionId = region.id
            regionInfo = region
            formValidity.value = isInputValid()
        }?: kotlin.run {
            regionName.value = ""
        }
    }

    fun setSchool(school: UniversityItem) {
        schoolName.value = school.university
        // A missing collegeId gives 0, which isInputValid treats as set.
        regionId = school.collegeId ?: 0
        schoolInfo = school
        formValidity.value = isInputValid()
    }

    /**
     * Fills the form from the draft kept for the current locale.
     */
    fun loadInitialData() {
        val draft = meRepository.getUserProfile()
        initData.value = Step1InitData(draft.lastName, draft.firstName)
        draft.selectedUniversityItem?.let { setSchool(it) }
        // Runs after setSchool, so the draft college replaces the school's id: collegeId 3 then
        // college id 5 leaves regionId 5.
        draft.selectedCollegeItem?.let { setRegion(it) }
        draft.selectedMajorItem?.let {
            gradeInput.value = it.major
            selectedIndex = it.id
            initRepository = it
        }
        // Set after selectedIndex, so while formValidity is observed its recompute sees the draft
        // major id, unlike the earlier one from gradeInput.
        subjectInput.value = draft.year
    }
}

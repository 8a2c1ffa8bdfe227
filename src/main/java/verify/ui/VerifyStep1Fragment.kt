/*
 * Runs the first verification step: names, university, college, major and year, all held in
 * VerifyStep1ViewModel. Text watchers push field edits into the view model, and LiveData observers
 * bind view-model values back into the views and the button state. The university and college
 * fields open SelectUnivActivity for a result. onActivityResult applies the returned items, clears
 * the year and opens a year picker, whose choice goes into both the field and subjectInput.
 */
package verify.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.tortario.qandateacher.R
import com.tortario.qandateacher.verify.presentation.SelectUnivActivity
import com.tortario.qandateacher.verify.presentation.viewmodel.VerifyStep1ViewModel
import app.databinding.Step1Binding
import baseapp.presentation.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import filter.NameCharFilter
import javax.inject.Inject
import picker.YearPickerDialog
import app.prefs.TeacherPrefs
import app.verify.model.CollegeItem
import app.verify.model.MajorItem
import app.verify.model.UniversityItem
import viewbinding.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class VerifyStep1Fragment : Hilt_VerifyStep1Fragment(R.layout.frag_verify_1) {

    val viewBinding: Step1Binding by viewBinding(Step1Binding::bind)
    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes but not
     * the fragment.
     */
    val viewModel: VerifyStep1ViewModel by viewModels()

    /**
     * Hilt injects this before onViewCreated runs. Its Korean and Japanese flags set the rules for
     * the name fields.
     */
    @Inject
    lateinit var localStore: TeacherPrefs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // For a Korean or Japanese user, setAllowSpace gets false and the cap is 20
            // characters. Otherwise spaces are allowed and the cap is 100.
            step1FirstNameEdit.apply {
                onFocusChangeListener = FocusSelectionListener(this)
                setAllowSpace(!localStore.isKorean && !localStore.isJapanese)
                // Assigning filters replaces any earlier ones, so the length cap and
                // NameCharFilter are the only filters on this field.
                filters = arrayOf(
                    InputFilter.LengthFilter(if (localStore.isKorean || localStore.isJapanese) 20 else 100),
                    NameCharFilter()
                )
                setIconVisible(false)
                // FamilyNameWatcher is attached to the first-name field and writes firstName.
                addTextChangedListener(FamilyNameWatcher(this@VerifyStep1Fragment))
            }

            step1LastNameEdit.apply {
                onFocusChangeListener = FocusSelectionListener(this)
                setAllowSpace(!localStore.isKorean && !localStore.isJapanese)
                filters = arrayOf(
                    InputFilter.LengthFilter(if (localStore.isKorean || localStore.isJapanese) 20 else 100),
                    NameCharFilter()
                )
                setIconVisible(false)
                // GivenNameWatcher writes lastName and strips spaces by rewriting this field.
                addTextChangedListener(GivenNameWatcher(this@VerifyStep1Fragment))
            }

            // Every text change, including clearing the field, is copied into subjectInput.
            step1YearEdit.addTextChangedListener(YearWatcher(this@VerifyStep1Fragment))

            step1Info.setOnClickListener(Step1ClickListener(this@VerifyStep1Fragment, 0))

            step1CollegeEdit.setOnClickListener {
                step1FirstNameEdit.clearFocus()
                step1LastNameEdit.clearFocus()
                val intent = Intent(context, SelectUnivActivity::class.java)
                // The university extra is sent only when a college is already shown.
                if (!step1CollegeEdit.text.isNullOrBlank()) {
                    intent.putExtra("university", viewModel.schoolInfo)
                }
                // Both fields launch the same activity with request code 1500, the only code
                // onActivityResult handles.
                startActivityForResult(intent, 1500)
            }
            step1UnivEdit.setOnClickListener {
                step1FirstNameEdit.clearFocus()
                step1LastNameEdit.clearFocus()
                val intent = Intent(context, SelectUnivActivity::class.java)
                // Only extras for fields that already show a value are sent. Here the college
                // extra carries regionInfo.
                if (!step1UnivEdit.text.isNullOrBlank()) {
                    intent.putExtra("university", viewModel.schoolInfo)
                }
                if (!step1CollegeEdit.text.isNullOrBlank()) {
                    intent.putExtra("college", viewModel.regionInfo)
                }
                startActivityForResult(intent, 1500)
            }
            step1CompleteButton.setOnClickListener(Step1ClickListener(this@VerifyStep1Fragment, 1))
            step1YearEdit.setOnClickListener(Step1ActionListener(this@VerifyStep1Fragment, 1))
        }

        with(viewModel) {

            // Observers are bound to viewLifecycleOwner, so they stop with the view and are not
            // added twice when the view is recreated.
            initData.observe(viewLifecycleOwner, Observer(Step1NameBinder(this@VerifyStep1Fragment)))
            schoolName.observe(viewLifecycleOwner, Observer(Step1UnivBinder(this@VerifyStep1Fragment)))
            regionName.observe(viewLifecycleOwner, Observer(Step1CollegeBinder(this@VerifyStep1Fragment)))
            gradeInput.observe(viewLifecycleOwner, Observer(Step1MajorBinder(this@VerifyStep1Fragment)))
            validityState.observe(viewLifecycleOwner, Observer(Step1BooleanHandler(this@VerifyStep1Fragment)))
            formValidity.observe(viewLifecycleOwner, Observer(EnabledLambda(this@VerifyStep1Fragment)))

            // The draft is read from local storage, so this runs at once. The year field has no
            // observer (its watcher feeds subjectInput), so the draft year is set here.
            loadInitialData()
            Step1YearBinder(this@VerifyStep1Fragment)(subjectInput.value ?: "")
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results do nothing beyond the super call.
        if (requestCode == 1500 && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("university") as? UniversityItem)?.let { item ->
                viewModel.setSchool(item)
            }

            when {
                // The two branches cover every case, so the region is always overwritten. A
                // missing or non-CollegeItem extra clears it with setRegion(null), while a missing
                // university leaves the school as it was.
                data?.getSerializableExtra("college") as? CollegeItem != null -> {
                    viewModel.setRegion(data?.getSerializableExtra("college") as? CollegeItem)
                }
                data?.getSerializableExtra("college") as? CollegeItem == null -> {
                    viewModel.setRegion(null)
                }
            }

            // A major is applied only when one is returned: its name, id and item go into the view
            // model, then formValidity is recomputed.
            val selectedMajor = data?.getSerializableExtra("major") as? MajorItem
            if (selectedMajor != null) {
                viewModel.gradeInput.value = selectedMajor.major
                viewModel.selectedIndex = selectedMajor.id
                viewModel.initRepository = selectedMajor
                viewModel.formValidity.value = viewModel.isInputValid()
            }
            // Clearing the text also fires YearWatcher, which sets subjectInput to "", so a new
            // year must be picked after each selection.
            viewBinding.step1YearEdit.visibility = View.VISIBLE
            viewBinding.step1YearEdit.setText("")

            showYearPicker()
        }
    }

    /**
     * The chosen year goes into the field, which fires YearWatcher, and is then written to
     * subjectInput again directly.
     */
    fun showYearPicker() {
        val dialog = YearPickerDialog()
        dialog.onYearSelected = { year ->
            viewBinding.step1YearEdit.setText(year)
            viewBinding.step1YearEdit.visibility = View.VISIBLE
            viewModel.subjectInput.value = year
        }
        // activity is force-unwrapped, so this must only run while the fragment is attached, or it
        // throws.
        dialog.show(activity?.supportFragmentManager!!, "")
    }

    companion object
}

/*
 * Runs a three-step picker in which the user chooses a university, then a college, then a major
 * from one list, and returns the choices to the caller as a result intent. The injected presenter
 * loads each level and calls back through the view methods here. The activity draws the list,
 * shows the chosen levels above it and filters the list as the user types. The presenter holds the
 * state both sides read: the full unfiltered list in items, and the current choices in
 * selectedCollege, selectedUnit and pendingSelection. presenter.view is set in onCreate before any
 * request is made and cleared in onDestroy.
 */
package com.tortario.qandateacher.verify.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortario.qandateacher.R
import com.tortario.qandateacher.app.databinding.ItemUnivBinding
import dagger.hilt.android.AndroidEntryPoint
import baseapp.presentation.BaseActivity
import app.databinding.UnivSearchBinding
import app.verify.model.CollegeItem
import app.verify.model.Item
import app.verify.model.MajorItem
import app.verify.model.UniversityItem
import com.tortario.qandateacher.baseapp.base.view.BaseListAdapter
import verify.SelectUnivPresenter
import verify.SelectUnivView
import verify.ui.HideKeyboardOnDone
import verify.ui.UnivSelectListener
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class SelectUnivActivity : Hilt_SelectUnivActivity(), SelectUnivView {

    /**
     * Assigned in initView, so any showList call that comes before initView would throw an
     * uninitialized-property error.
     */
    lateinit var univListAdapter: UnivListAdapter

    @Inject
    lateinit var presenter: SelectUnivPresenter

    /**
     * Built on first access, which is the setContentView call in onCreate. No locking is used, so
     * it is read on the main thread only.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) { UnivSearchBinding.inflate(layoutInflater) }

    override fun showLoading() {
        showProgressDialog(true)
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /**
     * Ends the picker. Each level goes into the result extras under its own key, and a level may
     * be null. The caller receives RESULT_OK whether or not every level is filled.
     */
    override fun updateSelection(
        university: UniversityItem?,
        college: CollegeItem?,
        major: MajorItem?
    ) {
        val intent = Intent().apply {
            putExtra("university", university)
            putExtra("college", college)
            putExtra("major", major)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showList(items: List<Item>) {
        univListAdapter.replaceItems(items)
    }

    override fun showError() {
        Toast.makeText(this, R.string.error_retry, Toast.LENGTH_SHORT).show()
    }

    /**
     * Takes the screen back to the college step and keeps the chosen university. It clears and
     * hides the college label and the major border.
     */
    override fun resetCollegeSelection() {
        viewBinding.selectedCollegeView.text = ""
        viewBinding.selectedCollegeView.visibility = View.GONE
        viewBinding.selectedMajorBorder.visibility = View.GONE
        viewBinding.toolbarTitle.text = getString(R.string.search_college)
    }

    /**
     * Takes the screen back to the first step by clearing both chosen labels and their borders.
     */
    override fun resetUnivSelection() {
        viewBinding.selectedCollegeView.text = ""
        viewBinding.selectedCollegeView.visibility = View.GONE
        viewBinding.selectedMajorBorder.visibility = View.GONE

        viewBinding.selectedUnivView.text = ""
        viewBinding.selectedUnivView.visibility = View.GONE
        viewBinding.selectedCollegeBorder.visibility = View.GONE

        viewBinding.toolbarTitle.text = getString(R.string.search_univ)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Must run before initView, because initView starts presenter requests whose results are
        // delivered through this view.
        presenter.view = this
        initView()
    }

    fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        viewBinding.toolbarTitle.text = getString(R.string.search_univ)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        univListAdapter = UnivListAdapter(UnivSelectListener(this))
        viewBinding.univList.layoutManager = LinearLayoutManager(this)
        viewBinding.univList.adapter = univListAdapter

        // The caller can pass an earlier choice so the picker reopens at a deeper level. A college
        // extra is used only when a university extra is also present.
        val selectedUniv = intent.getSerializableExtra("university") as? UniversityItem
        val selectedCollege = intent.getSerializableExtra("college") as? CollegeItem

        // Picks the starting level. With no university it loads universities. With a university
        // but no college it restores the university and loads colleges. With both it restores both
        // and loads majors.
        lifecycleScope.launch {
            if (selectedUniv == null) {
                presenter.requestUnivList()
            } else {
                // The presenter's selectedCollege field holds the chosen UniversityItem, and the
                // univ rows in onBindViewHolder compare against it.
                presenter.selectedCollege = selectedUniv
                showSelectedUniv(selectedUniv.university)
                if (selectedCollege != null) {
                    presenter.selectedUnit = selectedCollege
                    showSelectedCollege(selectedCollege.college)
                    presenter.requestMajorList()
                } else {
                    presenter.requestCollegeList()
                }
            }
        }

        viewBinding.selectedUnivView.setOnClickListener {
            lifecycleScope.launch {
                presenter.backToUniv()
            }
        }

        viewBinding.selectedCollegeView.setOnClickListener {
            lifecycleScope.launch {
                presenter.backToCollege()
            }
        }

        // Filters the presenter's full list each time the text changes and never changes
        // presenter.items. For example, "Tech" is lowercased to "tech" and matches a row named
        // "Texas Tech" through "texas tech".
        viewBinding.searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                // The view is null once onDestroy has run, and then no list is pushed.
                val view = presenter.view
                if (view != null) {
                    var list = presenter.items
                    val lowerQuery = query.lowercase(Locale.ROOT)
                    // A blank query shows the full list
                    if (!lowerQuery.isBlank()) {
                        val filtered = ArrayList<Item>()
                        if (list != null) {
                            for (item in list) {
                                // Each item type gives up its own name. Any other type gets an
                                // empty name, so it never matches a non-blank query.
                                val name = when (item) {
                                    is UniversityItem -> item.university
                                    is CollegeItem -> item.college
                                    is MajorItem -> item.major
                                    else -> ""
                                }.lowercase(Locale.ROOT)
                                // Both sides are already lowercased in Locale.ROOT, so the match
                                // ignores case even though ignoreCase is false.
                                if (name.contains(lowerQuery, false)) {
                                    filtered.add(item)
                                }
                            }
                        }
                        list = filtered
                    }
                    // A null presenter list shows as empty. With a non-blank query it has already
                    // become the empty filtered list.
                    view.showList(list ?: listOf())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        viewBinding.searchView.setOnEditorActionListener(HideKeyboardOnDone(this))
    }

    override fun onDestroy() {
        // Clears the link set in onCreate before the activity is torn down.
        presenter.view = null
        super.onDestroy()
    }

    /**
     * The presenter sees the rows on screen and decides whether Back only steps up a level. When
     * it returns true the activity stays open. Otherwise normal Back handling runs inside the
     * coroutine.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            val canceled = presenter.onBackPressed(univListAdapter.items)
            if (canceled) {
                return@launch
            }
            super.onBackPressed()
        }
    }

    /**
     * Shows the chosen university above the list and moves the screen to the college step.
     */
    fun showSelectedUniv(name: String) {
        viewBinding.selectedUnivView.text = name
        viewBinding.selectedUnivView.visibility = View.VISIBLE

        viewBinding.selectedCollegeBorder.visibility = View.VISIBLE
        viewBinding.toolbarTitle.text = getString(R.string.search_college)
    }

    /**
     * Shows the chosen college above the list and moves the screen to the major step.
     */
    fun showSelectedCollege(name: String) {
        viewBinding.selectedCollegeView.text = name
        viewBinding.selectedCollegeView.visibility = View.VISIBLE

        viewBinding.selectedMajorBorder.visibility = View.VISIBLE
        viewBinding.toolbarTitle.text = getString(R.string.search_major)
    }

    /**
     * Receives clicks on university and college rows. Major rows call the presenter directly from
     * the adapter.
     */
    interface SelectionListener {
        fun onUnivSelected(item: UniversityItem)

        fun onCollegeSelected(item: CollegeItem)
    }

    /**
     * An inner class, so binding can read the presenter's current choices and change the
     * activity's search hint.
     */
    inner class UnivListAdapter(
        private val listener: SelectionListener
    ) : BaseListAdapter<Item, RecyclerView.ViewHolder>(null) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return UnivViewHolder(
                ItemUnivBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        /**
         * Each bind also sets the search hint for the row's type. Because a list holds one level
         * at a time, the hint matches the step on screen. A row shows its check mark and selected
         * state only when it equals the presenter's current choice for that level.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as UnivViewHolder).binding
            val item = this.items[position]

            when (item) {
                is UniversityItem -> {
                    binding.univTitle.text = item.university
                    binding.univTitle.isSelected = presenter.selectedCollege == item
                    binding.univCheck.visibility =
                        if (presenter.selectedCollege == item) View.VISIBLE else View.GONE
                    viewBinding.searchView.hint = getString(R.string.search_univ_name)

                    holder.itemView.setOnClickListener {
                        listener.onUnivSelected(item)
                    }
                }
                is CollegeItem -> {
                    binding.univTitle.text = item.college
                    binding.univTitle.isSelected = presenter.selectedUnit == item
                    binding.univCheck.visibility =
                        if (presenter.selectedUnit == item) View.VISIBLE else View.GONE
                    viewBinding.searchView.hint = getString(R.string.search_college_name)

                    holder.itemView.setOnClickListener {
                        listener.onCollegeSelected(item)
                    }
                }
                is MajorItem -> {
                    binding.univTitle.text = item.major
                    binding.univTitle.isSelected = presenter.pendingSelection == item
                    binding.univCheck.visibility =
                        if (presenter.pendingSelection == item) View.VISIBLE else View.GONE
                    viewBinding.searchView.hint = getString(R.string.search_major_name)

                    holder.itemView.setOnClickListener {
                        // onMajorSelected is called from a coroutine, since it runs in
                        // lifecycleScope like the other presenter requests.
                        lifecycleScope.launch {
                            presenter.onMajorSelected(item)
                        }
                    }
                }
            }
        }

        inner class UnivViewHolder(
            val binding: ItemUnivBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        const val STATE_INITIAL = 0
    }

}

/*
 * Lets the user switch target questions on or off, choose which curriculums they cover, and pick a
 * coin amount from a locale-dependent list. onCreate builds the view binding, seeds the checked
 * curriculum ids from localStore, fills the coin spinner and starts four repository requests whose
 * handler classes receive this activity. The toolbar switch drives two paths: a tap sends the
 * enable request through toggleTargetQuestion, while every checked change shows or hides a white
 * overlay that disables input. updateCompleteButton compares the current spinner coin and checked
 * ids against the saved baseline in selectedCoins and selectedCoinList, and marks the complete
 * button selected only when something differs.
 */
package com.tortario.qandateacher.setting.presentation

import android.view.View
import android.widget.ArrayAdapter
import com.tortario.qandateacher.R

class TargetQuestionSettingActivity : app.base.fragment.BaseActivity() {

    // region Variables
    lateinit var questionRepository: app.query.question.QuestionRepository

    lateinit var adapter: app.setting.ui.NumberCheckAdapter
    lateinit var switchTargetQuestion: androidx.appcompat.widget.SwitchCompat
    /**
     * Baseline coin that updateCompleteButton compares against the spinner's current item; it
     * starts at DEFAULT_VALUE.
     */
    var selectedCoins = DEFAULT_VALUE
    lateinit var selectableCoins: List<Int>
    /**
     * Baseline curriculum ids, filled once in onCreate from localStore, so the button can tell an
     * edit from the saved state.
     */
    val selectedCoinList = ArrayList<Int>()
    /**
     * Created with true, so the list accepts touches until disableViews sets allowed to false.
     */
    lateinit var recyclerViewDisabler: app.ui.links.TouchInterceptor
    // endregion

    // region Initialization
    override fun setupToolbar(toolbar: androidx.appcompat.widget.Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.findViewById<android.widget.TextView>(R.id.toolbar_title)
            .setText(R.string.actv_target_question_setting)
        switchTargetQuestion =
            toolbar.findViewById(R.id.switch_target_question)
        // Android calls an OnClickListener only for user taps, not for programmatic setChecked, so
        // the server request goes out only when the user flips the switch.
        switchTargetQuestion.setOnClickListener { toggleTargetQuestion(this, switchTargetQuestion.isChecked) }
        // This listener fires on taps and on programmatic setChecked alike, so the overlay and the
        // button state follow every change of the switch.
        switchTargetQuestion.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableViews()
                updateCompleteButton(this)
            } else {
                disableViews()
                updateCompleteButton(this)
            }
        }
    }

    /**
     * Showing containerWhite is the marker for the off state: updateCompleteButton reads its
     * visibility and clears the selection while it is visible.
     */
    fun disableViews() {
        val container = viewBinding.containerWhite
        container.visibility = View.VISIBLE

        for (view in arrayOf(
            viewBinding.btnComplete,
            viewBinding.spinnerCurriculum
        )) {
            view.isEnabled = false
        }
        recyclerViewDisabler.allowed = false
    }

    /**
     * Exact reverse of disableViews: it hides the overlay, enables the button and spinner, and
     * lets the list take touches again.
     */
    fun enableViews() {
        val container = viewBinding.containerWhite
        container.visibility = View.GONE

        for (view in arrayOf(
            viewBinding.btnComplete,
            viewBinding.spinnerCurriculum
        )) {
            view.isEnabled = true
        }
        recyclerViewDisabler.allowed = true
    }

    // endregion

    // region LifeCycle
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewBinding.root here forces the lazy inflation, so every later viewBinding
        // access reuses the same views.
        setContentView(viewBinding.root)

        // Must run after inflation because setupToolbar looks the switch up inside the bound
        // toolbar.
        setupToolbar(viewBinding.toolbar)

        viewBinding.recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        adapter =
            app.setting.ui.NumberCheckAdapter(
                this
            )
        recyclerViewDisabler = app.ui.links.TouchInterceptor(true)
        viewBinding.recyclerView.addOnItemTouchListener(recyclerViewDisabler)
        /* selectedCoinList = curriculum id 들을 지정 */
        if (localStore.getTargetCurriculumIds() != null) {
            // selectedCoinList and adapter.checkedIds receive the same ids, so right after loading
            // there is no difference and the complete button stays unselected.
            selectedCoinList.addAll(localStore.getTargetCurriculumIds() ?: listOf())
            adapter.checkedIds.clear()
            adapter.checkedIds.addAll(localStore.getTargetCurriculumIds() ?: listOf())
        }
        viewBinding.recyclerView.adapter = adapter
        adapter.listener =
            app.setting.ui.ItemActionHandler(
                this
            )

        // Any locale string not listed falls to the else branch. For example, "en_US" offers 0,
        // 350, 700 and 1400, and any other value offers 0, 700, 1400 and 2100.
        selectableCoins = when (localStore.getLocale()) {
            "en_US", "es_ES", "id_ID", "th_TH", "vi_VN" -> listOf(0, 350, 700, 1400)
            else -> listOf(0, 700, 1400, 2100)
        }
        /* Adapter for spinner */
        val questionTypeAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            selectableCoins
        )
        questionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The items are Ints, which is why selectedItem can be cast to Int in submitCoinSetting
        // and updateCompleteButton.
        viewBinding.spinnerCurriculum.adapter = questionTypeAdapter
        viewBinding.spinnerCurriculum.onItemSelectedListener =
            app.setting.ui.SpinnerSelectListener(this)

        viewBinding.btnComplete.setOnClickListener(app.setting.ui.CompleteClickListener(this))

        // These four requests are started one after another, and nothing here fixes the order in
        // which their handlers get their results.
        disposables.c(
            constantRepository.getConstant("target_question_garnet_setting")
            .k(app.setting.ui.TitleTextObserver(this), app.setting.ui.ErrorLogSubscriber)
        )

        disposables.c(
            meRepository.getMe()
                .k(
                    app.setting.ui.SwitchObserver(this),
                    app.setting.ui.ErrorLogObserver
                )
        )

        disposables.c(
            questionRepository
                .getTargetQuestionCoin()
                .k(
                    app.setting.ui.CoinObserver(this),
                    app.setting.ui.StackTraceLogger
                )
        )

        disposables.c(
            questionRepository
            .getCurriculums()
            .s(
                app.setting.ui.CurriculumLoadObserver(this),
                app.setting.ui.ErrorObserver(this),
                b0.b.u.b.a.c,
                b0.b.u.b.a.d
            )
        )
    }

    // endregion

    // region Binding
    /* Inflates the layout and binds its required views */
    val viewBinding: app.setting.binding.ChatLayoutBinding by lazy(
        LazyThreadSafetyMode.NONE) {
        // Built lazily with LazyThreadSafetyMode.NONE, so it has no synchronization and must be
        // first read on one thread; onCreate does this on the main thread.
        val view: android.view.View = layoutInflater.inflate(R.layout.actv_target_question_setting, null, false)
        var viewId: Int
        var rootId: Int
        // Each required view is looked up in turn. The first one missing sets rootId and drops
        // through to the throw at the end, so the error names exactly that view.
        viewId = R.id.btnComplete
        val button: android.widget.Button? = view.findViewById(viewId)
        if (button == null) {
            rootId = R.id.btnComplete
        } else {
            viewId = R.id.container_white
            val container: android.widget.RelativeLayout? = view.findViewById(viewId)
            if (container == null) {
                rootId = R.id.container_white
            } else {
                viewId = R.id.recyclerView
                val recyclerView: androidx.recyclerview.widget.RecyclerView? = view.findViewById(viewId)
                if (recyclerView == null) {
                    rootId = R.id.recyclerView
                } else {
                    viewId = R.id.spinner_curriculum
                    val spinner: androidx.appcompat.widget.AppCompatSpinner? = view.findViewById(viewId)
                    if (spinner == null) {
                        rootId = R.id.spinner_curriculum
                    } else {
                        viewId = R.id.switch_target_question
                        val switchTargetQuestion: androidx.appcompat.widget.SwitchCompat?
                        switchTargetQuestion = view.findViewById(viewId)
                        if (switchTargetQuestion == null) {
                            rootId = R.id.switch_target_question
                        } else {
                            viewId = R.id.toolbar
                            val toolbar: androidx.appcompat.widget.Toolbar? = view.findViewById(viewId)
                            if (toolbar == null) {
                                rootId = R.id.toolbar
                            } else {
                                viewId = R.id.toolbar_title
                                val toolbarTitle: android.widget.TextView? = view.findViewById(viewId)
                                if (toolbarTitle == null) {
                                    rootId = R.id.toolbar_title
                                } else {
                                    viewId = R.id.txtv_tq_setting
                                    val txtTargetQuestionSetting: android.widget.TextView? = view.findViewById(viewId)
                                    // The last lookup either throws right away or returns the
                                    // binding. The root must be a LinearLayout, or the cast throws
                                    // a ClassCastException.
                                    return@lazy if (txtTargetQuestionSetting == null) {
                                        rootId = R.id.txtv_tq_setting
                                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(rootId)}")
                                    } else {
                                        app.setting.binding.ChatLayoutBinding(view as android.widget.LinearLayout, button, container, recyclerView, spinner, switchTargetQuestion, toolbar, toolbarTitle, txtTargetQuestionSetting)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(rootId)}")
    }
    // endregion

    companion object {
        /**
         * Coin value used for selectedCoins until another value is written to it.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun toggleTargetQuestion(activity: TargetQuestionSettingActivity, enable: Boolean) {
            // The same enable flag goes to both the success consumer and the error consumer.
            activity.disposables.c(
                f.h.a.d.a.a0(activity.meRepository, enable, null, 2, null)
                .k(app.setting.ui.ReceiveSwitchSuccessConsumer(activity, enable), app.setting.ui.ReceiveSwitchErrorConsumer(activity, enable))
            )
        }

        @JvmStatic
        fun saveSelectedCoins(activity: TargetQuestionSettingActivity) {
            // Sends the live adapter.checkedIds, not the selectedCoinList baseline.
            activity.disposables.c(
                activity.questionRepository
                    .updateTargetCurriculums(activity.adapter.checkedIds)
                    .h(app.setting.ui.SaveFilterRunnable(activity), app.setting.ui.SaveFilterErrorConsumer(activity))
            )
        }

        @JvmStatic
        fun submitCoinSetting(activity: TargetQuestionSettingActivity) {
            // The loading dialog is shown before the request starts, so the handlers passed below
            // are the ones that follow it.
            activity.showLoadingDialog()

            val coin = activity.viewBinding.spinnerCurriculum.selectedItem as Int

            activity.disposables.c(
                activity.questionRepository
                    .updateTargetQuestionCoin(hashMapOf("coin" to coin))
                    .h(app.setting.ui.ApplyPositionRunnable(activity, coin), app.setting.ui.CurriculumCoinErrorConsumer(activity))
            )
        }

        /* Selects the complete button only when the coin or the checked curriculums differ from the saved ones */
        @JvmStatic
        fun updateCompleteButton(activity: TargetQuestionSettingActivity) {
            // While the overlay is visible, meaning the switch is off, the button is never
            // selected, whatever edits exist.
            if (activity.viewBinding.containerWhite.visibility == View.VISIBLE) {
                activity.viewBinding.btnComplete.isSelected = false
                return
            }
            // An empty curriculum set blocks the button even when the coin has changed.
            if (activity.adapter.checkedIds.isEmpty()) {
                activity.viewBinding.btnComplete.isSelected = false
                return
            }
            // For example, a saved coin of 700 with 1400 shown in the spinner gives true.
            val spinnerChangeCheck = activity.selectedCoins != activity.viewBinding.spinnerCurriculum.selectedItem as Int
            // Compares the two lists as sets: first by size, then by checking that every checked
            // id is in the baseline. Baseline [1,2] against checked [2,1] gives false, while [1,2]
            // against [1,3] gives true because 3 is missing.
            val selectCheck = activity.selectedCoinList.size != activity.adapter.checkedIds.size || activity.adapter
                .checkedIds.any { !activity.selectedCoinList.contains(it) }
            val isSelected = spinnerChangeCheck || selectCheck
            activity.viewBinding.btnComplete.isSelected = isSelected
        }
    }
}

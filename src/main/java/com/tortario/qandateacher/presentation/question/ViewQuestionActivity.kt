package com.tortario.qandateacher.presentation.question

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.click.ChatAdapter
import app.ui.click.ChatItemModel
import app.ui.click.ChatUiModelProvider
import app.binding2.IconsBaseBinding
import app.chat.left.ViewHolderFactory
import app.chat.report.showToastForActivity
import logging.Logs
import app.model2.Teacher
import app.model2.UserRepository
import app.prefs.TeacherPrefs
import app.qanda.api.RemoteStringSource
import app.qanda.api.TeacherQuestionApi
import app.question.Question
import tracking.AdjustTracker
import baseapp.presentation.BaseActivity
import viewquestion.QuestionChatCallback
import viewquestion.QuestionProviderListener
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.material.snackbar.Snackbar
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.presentation.notification.NotificationActivity
import data.model.Choice
import intentextras.StringIntentExtra
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@DeepLink("nozzle://view-question/{question_id}")
@AndroidEntryPoint(BaseActivity::class)
class ViewQuestionActivity : Hilt_ViewQuestionActivity() {
    companion object

    object ViewQuestionDeepLinks {
        /**
         * Builds a back stack of main screen, then notification screen, then this activity, so
         * pressing back from a deep-linked question goes to the notification list before the main
         * screen.
         */
        @DeepLink("nozzle://view-question/{question_id}")
        @JvmStatic
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val viewQuestionIntent = Intent(context, ViewQuestionActivity::class.java)
            val notificationActivityIntent = Intent(context, NotificationActivity::class.java)
            val mainActivityIntent = Intent(context, MainActivity::class.java)

            val builder = TaskStackBuilder.create(context)
            builder.addNextIntent(mainActivityIntent)
            builder.addNextIntent(notificationActivityIntent)
            builder.addNextIntent(viewQuestionIntent)

            return builder
        }
    }

    /**
     * Its value drives several branches: "inProgress" turns off the banner and blocked items, and
     * "rejected" turns on report mode; any other value, including null, gets the defaults of those
     * checks.
     */
    val albumName by StringIntentExtra(null)

    /**
     * Assigned once in onCreate; reading it before then throws IllegalStateException.
     */
    var questionId by Delegates.notNull<Long>()

    lateinit var binding: IconsBaseBinding

    /**
     * The injected fields are filled by Hilt and are usable once super.onCreate has run.
     */
    @Inject
    lateinit var localStore: TeacherPrefs
    
    @Inject
    lateinit var meRepository: UserRepository
    
    @Inject
    lateinit var scrapRepository: RemoteStringSource

    @Inject
    lateinit var questionRepository: TeacherQuestionApi 

    @Inject
    lateinit var viewHolderFactories: Map<@JvmSuppressWildcards Int, @JvmSuppressWildcards ViewHolderFactory>

    @Inject
    lateinit var firebaseTracker: AdjustTracker

    /**
     * Internal rather than private so helper classes in the module can reach them.
     */
    internal lateinit var provider: ChatUiModelProvider
    internal lateinit var adapter: ChatAdapter
    internal var popupMenu: PopupMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or unparsable id ends up as -1, which is rejected further down.
        questionId = if(intent.getBooleanExtra("is_deep_link_flag", false)){
            // Deep links deliver the id as text; an unparsable id becomes -1
            val questionIdText = checkNotNull(intent.getStringExtra("question_id"))
            try {
                questionIdText.toLong()
            } catch (e: NumberFormatException) {
                -1L
            }
        } else {
            intent.getLongExtra("question_id", -1L)
        }

        // The secure screen applies only to in-progress questions for Korean or Japanese settings.
        if (albumName == "inProgress" && (localStore.isKorean || localStore.isJapanese)) {
            enableSecureScreen()
        }
        binding = IconsBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this

        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The banner is only for users who are not logged in, outside the in-progress view; `or`
        // evaluates both locale flags without short-circuiting.
        if (albumName != "inProgress" && (localStore.isJapanese or localStore.isKorean)) {
            if (!meRepository.isLoggedIn()) {
                binding.bannerLayout.visibility = View.VISIBLE

                val spannableString = binding.bannerText
                // Choice is used here only to carry the full text in label, the part to highlight
                // in value and the colour in index.
                val choice = Choice().also {
                    it.label = getString(R.string.banner_problem_image_copyright)
                    it.value = getString(R.string.banner_problem_image_copyright_highlight)
                    it.index = Color.parseColor("#0091FF")
                }
                val bg = ForegroundColorSpan(choice.index)
                val spanFlags = Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                val inputText = choice.label
                val highLightText = choice.value
                val spannableStringBuilder = SpannableStringBuilder(inputText)
                // Colour the first match of the highlight text, or the first character if there is none
                val inputTextRegex = highLightText.toRegex()
                // Regex ranges are inclusive, so for a match at 4..12 the span covers 4 until 13,
                // because setSpan's end is exclusive.
                val start = inputTextRegex.find(inputText)?.range?.first ?: 0
                val end = inputTextRegex.find(inputText)?.range?.last ?: 0
                spannableStringBuilder.setSpan(bg, start, end +1, spanFlags)

                spannableString.text = spannableStringBuilder
                binding.closeButton.setOnClickListener {
                    binding.bannerLayout.visibility = View.GONE
                }
            }
        }
        setupToolbar(binding.toolbar)

        // This check runs after the layout is built, so an invalid id shows the screen briefly;
        // the return keeps the fetches from starting.
        if (questionId == -1L) {
            showToastForActivity(this, R.string.error_retry)
            finish()
            return
        }

        // Both fetches share one try. Any failure is logged; one that is not a cancellation hides the
        // progress view and shows an error toast.
        lifecycleScope.launch {
            try {
                binding.progressBar.visibility = View.VISIBLE
                val me = withContext(Dispatchers.IO) {
                    meRepository.getMe()
                }

                // Must run before bindQuestion, which adds items to the provider this creates.
                setupAdapter(me.id)

                val question = withContext(Dispatchers.IO) {
                    questionRepository.getTeacherQuestion(questionId)
                }

                bindQuestion(question, me)
                binding.progressBar.visibility = View.GONE
            } catch (t: Throwable) {
                Logs.logThrowable(t)
                if (t !is CancellationException) {
                    binding.progressBar.visibility = View.GONE
                    showToastForActivity(this@ViewQuestionActivity, R.string.error_retry)
                }
            }
        }
    }

    /**
     * Creates the provider and adapter shared with bindQuestion and attaches them to the list with
     * a vertical layout.
     */
    private fun setupAdapter(teacherId: Int) {
        provider = ChatUiModelProvider(this, QuestionProviderListener(this))

        val adapterCallback = QuestionChatCallback(this)

        // A null album name gives showBlocked true and reportMode false.
        val showBlocked = albumName != "inProgress"
        val reportMode = albumName == "rejected"

        adapter = ChatAdapter(provider, adapterCallback, localStore, teacherId, viewHolderFactories, showBlocked, reportMode)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Fills the provider from the loaded question and, when the accepted answer has a rating flag,
     * appends a rating item and scrolls to it.
     */
    private fun bindQuestion(question: Question, me: Teacher) {
        // Runs in its own coroutine, so a failure here is not caught by the try in onCreate.
        lifecycleScope.launch {
            updateTeacherInfo(this@ViewQuestionActivity, me)
        }

        if (!question.messages.isNullOrEmpty()) {
            val messages = question.messages.orEmpty()
            if (::provider.isInitialized) {
                messages.forEach {
                    // Messages are applied in list order; hidden ones are removed from the
                    // provider and the rest added.
                    if (it.isHidden) {
                        provider.removeMessage(it)
                    } else {
                        provider.addMessage(it)
                    }
                }
            }
        }

        question.acceptedAnswer?.let {
            val autoRating = it.isAutoRating
            val sortOrder = it.rating
            val summary = it.reviewMessage.orEmpty()

            // A null isAutoRating skips the rating item entirely; otherwise its value decides
            // forceRight.
            if (autoRating != null) {
                val item = ChatItemModel()
                // View type of the accepted answer's rating item
                val viewType = 100

                item.viewType = viewType
                item.summary = summary
                item.sortOrder = sortOrder
                item.forceRight = autoRating

                provider.trailingItems.add(item)

                // The position is computed from the provider's own layout: for example a source
                // start of 1, five pending sources and the item at trailing index 0 give position
                // 6.
                val offset = provider.getSourceStartIndex() + provider.pendingSources.size
                val position = offset + provider.trailingItems.indexOf(item)
                provider.listener.scrollToPosition(position)
            }
        }
    }

    /**
     * The save icon is wired to toggleScrap but left hidden here; its selected state stands for
     * whether the question is currently saved.
     */
    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        binding.firstIcon.let {
            it.setImageResource(R.drawable.ic_btn_save)
            it.setOnClickListener { toggleScrap() }
            it.visibility = View.GONE
        }

    }

    /**
     * Reads the icon's selected state to choose between unsaving and saving, then calls the
     * matching API in a coroutine.
     */
    private fun toggleScrap() {
        if (binding.firstIcon.isSelected) {
            lifecycleScope.launch {
                try {
                    questionRepository.unscrapTeacherQuestion(questionId)
                    // The icon flips only after the call returns, so on failure it keeps the old
                    // state and a retry repeats the same operation.
                    binding.firstIcon.isSelected = !binding.firstIcon.isSelected
                    Snackbar.make(binding.recyclerView, R.string.snack_unscrap_question_success, Snackbar.LENGTH_SHORT).show()
                    // RESULT_OK lets the calling screen know the saved state changed.
                    setResult(RESULT_OK)
                } catch (t: Throwable) {
                    reportUnscrapError(t)
                    Logs.logThrowable(t)
                    Snackbar.make(binding.recyclerView, R.string.error_retry, Snackbar.LENGTH_SHORT).apply {
                        // Retry calls toggleScrap again, which re-reads the unchanged selected
                        // state.
                        setAction(R.string.btn_retry) { toggleScrap() }
                    }.show()
                }
            }
        } else {
            lifecycleScope.launch {
                try {
                    questionRepository.scrapTeacherQuestion(questionId)
                    binding.firstIcon.isSelected = !binding.firstIcon.isSelected
                    Snackbar.make(binding.recyclerView, R.string.snack_unscrap_question_success, Snackbar.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                } catch (t: Throwable) {
                    reportScrapError(t)
                    Logs.logThrowable(t)
                    Snackbar.make(binding.recyclerView, R.string.error_retry, Snackbar.LENGTH_SHORT).apply {
                        setAction(R.string.btn_retry) { toggleScrap() }
                    }.show()
                }
            }
        }
    }

    private fun reportUnscrapError(t: Throwable) {
        // Logs a RestError event tagged with the failed operation; the message may be null.
        firebaseTracker.logEvent("RestError", "tag" to "unscrapQuestion", "Error" to t.message)
    }

    private fun reportScrapError(t: Throwable) {
        firebaseTracker.logEvent("RestError", "tag" to "scrapQuestion", "Error" to t.message)
    }
}

/*
 * Shows a pager of question images taken from the intent, starting at a given page, along with the
 * asker's name, subject and school. Unless isTarget is set, it also runs a countdown that updates
 * a label on each tick and closes the screen when it finishes. The page listener and the close
 * action receive the activity. Back and the close button both return currentPosition as the
 * "position" result. The timer is halted in onPause and resumed in onResume, so it only counts
 * while the screen is in front.
 */
package com.tortario.qandateacher.presentation.queue

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.ViewGroup
import baseapp.presentation.BaseActivity
import com.tortario.qandateacher.R
import app.binding2.QueueBaseBinding
import app.binding2.QueueBinding
import dagger.hilt.android.AndroidEntryPoint
import intentextras.BooleanIntentExtra
import intentextras.IntIntentExtra
import intentextras.LongIntentExtra
import intentextras.StringIntentExtra
import java.util.ArrayList
import javax.inject.Inject
import app.prefs.TeacherPrefs
import app.queue.ActivityCloseAction
import app.queue.PageIndicatorListener
import app.queue.Question
import app.queue.QuestionAdapter
import app.queue.TimerUpdateAction
import app.queue.ToggleQuestionInfoAction

@AndroidEntryPoint(BaseActivity::class)
class QueueImageActivity : Hilt_QueueImageActivity() {

    private val nickName by StringIntentExtra("")
    private val subjectName by StringIntentExtra("")
    private val school by StringIntentExtra("")
    private val isTarget by BooleanIntentExtra()
    /**
     * Without the extras, the timer starts from 10 seconds and an end time of 10L.
     */
    private val maxSeconds by IntIntentExtra(10)
    private val endTime by LongIntentExtra(10L)

    /**
     * Start page, 0 when absent.
     */
    private val position by IntIntentExtra(0)

    @Inject lateinit var localStore: TeacherPrefs
    var currentPosition: Int = 0

    private lateinit var binding: QueueBaseBinding
    lateinit var questionPagerAdapter: QuestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (localStore.isKorean || localStore.isJapanese) {
            enableSecureScreen()
        }

        // init data binding
        setContentView(R.layout.actv_queue_image)
        // Wraps the content frame's first child, the root of the layout just set, so it must come
        // after setContentView.
        binding = QueueBinding(null, findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // Keeps the display awake while questions are viewed.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        questionPagerAdapter = QuestionAdapter(this, ToggleQuestionInfoAction(binding))

        binding.viewPager.adapter = questionPagerAdapter


        // binding listener
        binding.viewPager.registerOnPageChangeCallback(PageIndicatorListener(binding , this))

        binding.closeButton.setOnClickListener { onBackPressed() }

        binding.timerProgress.onTick = TimerUpdateAction(binding)
        binding.timerProgress.onFinish = ActivityCloseAction(this)
        binding.timerProgress.onTimeout = null
        // param setting
        binding.nameText.text = nickName
        binding.subjectText.text = subjectName
        binding.schoolText.text = school

        // list 셋팅
        @Suppress("UNCHECKED_CAST")
        val list = intent.getSerializableExtra("questionList") as? ArrayList<Question>
        // The safe cast turns a missing extra, or one of another type, into null, which is passed
        // on.
        questionPagerAdapter.replaceItems(list as List<Any>?)

        // pager 셋팅
        binding.viewPager.setCurrentItem(position as Int, false)
        // Placed after replaceItems so the count reflects the list. Position 2 with 5 items shows
        // "3/5".
        binding.questionPositionText.text = "${(position as Int)+1}/${questionPagerAdapter.itemCount}"

        // find view 셋팅
        binding.timerProgress.visibility = if (isTarget as Boolean) View.GONE else View.VISIBLE
        binding.remainTimeText.visibility = if (isTarget as Boolean) View.GONE else View.VISIBLE
        // The timer is only started for non-targets, matching the hidden views above.
        if (!(isTarget as Boolean)) {
            binding.timerProgress.start(maxSeconds as Int, endTime)
        }


    }

    /**
     * Returns currentPosition so the caller can restore the page.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("position", currentPosition)
        setResult(RESULT_OK, intent)
        finish()
    }


    override fun onPause() {
        // The running flag is cleared and the countdown cancelled and dropped, so nothing ticks in
        // the background.
        binding.timerProgress.timer.isRunning = false
        binding.timerProgress.timer.countDownTimer?.cancel()
        binding.timerProgress.timer.countDownTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set again before resume, and invalidate redraws the progress at once.
        binding.timerProgress.timer.isRunning = true
        binding.timerProgress.timer.resume()
        binding.timerProgress.invalidate()
    }

    companion object
}

package com.tortario.qandateacher.presentation.queue

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import click.ClickHandler
import com.tortario.qandateacher.R
import app.binding2.QueueBaseBinding
import intentextras.BooleanIntentExtra
import intentextras.IntIntentExtra
import intentextras.LongIntentExtra
import intentextras.StringIntentExtra
import java.util.ArrayList
import javax.inject.Inject
import app.prefs.TeacherPrefs
import app.queue.ActivityCloseAction
import app.queue.PageIndicatorListener
import app.queue.QuestionAdapter
import queue.QueueBaseActivity
import app.queue.TimerUpdateAction
import app.queue.ToggleQuestionInfoAction

class QueueImageActivity : QueueBaseActivity() {

    private val nickName by StringIntentExtra("")
    private val subjectName by StringIntentExtra("")
    private val school by StringIntentExtra("")
    private val isTarget by BooleanIntentExtra()
    private val maxSeconds by IntIntentExtra(10)
    private val endTime by LongIntentExtra(10L)

    private val position by IntIntentExtra(0)

    @Inject lateinit var localStore: TeacherPrefs
    var currentPosition: Int = 0

    private lateinit var binding: QueueBaseBinding
    private lateinit var questionPagerAdapter: QuestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (localStore.isKorean() || localStore.isJapanese()) {
            enableSecureScreen()
        }

        // init data binding
        binding = DataBindingUtil.setContentView(this, R.layout.actv_queue_image)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        questionPagerAdapter = QuestionAdapter(this, ToggleQuestionInfoAction(binding))

        binding.viewPager.adapter = questionPagerAdapter


        // binding listener
        binding.viewPager.registerOnPageChangeCallback(PageIndicatorListener(binding , this))

        binding.closeButton.setOnClickListener(ClickHandler(7, this))

        binding.queueTimer.onTick = TimerUpdateAction(binding)
        binding.queueTimer.onFinish = ActivityCloseAction(this)
        binding.queueTimer.onCancel = null
        // param setting
        binding.nameText.text = nickName
        binding.subjectText.text = subjectName
        binding.schoolText.text = school

        // list 셋팅
        @Suppress("UNCHECKED_CAST")
        val list = intent.getSerializableExtra("questionList") as? ArrayList<Question>
        questionPagerAdapter.replaceItems(list)

        // pager 셋팅
        binding.viewPager.setCurrentItem(position, false)
        binding.questionPositionText.text = "${position+1}/${questionPagerAdapter.itemCount}"

        // find view 셋팅
        binding.queueTimer.visibility = if (isTarget) View.GONE else View.VISIBLE
        binding.queueRemainTime.visibility = if (isTarget) View.GONE else View.VISIBLE
        if (!isTarget) {
            binding.queueTimer.start(maxSeconds, endTime)
        }


    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("position", currentPosition)
        setResult(RESULT_OK, intent)
        finish()
    }


    override fun onPause() {
        binding.queueTimer.timer.isRunning = false
        binding.queueTimer.timer.countDownTimer?.cancel()
        binding.queueTimer.timer.countDownTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.queueTimer.timer.isRunning = true
        binding.queueTimer.timer.resume()
        binding.queueTimer.invalidate()
    }

    companion object
}

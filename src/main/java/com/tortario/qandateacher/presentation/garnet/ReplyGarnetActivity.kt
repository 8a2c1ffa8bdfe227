/*
 * Lets the user write a reply to a student for the garnet given by id, then sends it through
 * GarnetRepository. newIntent writes the id and nickname extras that the delegated properties
 * read. onCreate sets up the toolbar, turns the subtitle into a cancel button, shows the nickname
 * and throttles the send button. validateAndSend rejects empty text and otherwise calls
 * receiveCoin in lifecycleScope, closing the screen once that call returns.
 */
package com.tortario.qandateacher.presentation.garnet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.tortario.qandateacher.R
import app.binding2.InputBaseBinding
import dagger.hilt.android.AndroidEntryPoint
import intentextras.LongIntentExtra
import intentextras.StringIntentExtra
import kotlinx.coroutines.launch
import repository.GarnetRepository
import app.chat.report.showToastForActivity
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class ReplyGarnetActivity : Hilt_ReplyGarnetActivity() {
    /**
     * newIntent stores these extras under "id" and "studentNickname", which match the property
     * names.
     */
    internal val id by LongIntentExtra(-1L)
    private val studentNickname by StringIntentExtra(null)

    @Inject
    lateinit var garnetRepository: GarnetRepository

    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        InputBaseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.system_back)
        }

        binding.toolbarInclude.subtitleText.apply {
            setText(R.string.btn_cancel)
            setOnClickListener {
                finish()
            }
        }

        // A null nickname is formatted as the text "null", giving "To. null".
        binding.studentText.text = "To. %s".format(studentNickname)

        // Ignores clicks that come within 1.5 seconds of the last handled one
        var lastClickTime = 0L
        binding.sendButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, the first click always passes because lastClickTime starts at 0. A
            // second click 1000 ms later is ignored, and one 1500 ms after the handled click is
            // accepted.
            if (currentTimeMillis - lastClickTime >= 1500L) {
                validateAndSend()
                // The time is updated only when a click is handled, so ignored clicks do not
                // extend the wait.
                lastClickTime = currentTimeMillis
            }
        }
    }

    fun validateAndSend() {
        val message = binding.messageEdit.text
        // Only null or zero-length text is rejected. Text made only of spaces still gets sent.
        if (message.isNullOrEmpty()) {
            showToastForActivity(this, R.string.input_no_content)
        } else {
            // finish runs only after receiveCoin returns, so the screen stays open while the call
            // is in progress. lifecycleScope cancels the coroutine if the activity is destroyed
            // first.
            lifecycleScope.launch {
                garnetRepository.receiveCoin(id, binding.messageEdit.text.toString())
                finish()
            }
        }
    }

    companion object {
        /**
         * The nickname defaults to null, which the reply screen shows as "To. null".
         */
        fun newIntent(context: Context, id: Long, studentNickname: String? = null): Intent =
            Intent(context, ReplyGarnetActivity::class.java).putExtra("id", id).putExtra("studentNickname", studentNickname)
    }
}

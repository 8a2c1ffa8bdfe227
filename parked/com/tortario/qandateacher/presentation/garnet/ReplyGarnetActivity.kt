package com.tortario.qandateacher.presentation.garnet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.tortario.qandateacher.R
import com.tortario.qandateacher.databinding.ActvReplyGarnetBinding
import dagger.hilt.android.AndroidEntryPoint
import intentextras.LongIntentExtra
import intentextras.StringIntentExtra
import kotlinx.coroutines.launch
import repository.GarnetRepository
import app.chat.report.ToastUtils
import javax.inject.Inject

@AndroidEntryPoint
class ReplyGarnetActivity : AppCompatActivity() {
    /**
     * -1 when the caller passes no id extra.
     */
    private val id by LongIntentExtra(-1L)
    private val studentNickname by StringIntentExtra(null)

    @Inject
    lateinit var garnetRepository: GarnetRepository

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActvReplyGarnetBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            q()
        }

        binding.toolbarInclude.toolbarText.apply {
            setText(R.string.btn_cancel)
            setOnClickListener {
                finish()
            }
        }

        // With no nickname extra, %s renders the text "null".
        binding.studentText.text = "To. %s".format(studentNickname)

        // Ignores clicks that come within 1.5 seconds of the last handled one
        var lastClickTime = 0L
        binding.btnSend.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= 1500L) {
                validateAndSend()
                // The time is recorded only for handled clicks, so ignored taps do not extend the
                // window. For example, taps at 0, 1000 and 1600 ms send at 0 and 1600.
                lastClickTime = currentTimeMillis
            }
        }
    }

    fun validateAndSend() {
        val message = binding.messageEdit.text
        // Empty input only shows a toast. Nothing is sent.
        if (message.isNullOrEmpty()) {
            ToastUtils.showToastForActivity(this, R.string.input_no_content)
        } else {
            lifecycleScope.launch {
                // The activity finishes only after replyGarnet returns, so the screen stays open
                // while the reply is sent.
                garnetRepository.replyGarnet(id, binding.messageEdit.text.toString())
                finish()
            }
        }
    }

    companion object
}

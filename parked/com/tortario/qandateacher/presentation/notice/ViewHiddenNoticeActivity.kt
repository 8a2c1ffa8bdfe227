package com.tortario.qandateacher.presentation.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import app.qanda.api.TeacherNoticeApi
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.databinding.ActvNoticeDetailBinding
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.presentation.notification.NotificationActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@DeepLink
@AndroidEntryPoint
class ViewHiddenNoticeActivity : AppCompatActivity() {
    @Inject
    lateinit var navigator: TeacherNoticeApi

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActvNoticeDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)

        val key = intent.getStringExtra("notice_key")
        key?.let {
            lifecycleScope.launch {
                val notice = navigator.getHiddenNotice(it)
                binding.title.text = notice.title
                notice.content?.let { content ->
                    binding.webView.loadData(content, "text/html; charset=utf-8", "utf-8")
                }
            }
        }
    }

    object DeepLinkIntent {
        /**
         * Back stack for the deep link: main, notifications, then this screen.
         */
        @DeepLink
        @JvmStatic
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val viewHiddenNoticeIntent = Intent(context, ViewHiddenNoticeActivity::class.java)
            val notificationIntent = Intent(context, NotificationActivity::class.java)
            val mainIntent = Intent(context, MainActivity::class.java)

            return TaskStackBuilder.create(context).apply {
                addNextIntent(mainIntent)
                addNextIntent(notificationIntent)
                addNextIntent(viewHiddenNoticeIntent)
            }
        }
    }
}

/*
 * Opens a hidden notice from a deep link. onCreate inflates a web-view layout and reads the
 * "notice_key" string extra. When the key is present, it calls loadHiddenNotice in a coroutine.
 * DeepLinkIntent handles the other scheme by building a back stack of main, notifications, then
 * this screen.
 */
package com.tortario.qandateacher.presentation.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import app.binding2.WebViewBinding
import app.notice.loadHiddenNotice
import app.qanda.api.TeacherNoticeApi
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.presentation.notification.NotificationActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@DeepLink("qandateacher://notice/hidden/{notice_key}")
@AndroidEntryPoint(AppCompatActivity::class)
class ViewHiddenNoticeActivity : Hilt_ViewHiddenNoticeActivity() {
    @Inject
    lateinit var noticeEventRepository: TeacherNoticeApi

    /**
     * NONE skips synchronization, which is enough because the binding is only touched from
     * main-thread lifecycle callbacks.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        WebViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Setting the lifecycle owner lets observable values in the layout update the views while
        // the activity is started.
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)

        val key = intent.getStringExtra("notice_key")
        // Without a key nothing is loaded, and the screen keeps its empty layout.
        key?.let {
            lifecycleScope.launch {
                // lifecycleScope cancels this load when the activity is destroyed.
                loadHiddenNotice(it)
            }
        }
    }

    object DeepLinkIntent {
        /**
         * Back stack for the deep link: main, notifications, then this screen.
         */
        @DeepLink("qanda://notice/hidden/{notice_key}")
        @JvmStatic
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val viewHiddenNoticeIntent = Intent(context, ViewHiddenNoticeActivity::class.java)
            val notificationIntent = Intent(context, NotificationActivity::class.java)
            val mainIntent = Intent(context, MainActivity::class.java)

            return TaskStackBuilder.create(context).apply {
                // The first intent added sits at the bottom of the stack, so pressing back from
                // the notice goes to notifications and then to main.
                addNextIntent(mainIntent)
                addNextIntent(notificationIntent)
                addNextIntent(viewHiddenNoticeIntent)
            }
        }
    }
}

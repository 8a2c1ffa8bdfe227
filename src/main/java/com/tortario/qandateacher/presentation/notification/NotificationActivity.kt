/*
 * Shows the notification list in a MaterialTheme and handles two kinds of event from its view
 * model while the activity is started. A remove event selects the item, asks for deletion and may
 * open the item's link. An error or result event shows a matching toast. The launcher badge count
 * is then cleared through a broadcast.
 */
package com.tortario.qandateacher.presentation.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.material.MaterialTheme
import app.chat.report.findLauncherActivityName
import app.chat.report.showToastForActivity
import baseapp.presentation.BaseActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.presentation.notification.NotificationViewModel.Event
import dagger.hilt.android.AndroidEntryPoint
import intentextras.BooleanIntentExtra
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(BaseActivity::class)
@DeepLink("qandateacher://notification/")
class NotificationActivity : Hilt_NotificationActivity() {

    internal val viewModel by viewModels<NotificationViewModel>()

    /**
     * It is compared with `== true` below, so a missing or false extra both count as not verified.
     */
    private val isVerify by BooleanIntentExtra()

    object DeepLinkIntent {
        @DeepLink("qanda://notification/")
        @JvmStatic
        fun notificationTaskStackBuilder(context: Context): TaskStackBuilder {
            // MainActivity is stacked under this activity, so going back from the deep-linked
            // screen lands in MainActivity.
            return TaskStackBuilder.create(context)
                .addNextIntent(Intent(context,MainActivity::class.java))
                .addNextIntent(Intent(context,NotificationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                NotificationScreen(this)
            }
        }

        lifecycleScope.launch {
            // The collectors run only while the activity is at least STARTED. They are cancelled
            // at stop and launched again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                launch {
                    // With collectLatest, a new event cancels any handling of the previous event
                    // that has not finished.
                    viewModel.removeEventsFlow.collectLatest{
                        // The item is added only when it is absent, so selectedItems never holds
                        // it twice before requestDelete runs.
                        if (it !in viewModel.selectedItems.value) {
                            viewModel.selectedItems.value = (viewModel.selectedItems.value + it)
                        }
                        viewModel.requestDelete()
                        // Links that map back to this notification screen under either scheme are
                        // not opened.
                        if((it.link != null) && it.link != "qanda://notification/" && it.link != "qandateacher://notification/") {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                val linkSplit = it.link.indexOf("contact/") + 7
                                // Verified users open contact links through the "verify/" path
                                val link = if(isVerify == true && it.link.slice(0..linkSplit) == "qandateacher://contact/") Uri.parse(it.link.slice(0..linkSplit).plus("verify/").plus(it.link.substring(linkSplit + 1))) else Uri.parse(it.link)
                                intent.data = link
                                startActivity(intent)
                            } catch (e: Exception) {
                                // Any failure from slicing, parsing or startActivity, such as no
                                // app handling the link, is only logged.
                                Timber.e(e)
                            }
                        }
                    }
                }

                launch {
                    viewModel.errorEventsFlow.collectLatest {
                        when(it){
                            // Each Event value maps to exactly one toast string.
                            Event.ERROR -> showToastForActivity(this@NotificationActivity, R.string.error_retry)
                            Event.REMOVE_EMPTY -> showToastForActivity(this@NotificationActivity, R.string.delete_all_no_content)
                            Event.CONFIRM_EMPTY -> showToastForActivity(this@NotificationActivity, R.string.read_all_no_content)
                            Event.SUCCESS_ALL_DELETE -> showToastForActivity(this@NotificationActivity, R.string.snack_delete_notification_success)
                            Event.SUCCESS_ALL_CONFIRM -> showToastForActivity(this@NotificationActivity, R.string.snack_read_notification_success)
                        }
                    }
                }
            }
        }
        // Reset the launcher icon badge count
        val launcherName = findLauncherActivityName()
        // No broadcast is sent when findLauncherActivityName returns null.
        launcherName?.let {
            val badgeIntent: Intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", 0)
                .putExtra("badge_count_package_name", packageName)
                .putExtra("badge_count_class_name", it)
            sendBroadcast(badgeIntent)
        }
    }
}

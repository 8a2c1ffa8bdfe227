/*
 * Shows one garnet, chosen by an id that comes either from a deep link or from a long extra.
 * onCreate inflates the layout, sets up the toolbar, resolves the id into garnetId and only then
 * calls loadGarnetTransfer. The nested object holds a second deep-link handler for the same URI
 * pattern. That handler returns a task stack with the main and notification screens placed under
 * this activity.
 */
package com.tortario.qandateacher.presentation.garnet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import com.airbnb.deeplinkdispatch.DeepLink
import app.binding2.MessageBaseBinding
import app.garnet.loadGarnetTransfer
import com.tortario.qandateacher.R
import com.tortario.qandateacher.presentation.main.APPLINK
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.presentation.notification.NotificationActivity
import dagger.hilt.android.AndroidEntryPoint
import repository.GarnetRepository
import javax.inject.Inject

/** The path parameter that carries the garnet's id (read back as the "id" extra). */
const val CONDITION_INT_ID = "{id}"

@DeepLink(APPLINK + "_garnet/" + CONDITION_INT_ID + "/")
@AndroidEntryPoint(AppCompatActivity::class)
class ReadGarnetActivity : Hilt_ReadGarnetActivity() {
    /**
     * The binding is inflated on first access, which is setContentView in onCreate. NONE skips
     * locking, so it must only be touched from the main thread.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        MessageBaseBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var garnetRepository: GarnetRepository

    /**
     * Stays -1 when the id extra is missing or cannot be parsed, so later code sees -1 rather than
     * a real id.
     */
    internal var garnetId: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.system_back)
        }

        val toolbarText = binding.toolbarInclude.subtitleText
        toolbarText.visibility = View.GONE

        // DeepLinkDispatch sets this boolean extra on intents it launches. A plain startActivity
        // call leaves it false.
        val isFromDL = intent.getBooleanExtra("is_deep_link_flag", false)
        // Deep links deliver the id as a string, other callers as a long
        garnetId = if (isFromDL) {
            // For example, "42" becomes 42L. A missing extra, or text such as "abc", gives -1L.
            intent.getStringExtra("id")?.toLongOrNull() ?: -1L
        } else {
            intent.getLongExtra("id", -1L)
        }

        loadGarnetTransfer()
    }

    object ReadGarnetDeepLinks {
        // Opens the garnet on top of the main and notification screens
        @DeepLink(APPLINK + "_garnet/" + CONDITION_INT_ID + "/")
        @JvmStatic
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            val intent = Intent(context, ReadGarnetActivity::class.java)
            val notificationIntent = Intent(context, NotificationActivity::class.java)
            val mainIntent = Intent(context, MainActivity::class.java)
            // Intents added later sit higher in the stack, so this screen opens on top. Back then
            // leads to the notification screen and after that to main.
            val taskStackBuilder = TaskStackBuilder.create(context)
            taskStackBuilder.addNextIntent(mainIntent)
            taskStackBuilder.addNextIntent(notificationIntent)
            taskStackBuilder.addNextIntent(intent)
            return taskStackBuilder
        }
    }
}

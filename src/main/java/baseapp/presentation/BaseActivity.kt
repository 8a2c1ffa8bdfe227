/*
 * Base for the app's activities that applies a language saved in the "LocalData_teacher"
 * preferences to the locale and context, and keeps one reusable progress dialog per activity. When
 * the context is attached, the stored language wraps the base context. On older API levels it also
 * goes through applyOverrideConfiguration. When opened with a "notification_id" extra, onCreate
 * marks that notification read on the IO dispatcher. Each onResume calls logMe, and both calls get
 * their repositories through the Hilt entry point.
 */
package baseapp.presentation

import graph.AppGraph
import app.model2.UserRepository
import app.progress.ProgressDialog
import app.qanda.api.NotificationRepository
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logs

/**
 * A base activity with other classes use implement
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Null when no dialog exists; dismissProgressDialog resets it so the next show creates a new
     * one.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Lets this non-injected base class fetch singleton-scoped repositories from the application
     * component when they are needed.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppEntryPoint {
        fun getNotificationRepository(): NotificationRepository
        fun getAnalytics(): UserRepository
    }

    /**
     * FLAG_SECURE is passed as both value and mask, so only that bit changes. Screenshots are
     * blocked and the window shows blank in recents.
     */
    fun enableSecureScreen() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * Enabling home-as-up makes the arrow send android.R.id.home to onOptionsItemSelected, which
     * routes it to onBackPressed.
     */
    open fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.show()
    }

    /**
     * Final, so subclasses cannot skip the locale step. It reads "language" with the default "en"
     * from the same preferences as attachBaseContext. A null configuration is passed to super
     * unchanged.
     */
    final override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        val context = AppGraph.appNavigator.getContext().getSharedPreferences("LocalData_teacher", MODE_PRIVATE)
        val language = context.getString("language", "en")
        val locale = Locale(language)
        Locale.setDefault(locale)
        if (overrideConfiguration != null) {
            overrideConfiguration.setLocale(locale)
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Example: a stored "fr" becomes Locale("fr"), is set as the default and is written into a
     * copy-context built by createConfigurationContext. Subclasses then see French resources.
     */
    override fun attachBaseContext(newBase: Context?) {
        var newBase = newBase
        if (newBase != null) {
            val context = newBase.getSharedPreferences("LocalData_teacher", MODE_PRIVATE)
            val language = context.getString("language", "en")
            val locale = Locale(language)
            Locale.setDefault(locale)
            val configuration = newBase.resources.configuration
            configuration.setLocale(locale)
            newBase = newBase.createConfigurationContext(configuration)
        }

        super.attachBaseContext(newBase)

        // On API 25 and lower, the wrapped context's configuration also goes through
        // applyOverrideConfiguration.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            val configuration = newBase?.resources?.configuration
            applyOverrideConfiguration(configuration)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun showProgressDialog(isCancellable: Boolean) {
        if (progressDialog == null) {
            progressDialog =
                ProgressDialog.Factory.createAndShow(this, isCancellable)
        }
        // Calls the dialog's show only when it is not already showing, so repeated calls reuse the
        // same dialog.
        progressDialog?.takeIf { !it.isShowing }?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logs.logMessage("Current Activity: ${javaClass.simpleName}")

        // The default of -1 means the extra is absent. The coroutine runs in lifecycleScope, so it
        // is cancelled if the activity is destroyed.
        if (intent != null && intent.getIntExtra("notification_id", -1) != -1) {
            val notificationId = intent.getIntExtra("notification_id", -1)
            lifecycleScope.launch(Dispatchers.IO) {
                val repository =
                    EntryPointAccessors.fromApplication(
                        applicationContext,
                        AppEntryPoint::class.java
                    ).getNotificationRepository()
                repository.readNotification(notificationId, true)
            }
        }
    }

    /**
     * Can be called when no dialog exists, and clearing the field forces a fresh dialog next time.
     */
    fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        dismissProgressDialog()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        Logs.logMessage("$javaClass onResume invoke")
        // Runs on lifecycleScope's default main dispatcher at every resume, not just the first.
        lifecycleScope.launch {
            EntryPointAccessors.fromApplication(
                applicationContext,
                AppEntryPoint::class.java
            ).getAnalytics().logMe()
        }
    }
}

/*
 * Tracks every activity except ErrorActivity through the app's lifecycle callbacks, keeping the
 * exception handler provider pointed at the activity most recently created or started. Crashlytics
 * is tagged with the class name of the last created activity and with whether that activity had
 * saved state. startedCount goes up on start and down on stop. The provider's activity is cleared
 * only once the count drops below zero.
 */
package app.chat.report

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tortario.qandateacher.baseapp.presentation.ErrorActivity
import com.tortario.qandateacher.baseapp.tools.utils.QandaExceptionHandlerProvider
import java.lang.ref.WeakReference

class ActivityLifecycleTracker(private val exceptionHandlerProvider: QandaExceptionHandlerProvider) :
    Application.ActivityLifecycleCallbacks {
    /** the number of visible activities -- without any ErrorActivity's  */
    var startedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ErrorActivity) return

        // A WeakReference lets the provider hold the current activity without stopping it from
        // being garbage collected after it is destroyed.
        exceptionHandlerProvider.setCurrentActivity(WeakReference(activity))
        val crashReporter = FirebaseCrashlytics.getInstance()
        crashReporter.setCustomKey("last_activity_name", activity.javaClass.simpleName)
        // This is stored as the string "true" when the activity was created fresh, with no
        // restored state.
        crashReporter.setCustomKey("is_last_activity_saved_state_instance_null", (savedInstanceState == null).toString())
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is ErrorActivity) return

        startedCount++
        exceptionHandlerProvider.setCurrentActivity(WeakReference(activity))
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is ErrorActivity) return

        startedCount--
        if (startedCount < 0) {
            // This replaces the stored reference with an empty one, so the provider no longer
            // returns an activity.
            exceptionHandlerProvider.setCurrentActivity(WeakReference(null))
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {}
}

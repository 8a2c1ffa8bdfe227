/*
 * Timber tree that sends logs to Crashlytics. Warnings and errors that carry a throwable become
 * recorded exceptions, and every other priority becomes a "tag | message" log line.
 */
package logging2

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        when (priority) {
            // A warning or error without a throwable is dropped.
            Log.WARN, Log.ERROR -> {
                if (throwable != null) {
                    // The throwable is wrapped in a new Throwable that carries the current
                    // thread's stack, so the report shows the logging call site, with the original
                    // kept as its cause.
                    crashlytics.recordException(Throwable().initCause(throwable).apply {
                        stackTrace = Thread.currentThread().stackTrace
                    })
                }
            }
            else -> crashlytics.log(
                "$tag | $message"
            )
        }
    }
}

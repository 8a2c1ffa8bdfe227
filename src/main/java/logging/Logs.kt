/*
 * Thin wrapper that forwards exceptions, log messages and the user id to one Firebase Crashlytics
 * instance.
 */
package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Logs {
    private val logger = FirebaseCrashlytics.getInstance()

    fun logThrowable(t: Throwable) {
        logger.recordException(t)
    }

    fun logMessage(s: String?) {
        // A null message is dropped and never reaches Crashlytics.
        s?.let { logger.log(it) }
    }

    fun setUserId(value: String) {
        logger.setUserId(value)
    }
}

/*
 * Tracks objects passed to guard while enabled is true, holding them weakly so isGuarded can later
 * report them. Objects are recorded whether or not AutoEventSetup is enabled, but the exception
 * log and the CrashShield report depend on it.
 */
package belvera

import app.sdk.AutoEventSetup
import crashreport.CrashReport
import logging.ExceptionLogger
import java.util.Collections
import java.util.WeakHashMap

object BelveRa {
    var enabled = false

    // Weakly held, so guarded objects can still be garbage collected.
    private val guardedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /**
     * While enabled is false, this neither records the object nor reports the exception.
     */
    fun guard(o: Any, e: Throwable) {
        if (!enabled) {
            return
        }

        guardedObjects.add(o)
        if (AutoEventSetup.isEnabled()) {
            ExceptionLogger.log(e)
            CrashReport(e, CrashReport.CrashReportType.CrashShield).save()
        }
    }

    fun isGuarded(o: Any): Boolean {
        return guardedObjects.contains(o)
    }
}

/*
 * Looks for processes the ActivityManager reports as not responding under this app's uid, captures
 * the main thread's stack as a JSON array string, and saves it through InstrumentData. The
 * runnable fetches the ActivityManager from the SDK application context. CrashShieldHandler skips
 * the check once this class is flagged as crashing, and any throwable is handed to it instead of
 * propagating.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process

import java.util.concurrent.Executors

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import org.json.JSONArray

object AnrDetector {
    private val uid = Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private var lastStack = ""
    private val anrCheckRunnable = Runnable {
        reportAnr(FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
    }

    @JvmStatic
    fun reportAnr(manager: ActivityManager) {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return
        try {
            // The platform returns null when no process is in an error state, which ends the
            // check.
            val reasons = manager.processesInErrorState ?: return

            for (reason in reasons) {
                if (reason.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) continue
                if (reason.uid != uid) continue

                // The stack is read now from the live main thread, so it shows where that thread
                // is at check time.
                val stacktrace = Looper.getMainLooper().thread.let {
                    val stackTrace = it.stackTrace
                    val stacktrace = JSONArray()
                    for (element in stackTrace) stacktrace.put(element.toString())
                    stacktrace.toString()
                }

                // 同じものを二重で送信しない
                if (stacktrace == lastStack) continue

                // Only stacks from threads that InstrumentUtility.isSDKRelatedThread accepts are
                // saved; others are skipped without updating lastStack.
                if (!InstrumentUtility.isSDKRelatedThread(Looper.getMainLooper().thread)) continue

                // Only the last reported stack is kept, so two alternating stacks are both sent
                // each time. It is updated after the isSDKRelatedThread check, so a rejected stack is checked
                // again later.
                lastStack = stacktrace
                val message = reason.shortMsg
                InstrumentData.Builder.build(message, stacktrace).save()
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AnrDetector::class.java)
        }
    }
}

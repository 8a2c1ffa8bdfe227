package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process

import java.util.concurrent.Executors

import np.j_2

import org.json.JSONArray

object AnrDetector {
    private val uid = Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private var lastStack = ""
    private val anrCheckRunnable = k6.a_2(5)

    @JvmStatic
    fun reportAnr(manager: ActivityManager) {
        if (d7.a_2.b(AnrDetector::class.java)) return
        try {
            val reasons = manager.processesInErrorState ?: return

            for (reason in reasons) {
                if (reason.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) continue
                // Only errors from this app's own uid are reported.
                if (reason.uid != uid) continue

                // The main thread's current frames become a JSON array of strings, used for both
                // deduplication and the report.
                val stacktrace = Looper.getMainLooper().thread.let {
                    val stackTrace = it.stackTrace
                    val stacktrace = JSONArray()
                    for (element in stackTrace) stacktrace.put(element.toString())
                    stacktrace.toString()
                }

                // 同じものを二重で送信しない
                if (stacktrace == lastStack) continue

                if (!j_2.x(Looper.getMainLooper().thread)) continue

                // Only the last reported stack is kept, so two alternating stacks are both sent
                // each time. It is updated after the j_2.x check, so a rejected stack is checked
                // again later.
                lastStack = stacktrace
                val message = reason.shortMsg
                a7.a_2(message, stacktrace).c()
            }
        } catch (e: Throwable) {
            d7.a_2.a(AnrDetector::class.java, e)
        }
    }
}

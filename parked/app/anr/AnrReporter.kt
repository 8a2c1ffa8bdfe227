/*
 * Lists files from j_2.r() with filter f0_2(1), wraps each as a7.a_2, keeps those a7.a_2.b
 * accepts, sorts with b_2(0), and passes at most five to j_2.N under "anr_reports".
 */
package app.anr

import java.util.concurrent.atomic.AtomicBoolean

import np.j_2

import org.json.JSONArray

import app.login.ui.f0_2
import app.login.ui.g0_2

object AnrReporter {
    private val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        if (d7.a_2.b(AnrReporter::class.java)) return
        try {
            if (g0_2.y()) return

            // A null listing becomes an empty list, so j_2.N is still called, with an empty array.
            val reports = j_2.r()
                ?.listFiles(f0_2(1))
                .orEmpty()
                .map { a7.a_2(it) }
                .filter(a7.a_2::b)
                .sortedWith(b_2(0))
            // 一回で送る量を制限
            // JSONArray へ
            val array = JSONArray().also { a -> for (it in reports.take(5)) a.put(it) }
            // c_2 receives the whole sorted list, including reports beyond the five put in the
            // array.
            j_2.N("anr_reports", array, c_2(0, reports))
        } catch (e: Throwable) {
            d7.a_2.a(AnrReporter::class.java, e)
        }
    }
}

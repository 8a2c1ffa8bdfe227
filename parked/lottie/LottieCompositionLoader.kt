/*
 * Loads a composition into resultState and retries failures while onRetry agrees. Under a lock on
 * the state object, it then publishes either the composition or the last error.
 */
package lottie

import ak.f_2
import android.content.Context
import cs.w_2
import i0.m1_2
import lottie.k_2
import lottie.l_2

private suspend inline fun LottieCompositionLoader(
    crossinline onRetry: suspend (retryCount: Int, error: Throwable) -> Boolean,
    context: Context,
    lottieNetworkCacheProvider: l_2,
    fileName: String,
    urlString: String,
    assetFolder: String,
    cacheKey: String,
    resultState: m1_2<k_2>
) {
    var error: Throwable? = null
    var retryCount = 0
    // The first attempt runs without asking onRetry. The loop ends only when e becomes true or
    // onRetry returns false; for example, after two failures onRetry(2, lastError) decides.
    while (!resultState.value.e.value && (retryCount == 0 || onRetry(retryCount, error!!))) {
        try {
            val composition = f_2.c(
                context,
                lottieNetworkCacheProvider,
                f_2.a(fileName),
                f_2.a(urlString),
                assetFolder.let { if (!it.isBlank() && !it.startsWith(".")) ".$it" else it },
                cacheKey
            )
            with(resultState.value) {
                synchronized(this) {
                    // Nothing is stored or sent when d is already true.
                    if (!d.value) {
                        b.value = composition
                        a.q0(composition)
                    }
                }
            }
        } catch (e: Throwable) {
            error = e
            retryCount++
        }
    }
    if (!resultState.value.d.value && error != null) {
        with(resultState.value) {
            synchronized(this) {
                // Returning inside synchronized releases the lock, and a d set meanwhile leaves
                // the error unpublished.
                if (d.value) return
                c.value = error
                a.q0(w_2(error, false))
            }
        }
    }
}

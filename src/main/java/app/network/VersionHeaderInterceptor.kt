/*
 * Appends X-Android-Version and X-App-ID headers to every request, using the values passed to the
 * constructor.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class VersionHeaderInterceptor(
    private var androidVersion: Int,
    private val appId: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        val requestBuilder = originalRequest.newBuilder().apply {
            // addHeader appends, so names already set earlier are sent twice.
            addHeader("X-Android-Version", "$androidVersion")
            addHeader("X-App-ID", appId)
        }

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}

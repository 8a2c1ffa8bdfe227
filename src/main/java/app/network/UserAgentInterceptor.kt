/*
 * Replaces the User-Agent of every request with one built from the app version, app name and the
 * device SDK level.
 */
package app.network

import android.os.Build

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val appVersion: Int, private val appName: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        val requestBuilder = originalRequest.newBuilder().apply {
            // For example, appVersion 42, appName "Demo" and SDK 33 give "ExampleApp/42 (Demo;
            // OS:33)".
            header("User-Agent",
                "ExampleApp/$appVersion ($appName; OS:${Build.VERSION.SDK_INT})")
        }

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}

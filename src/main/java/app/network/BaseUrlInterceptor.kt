/*
 * Redirects each request to the scheme, host and port of baseUrl, keeping the request's own path
 * and query. baseUrl is volatile, so a value set from another thread applies to the next request.
 */
package app.network

import app.prefs.TeacherPrefs

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(prefs: TeacherPrefs) : Interceptor {

    @Volatile
    var baseUrl: String = prefs.baseUrl

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        
        // If baseUrl cannot be parsed, it becomes null and the request proceeds unchanged.
        val url = try {
            baseUrl.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        }
        if (url == null) {

            return chain.proceed(request)
        } else {
            val requestBuilder = request.newBuilder()
            // Any path or query in baseUrl is discarded. Only its scheme, host and port are used.
            val newUrl = with (HttpUrl.Builder()) {
                scheme(url.scheme)
                host(url.host)
                port(url.port)
                encodedQuery(request.url.encodedQuery)
                encodedPath(request.url.encodedPath)
                build()
            }
            val newRequest = requestBuilder.url(newUrl).build()
            return chain.proceed(newRequest)
        }
    }
}

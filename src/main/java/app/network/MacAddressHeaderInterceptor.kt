/*
 * Adds the value returned by getBssid as an X-AP-MAC header on each request. When getBssid returns
 * null, the request is sent without that header.
 */
package app.network

import android.app.Application

import okhttp3.Interceptor
import okhttp3.Response

import app.devicestate.getBssid

class MacAddressHeaderInterceptor(private val context: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        val requestBuilder = originalRequest.newBuilder()
        context.getBssid()?.apply { requestBuilder.addHeader("X-AP-MAC", this) }
        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}

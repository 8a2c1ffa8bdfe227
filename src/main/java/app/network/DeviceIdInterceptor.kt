/*
 * Adds the device's ANDROID_ID to every request as an X-Android-DeviceID header. The value is read
 * from Settings.Secure on each call.
 */
package app.network

import android.app.Application
import android.provider.Settings

import okhttp3.Interceptor
import okhttp3.Response

class DeviceIdInterceptor(private val context: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        val requestBuilder = originalRequest.newBuilder()
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // addHeader appends, so any existing header with this name is kept alongside this one.
        requestBuilder.addHeader("X-Android-DeviceID", androidId)
        
        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}

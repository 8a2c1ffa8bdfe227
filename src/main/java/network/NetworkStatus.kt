/*
 * Asks the ConnectivityManager for the active network on every call. No active network, or one
 * that is not connected, gives false.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Whether the device has a connected network now. */
class NetworkStatus @Inject constructor(@ApplicationContext private val context: Context) {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

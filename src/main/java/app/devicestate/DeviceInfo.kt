/*
 * Reads device state from a Context: the connected Wi-Fi access point's BSSID, reduced to
 * upper-case hex digits (for example "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF"), or null when
 * there is none or the lookup throws; and the window width in pixels.
 */
package app.devicestate

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager

import androidx.core.content.getSystemService

import java.util.Locale
import java.util.regex.Pattern

@SuppressLint("MissingPermission")
fun Context.getBssid(): String? {
    try {
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val bssid = wifiInfo.bssid ?: return null
        // Keep only the hex digits of the upper-cased BSSID
        return Pattern.compile("[^0-9A-F]").matcher(bssid.uppercase(Locale.ROOT)).replaceAll("")
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

fun getWindowWidth(context: Context): Int {
    val windowManager = context.getSystemService<WindowManager>()
        ?: throw IllegalStateException("WindowManager is null")

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars()
        )
        // On API 30 and later, system bar insets are subtracted even when the bars are hidden, so
        // bounds of 1080 with a 48 px right bar give 1032.
        windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Older APIs report the full display width, with no inset subtraction.
        displayMetrics.widthPixels
    }
}

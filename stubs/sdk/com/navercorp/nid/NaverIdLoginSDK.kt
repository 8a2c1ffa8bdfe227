// Stand-in for the Naver login SDK (NaverIdLoginSDK), written for this project with only the members the app calls.
package com.navercorp.nid

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import java.security.SecureRandom
import java.util.Locale

/**
 * Naver login without the Naver app or Naver's servers. [reagreeAuthenticate] signs in a local
 * stand-in account (one per install), keeps the token "naver-token-<account>-<nonce>" for
 * [getAccessToken], and launches [ACTION_LOGIN] (in the caller's own package) through the app's
 * launcher. Delivering RESULT_OK for that launch finishes the login; nothing in this process
 * answers the launch by itself.
 */
object NaverIdLoginSDK {
    const val ACTION_LOGIN = "com.navercorp.nid.STAND_IN_LOGIN"
    const val EXTRA_CLIENT_ID = "client_id"

    private var appContext: Context? = null
    private var clientId: String? = null
    private var accessToken: String? = null

    @JvmStatic
    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {
        appContext = context.applicationContext ?: context
        this.clientId = clientId
    }

    @JvmStatic
    fun getAccessToken(): String? = accessToken

    /** Needs [initialize] first, as the real SDK does; without it no token is issued. */
    @JvmStatic
    fun reagreeAuthenticate(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val app = appContext
        if (app == null) {
            Log.w("NaverIdLoginSDK", "reagreeAuthenticate before initialize: no token is issued")
        } else {
            accessToken = "naver-token-${account(app)}-${hex(8)}"
        }
        launcher.launch(Intent(ACTION_LOGIN).setPackage(context.packageName).putExtra(EXTRA_CLIENT_ID, clientId))
    }

    private fun account(context: Context): String {
        val prefs = context.getSharedPreferences("naver-sdk-stand-in", Context.MODE_PRIVATE)
        return prefs.getString("account", null) ?: hex(6).also { prefs.edit().putString("account", it).apply() }
    }

    private val random = SecureRandom()

    private fun hex(bytes: Int): String =
        ByteArray(bytes).also(random::nextBytes).joinToString("") { String.format(Locale.ROOT, "%02x", it) }
}

/*
 * Signs the user out of the Google sign-in client built with the server client ID and email
 * request, then runs LoadSettingsAction.
 */
package com.tortario.qandateacher.setting.presentation

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.tortario.qandateacher.R

internal class GoogleSignInAction(private val context: SettingActivity) : () -> Unit {
    override fun invoke() {
        val loadSettings = LoadSettingsAction(context)
        val clientId = context.getString(R.string.server_client_id)
        val gsiOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientId)
            .requestEmail()
            .build()
        val client = GoogleSignIn.getClient(context, gsiOptions)
        val task = client.signOut()
        // The completion listener runs whether sign-out succeeds or fails, so LoadSettingsAction
        // follows either way.
        task.addOnCompleteListener { loadSettings() }
    }
}

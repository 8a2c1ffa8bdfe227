/*
 * Handles the Facebook login result for the splash screen. On success it shows a progress dialog
 * and passes the Facebook access token to the view model's social login. On cancel it dismisses
 * the dialog, and on error it logs any cause and shows a toast.
 */
package com.tortario.qandateacher.splash

import app.chat.report.showToastForActivity
import app.model2.SocialProvider
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.tortario.qandateacher.R
import timber.log.Timber

class FacebookLoginCallback(
    val activity: SplashActivity,
) : FacebookCallback<LoginResult> {

    override fun onError(error: FacebookException) {
        error.cause?.let { Timber.e(it) }
        showToastForActivity(activity, R.string.cant_login_user)
    }

    override fun onSuccess(result: LoginResult) {
        with(activity) {
            showProgressDialog(true)
            viewModel.loginSocial(SocialProvider.FACEBOOK, result.accessToken.token)
        }
    }

    override fun onCancel() {
        activity.dismissProgressDialog()
    }
}

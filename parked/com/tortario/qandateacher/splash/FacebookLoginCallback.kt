package com.tortario.qandateacher.splash

import com.facebook.login.r_2
import com.tortario.qandateacher.R
import app.sdk.m_2
import app.sdk.o
import iu.a_2
import app.model2.SocialProvider
import toast.showToastForActivity

class FacebookLoginCallback(
    val activity: SplashActivity,
) : m_2<r_2> {

    /**
     * The error is reported only when it has a cause, but the toast always shows.
     */
    override fun a(error: o) {
        error.cause?.let { a_2.a.c(it) }
        showToastForActivity(activity, R.string.cant_login_user)
    }

    override fun b(result: r_2) {
        with(activity) {
            showProgressDialog(true)
            viewModel.loginSocial(SocialProvider.FACEBOOK, result.a.e_3)
        }
    }

    /**
     * A cancel only hides the loading state and shows no toast.
     */
    override fun onCancel() {
        activity.hideLoading()
    }
}

package com.tortario.qandateacher.terms

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.chat.report.showToastForActivity
import auth.api.AuthRepository
import baseapp.presentation.BaseActivity
import com.tortario.qandateacher.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import login.LoginHandler

/**
 * Registers the new teacher with the sign-up token of the social login and the marketing consent
 * given on the terms screen, then routes on like any login. A failure shows a toast and closes it.
 */
@AndroidEntryPoint(BaseActivity::class)
class RegisterTeacherActivity : Hilt_RegisterTeacherActivity() {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var loginHandler: LoginHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signUpToken = requireNotNull(intent.getStringExtra("sign_up_token"))
        val marketingAgreement = intent.getBooleanExtra("marketing_agreement", false)
        lifecycleScope.launch {
            // sendVerificationCode is the social sign-up (token, marketing consent) of the repository.
            runCatching { authRepository.sendVerificationCode(signUpToken, marketingAgreement) }
                .onSuccess { loginHandler.handleLoginResult(this@RegisterTeacherActivity) }
                .onFailure {
                    showToastForActivity(this@RegisterTeacherActivity, R.string.error_retry)
                    finish()
                }
        }
    }
}

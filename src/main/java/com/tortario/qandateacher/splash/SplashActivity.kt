/*
 * Runs the launch and sign-in screen: it shows Compose content, asks the view model to initialize,
 * then reacts to the view model's flows for update prompts, auto-login results, login events,
 * banner links, restarts and the login provider the user picked. Each provider's login starts from
 * the profile collector. Results return either through onActivityResult, keyed by the companion
 * request codes, or through SDK callbacks and the Naver launcher. Every path that yields a token,
 * code or uid ends in a view model call, and loginEventsFlow then drives the progress dialog,
 * error toasts and loginHandler.handleLoginResult.
 */
package com.tortario.qandateacher.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.login.support.LoginLocaleState
import app.login.support.LoginProvider
import login.LoginHandler
import app.model2.SocialProvider
import app.prefs.TeacherPrefs
import app.result.Result
import app.analytics2.AdjustTracker
import app.chat.report.showToastMessage
import app.chat.report.showToastResource
import app.compose.viewmodel.LocalViewModel
import baseapp.presentation.BaseActivity
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.processphoenix.ProcessPhoenix
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.tortario.login.presentation.email.EmailLoginActivity
import com.tortario.login.presentation.sms.LoginSMSActivity
import com.tortario.qandateacher.R
import com.tortario.qandateacher.login.LoginViewModelImpl
import com.tortario.qandateacher.terms.TermsActivity
import com.navercorp.nid.NaverIdLoginSDK
import com.ralravel.zalo.zalosdk.oauth.LoginVia
import com.ralravel.zalo.zalosdk.oauth.OAuthCompleteListener
import com.ralravel.zalo.zalosdk.oauth.OauthResponse
import com.ralravel.zalo.zalosdk.oauth.ZaloSDK
import com.ralravel.zalo.zalosdk.oauth.model.ErrorResponse
import com.ralravel.zalo.zalosdk.payment.direct.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.security.SecureRandom
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    //region dependencies
    @Inject
    lateinit var localStore: TeacherPrefs
    /**
     * Receives the banner expose and click events sent by logBannerEvent.
     */
    @Inject
    lateinit var firebaseTracker: AdjustTracker
    /**
     * Takes over after a successful login; called from the loginStatus and loginEventsFlow
     * collectors and from the email activity result.
     */
    @Inject
    lateinit var loginHandler: LoginHandler
    //endRegion

    internal val viewModel by viewModels<LoginViewModelImpl>()

    /**
     * The button registration and onActivityResult must share this one instance, so that the
     * Facebook result reaches the FacebookLoginCallback registered on the button.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * Never placed on screen; startFacebookLogin calls performClick on it to start Facebook login
     * with the email permission. Lazy, so the view is built only when Facebook login is first
     * chosen.
     */
    private val facebookLoginButton by lazy {
        LoginButton(this).apply {
            setPermissions("email")
            registerCallback(this@SplashActivity.callbackManager, FacebookLoginCallback(activity = this@SplashActivity))
        }
    }

    /**
     * NAVER 로그인 콜백 수신 launcher
     */
    private val naverLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Registered at field initialization, as the Activity Result API requires before the
            // activity starts. After RESULT_OK the token is read from the SDK; a null token or any
            // other result code leaves the screen unchanged.
            val accessToken = NaverIdLoginSDK.getAccessToken()
            if (accessToken != null) {
                viewModel.loginSocial(SocialProvider.NAVER, accessToken)
            }
        }
    }

    /**
     * 카카오톡 로그인 콜백
     */
    private val kakaoLoginCallback = KakaoLoginCallback(activity = this)


    /**
     * ZaloSDK listener
     */
    private val zaloOAuthCompleteListener by lazy {
        // The OAuthTokenRequest is the callback that receives the authorization code
        // ZaloAuthListener takes from a successful response.
        ZaloAuthListener(this, OAuthTokenRequest(this))
    }

    /**
     * Dispatches results by request code; a code not listed here is ignored after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Runs in lifecycleScope because the token fetch blocks and has to leave the main
            // thread; the coroutine is cancelled if the activity is destroyed.
            RC_SIGN_IN -> lifecycleScope.launch {
                // requireNotNull throws if the result Intent or the parsed sign-in result is null.
                // A failed or cancelled sign-in returns on the next line without a toast.
                val result = requireNotNull(Auth.GoogleSignInApi.getSignInResultFromIntent(requireNotNull(data)))
                if (!result.isSuccess) return@launch

                val token = try {
                    withContext(Dispatchers.IO) {
                        val account = requireNotNull(result.signInAccount?.account)
                        // Exchanges the chosen account for an OAuth2 access token with email and
                        // profile scopes; this access token, not the ID token requested in the
                        // options, is what loginSocial receives.
                        GoogleAuthUtil.getToken(applicationContext, account, "oauth2:email profile")
                    }
                } catch (e: Exception) {
                    // Any failure of the token fetch, including a missing account, shows a retry
                    // message and skips login.
                    showToastResource(this@SplashActivity, R.string.error_retry)
                    return@launch
                }
                viewModel.loginSocial(SocialProvider.GOOGLE, token)

                // Sign out so that the account chooser is shown on the next login
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.server_client_id))
                    .requestEmail()
                    .build()
                GoogleSignIn.getClient(applicationContext, gso).signOut()
            }
            RC_LINE -> {
                val result = LineLoginApi.getLoginResultFromIntent(data)

                // Any response code other than SUCCESS, including cancellation, only closes the
                // progress dialog.
                if (result.responseCode == LineApiResponseCode.SUCCESS) {
                    viewModel.loginSocial(SocialProvider.LINE, result.lineCredential?.accessToken?.tokenString.toString())
                } else {
                    dismissProgressDialog()
                }
            }
            REQUEST_FACEBOOK_LOGIN -> {
                // The shared CallbackManager hands the result on to the FacebookLoginCallback
                // registered on facebookLoginButton.
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
            REQUEST_ZALO, REQUEST_ZALO_AUTHEN_TYPE -> {
                // Both Zalo codes go to the SDK, which completes the flow started by
                // startZaloLogin and reports to zaloOAuthCompleteListener.
                ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, data)
            }
            REQUEST_LOGIN_VIA_EMAIL -> {
                if (resultCode == RESULT_OK) {
                    // No token passes through the view model on this path; only RESULT_OK triggers
                    // the login handler, and any other result does nothing.
                    loginHandler.handleLoginResult(activity = this)
                }
            }
            REQUEST_LOGIN_VIA_SMS -> {
                if (requestCode == REQUEST_LOGIN_VIA_SMS && resultCode == RESULT_OK) {
                    // Reads the uid extra returned by LoginSMSActivity and passes it to the view
                    // model's custom-token sign-in.
                    val uid = data?.extras?.getString("uid") ?: ""
                    viewModel.signInFirebaseCustomTokenWithUid(uid, "")
                }
            }
        }
    }

    /**
     * Each collector below runs in its own lifecycleScope coroutine, so they run side by side and
     * stop when the activity is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the Compose content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // Makes LoginViewModelProvider available as LocalViewModel to SplashContent and
            // everything it composes.
            CompositionLocalProvider(
                LocalViewModel provides LoginViewModelProvider
            ) {
                SplashContent(this@SplashActivity)
            }
        }
        // Starts the view model's startup work; the Error branch of loginStatus calls it again on
        // retry.
        viewModel.initialize()

        lifecycleScope.launch {
            // Both update popups are non-cancelable. The force popup's "later" button closes the
            // activity; the recommended popup's "later" button tells the view model to skip the
            // update.
            viewModel.forceUpdatePopupFlow.collect {
                showForceUpdatePopup(it)
            }
        }

        lifecycleScope.launch {
            viewModel.recommendedUpdatePopupFlow.collect {
                showRecommendUpdatePopup(it)
            }
        }

        lifecycleScope.launch {
            // Success(true) means the user is already logged in, so the handler takes over.
            // Success(false) leaves the user on this screen and initializes the Naver SDK so that
            // Naver login can start.
            viewModel.loginStatus.collect {
                when (it) {
                    is Result.Success -> {
                        dismissProgressDialog()

                        if (it.data) {
                            loginHandler.handleLoginResult(this@SplashActivity)
                        } else {
                            ensureNaverSdk()
                        }
                    }
                    is Result.Error -> {
                        dismissProgressDialog()
                        // The snackbar stays until its retry action runs, which repeats initialize
                        // from the start.
                        Snackbar.make(window.decorView, R.string.error_retry, Snackbar.LENGTH_INDEFINITE).apply {
                            setAction(R.string.btn_retry) {
                                viewModel.initialize()
                            }
                        }.show()
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            viewModel.isLoggedIn.collect {
                // Null whenever loginStatus is not a Success, which keeps the expose event below
                // from firing.
                val autoLoginSucceeded = (viewModel.loginStatus.value as? Result.Success)?.data
                val popup = viewModel.authConfig()
                // For example, with the popup enabled, isLoggedIn true and loginStatus
                // Success(false), expose is logged; Success(true) or a non-Success status logs
                // nothing.
                if (popup?.enabled == true && it && autoLoginSucceeded == false) {
                    logBannerEvent("expose")
                }
            }
        }

        lifecycleScope.launch {
            // Login attempts from every provider report here. Loading shows the progress dialog;
            // Success(false) only hides it.
            viewModel.loginEventsFlow.collect {
                when (it) {
                    is Result.Loading -> showProgressDialog(true)
                    is Result.Success -> {
                        dismissProgressDialog()
                        if (it.data) {
                            loginHandler.handleLoginResult(this@SplashActivity)
                        }
                    }
                    is Result.Error -> {
                        dismissProgressDialog()
                        showToastMessage(this@SplashActivity, it.exception.message ?: getString(R.string.error_retry))
                        // Clears any Facebook session after a failed login, whichever provider
                        // failed.
                        LoginManager.getInstance().logOut()
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.splashEvent.collect {
                viewModel.authConfig()?.teacherLinkUri?.let { linkUri ->
                    val googleId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    // The device id is appended with '&', so the configured link must already
                    // carry a query string. For example, a link ending in ?a=1 becomes
                    // ?a=1&device_id= followed by the ANDROID_ID.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$linkUri&device_id=$googleId")))
                }
                // The click event is logged even when no link is configured.
                logBannerEvent("click")
            }
        }

        lifecycleScope.launch {
            viewModel.dismissEvent.collect {
                // Restarts the whole app process, not just this activity.
                ProcessPhoenix.triggerRebirth(this@SplashActivity)
            }
        }

        lifecycleScope.launch {
            // Each provider choice starts its own flow; values not listed are ignored.
            viewModel.profile.collect {
                when (it) {
                    LoginLocaleState.LoginProvider.GOOGLE -> startGoogleLogin()
                    LoginLocaleState.LoginProvider.KAKAO -> startKakaoLogin()
                    LoginLocaleState.LoginProvider.FACEBOOK -> startFacebookLogin()
                    LoginLocaleState.LoginProvider.NAVER -> startNaverLogin()
                    LoginLocaleState.LoginProvider.LINE -> startLineLogin()
                    LoginLocaleState.LoginProvider.ZALO -> startZaloLogin()
                    // SMS and email run as separate activities whose results come back through
                    // onActivityResult.
                    LoginLocaleState.LoginProvider.SMS -> startActivityForResult(
                        Intent(this@SplashActivity, LoginSMSActivity::class.java),
                        REQUEST_LOGIN_VIA_SMS
                    )
                    LoginLocaleState.LoginProvider.EMAIL -> startActivityForResult(
                        Intent(this@SplashActivity, EmailLoginActivity::class.java),
                        REQUEST_LOGIN_VIA_EMAIL
                    )
                    else -> {}
                }
            }
        }

        viewModel.message.observe(this) {
            // A lifecycle-bound LiveData observer; each emitted value opens TermsActivity with
            // that value as the sign_up_token extra.
            val intent = Intent(this, TermsActivity::class.java)
                .putExtra("sign_up_token", it)

            startActivity(intent)
        }
    }

    private fun logBannerEvent(eventName: String) {
        val uri = viewModel.authConfig()?.teacherLinkUri?.let { Uri.parse(it) }
        firebaseTracker.logEvent(
            eventName,
            "screen_name" to "login",
            "screen_component_name" to "banner",
            "page_url" to "https://${uri?.host}"
        )
    }

    /**
     * Non-cancelable, so the user has to pick one of the two buttons.
     */
    private fun showRecommendUpdatePopup(version: String) {
        MaterialAlertDialogBuilder(this@SplashActivity).apply {
            setCancelable(false)
            setTitle(R.string.app_update_inducing_popup_title)
            setMessage(getString(R.string.app_update_popup_content, version))
            setPositiveButton(R.string.app_update_popup_button) { _, _ ->
                openStore()
            }
            setNegativeButton(
                R.string.app_update_later_popup_button
            ) { _, _ -> viewModel.skipUpdate() }
        }.show()
    }

    /**
     * Same content as the recommended popup, but "later" finishes this activity instead of
     * continuing.
     */
    private fun showForceUpdatePopup(version: String) {
        MaterialAlertDialogBuilder(this@SplashActivity).apply {
            setCancelable(false)
            setTitle(R.string.app_update_force_popup_title)
            setMessage(getString(R.string.app_update_popup_content, version))
            setPositiveButton(R.string.app_update_popup_button) { _, _ ->
                openStore()
            }
            setNegativeButton(R.string.app_update_later_popup_button) { _, _ ->
                finish()
            }
        }.show()
    }

    private fun openStore() {
        // Opens this app's own package page in the store app through the market scheme.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    private fun ensureNaverSdk() {
        // Must run before startNaverLogin uses the SDK. It is called when startup reports that the
        // user is not logged in.
        NaverIdLoginSDK.initialize(
            applicationContext,
            getString(R.string.naver_client_id),
            getString(R.string.naver_client_secret),
            getString(R.string.naver_client_name)
        )
    }

    /**
     * 구글 회원가입
     */
    private fun startGoogleLogin() {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()

        // The result returns to onActivityResult under RC_SIGN_IN.
        val signInIntent = GoogleSignIn.getClient(this, gso).signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * 카카오톡 회원가입
     */
    private fun startKakaoLogin() {
        when {
            // Prefers the installed KakaoTalk app; if it is unavailable, Kakao account login is
            // used directly.
            UserApiClient.instance.isKakaoTalkLoginAvailable(this) ->
                UserApiClient.instance.loginWithKakaoTalk(this) { token, error ->
                    when {
                        token != null -> kakaoLoginCallback(token, error)
                        error != null -> {
                            // A KakaoTalk failure other than user cancellation retries with
                            // account login; a cancellation is only logged.
                            if ((error as? ClientError)?.reason != ClientErrorCause.Cancelled) {
                                UserApiClient.instance.loginWithKakaoAccount(this, callback = kakaoLoginCallback)
                            } else {
                                Timber.e(error)
                            }
                        }
                    }
                }
            else -> UserApiClient.instance.loginWithKakaoAccount(this, callback = kakaoLoginCallback)
        }
    }

    /**
     * 페이스북 회원가입
     *
     * 페이스북 SDK를 이용하려면 FacebookSdk에 app id와 client token을 사전 셋팅 해 놓아야 한다.
     *
     */
    private fun startFacebookLogin() {
        // The stored locale flag picks one of two Facebook app id and client token pairs. Both
        // values are set before the click that starts login.
        val isKorean = localStore.isKorean

        val facebookAppKey = when {
            isKorean -> getString(R.string.qanda_facebook_app_id)
            else -> getString(R.string.qanda_teacher_facebook_app_id)
        }

        FacebookSdk.setApplicationId(facebookAppKey)
        val facebookClientToken = when {
            isKorean -> getString(R.string.qanda_facebook_client_token)
            else -> getString(R.string.qanda_teacher_facebook_client_token)
        }
        FacebookSdk.setClientToken(facebookClientToken)
        // The click starts Facebook login, and its result arrives through onActivityResult to
        // callbackManager.
        facebookLoginButton.performClick()
    }

    /**
     * 네이버 회원가입
     */
    private fun startNaverLogin() {
        // Uses the launcher registered above, so the result is handled by naverLoginLauncher.
        NaverIdLoginSDK.reagreeAuthenticate(this, naverLoginLauncher)
    }

    /**
     * 라인 회원가입
     */
    private fun startLineLogin() {
        // Only the profile scope is requested. The access token from the result is what
        // onActivityResult sends to the view model.
        val params = LineAuthenticationParams.Builder()
            .scopes(listOf(Scope.PROFILE))
            .build()
        val intent = LineLoginApi.getLoginIntent(this, LINE_CHANNEL_ID, params)
        startActivityForResult(intent, RC_LINE)
    }

    private fun startZaloLogin() {
        // Clears any previous Zalo session before a new authorization.
        ZaloSDK.Instance.unauthenticate()
        // PKCE code verifier, created once and reused
        var codeVerifier = LoginProvider.codeVerifier
        if (codeVerifier == null) {
            // 32 random bytes encode to a 43-character URL-safe string without padding or line
            // breaks, which sits inside PKCE's 43 to 128 character range for verifiers.
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            codeVerifier = Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
            // Stored on LoginProvider, so later Zalo logins reuse the same verifier.
            LoginProvider.codeVerifier = codeVerifier
        }
        // Uses the challenge already stored on LoginProvider when there is one; otherwise
        // challengeOf derives it from the verifier.
        val codeChallenge = if (LoginProvider.codeVerifier == codeVerifier) {
            LoginProvider.codeChallenge ?: LoginProvider.challengeOf(codeVerifier)
        } else {
            LoginProvider.challengeOf(codeVerifier)
        }
        // APP_OR_WEB lets the SDK use either the Zalo app or a web flow. The outcome goes through
        // onActivityResult to the SDK, and then to zaloOAuthCompleteListener.
        ZaloSDK.Instance.authenticateZaloWithAuthenType(this, LoginVia.APP_OR_WEB,
            codeChallenge,
            zaloOAuthCompleteListener)
    }

    /**
     * Used for both the KakaoTalk and the account flows. When token and error are both null,
     * nothing happens.
     */
    private class KakaoLoginCallback(
        private val activity: SplashActivity
    ) : (OAuthToken?, Throwable?) -> Unit {
        override fun invoke(token: OAuthToken?, error: Throwable?) {
            when {
                token != null -> activity.viewModel.loginSocial(SocialProvider.KAKAO, token.accessToken)
                error != null -> Timber.e(error)
            }
        }
    }

    /**
     * Bridges Zalo SDK callbacks: a successful response hands its authorization code to
     * codeCallback, and an error is logged and may be shown.
     */
    class ZaloAuthListener(
        context: SplashActivity,
        private val codeCallback: (String) -> Unit
    ) : OAuthCompleteListener() {

        /**
         * Kept as a plain Context for the alert dialog in onAuthenError.
         */
        private val context: Context = context

        override fun onGetOAuthComplete(response: OauthResponse?) {
            // A null response or a null code is ignored without feedback.
            response?.oauthCode?.let(codeCallback::invoke)
        }

        override fun onAuthenError(errorResponse: ErrorResponse?) {
            Timber.e("Zalo ErrorResponse ${errorResponse?.errorCode}")
            // The dialog appears only for a non-blank message; the error code is logged either
            // way.
            errorResponse?.errorMsg?.takeIf { it.isNotBlank() }?.let {
                Utils.showAlertDialog(context, it, null)
            }
        }
    }

    /**
     * onActivityResult tells the flows apart by these request codes, so each code must be
     * distinct.
     */
    companion object {
        private const val REQUEST_LOGIN_VIA_EMAIL = 2121
        private const val REQUEST_LOGIN_VIA_SMS = 2122
        private const val RC_LINE = 3000
        private const val RC_SIGN_IN = 5000
        private const val REQUEST_FACEBOOK_LOGIN = 64206
        private const val REQUEST_ZALO = 64725
        private const val REQUEST_ZALO_AUTHEN_TYPE = 64728
        /**
         * Passed to LineLoginApi.getLoginIntent as the channel id.
         */
        private const val LINE_CHANNEL_ID = "YOUR_LINE_CHANNEL_ID"
    }

}

/*
 * Completes a login once credentials exist. Inside the activity's lifecycle scope it refreshes the
 * token, loads the user, clears the session source, tags analytics with the user id and locale,
 * and then fetches accumulated statistics. Those statistics pick the route. A verified user goes
 * to home in a fresh task. Anyone else gets a verification lookup that may seed the stored
 * profile, then opens either a new or a resumed verification screen. Any failure shows a
 * login-error toast, and a first-phase failure also logs the error and drops stored tokens and the
 * Facebook login.
 */
package login

import graph.AppGraph
import accounts.dto.AuthTokenStore
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.chat.report.showToastForActivity
import app.model2.UserRepository
import app.qanda.api.LocaleRepository
import app.verify.model.CollegeItem
import app.verify.model.MajorItem
import app.verify.model.UniversityItem
import app.verify.model.VerifyData
import auth.api.AuthRepository
import com.facebook.login.LoginManager
import com.tortario.qandateacher.R
import app.analytics2.AdjustTracker
import logging.Logs
import kotlinx.coroutines.launch
import login.session.SessionSource
import javax.inject.Inject

/**
 * Holds no mutable fields, so each call works only through the injected collaborators and the
 * given activity.
 */
class LoginHandler @Inject constructor(
    private val meRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val authTokenManager: AuthTokenStore,
    private val coinRepository: SessionSource,
    private val firebaseTracker: AdjustTracker,
    private val localeRepository: LocaleRepository,
) {

    /**
     * Returns at once, because the work runs as a coroutine tied to the activity and is cancelled
     * if the activity is destroyed first.
     */
    fun handleLoginResult(activity: ComponentActivity) {
        activity.lifecycleScope.launch {
            // Steps run in this order and the block's value is the statistics from the last call.
            // An exception at any step skips the rest and lands in onFailure.
            val loginResult = runCatching {
                authRepository.refreshToken()
                val user = meRepository.getMe()
                coinRepository.clearSession()
                firebaseTracker.setUserId(user.id.toString())
                firebaseTracker.setLocale(localeRepository.currentLocale)
                meRepository.fetchAccumulatedStatistics()
            }
            loginResult.onSuccess {
                if (!it.isUniversityVerified) {
                    // A null rejection flag counts as rejected, so it takes the resume branch
                    // below. Only an explicit false opens the new-verification screen.
                    val status = it.isRejected ?: true
                    // This lookup runs as its own coroutine on the same scope. If it fails, it
                    // only shows a toast and leaves stored tokens in place, unlike the outer
                    // failure path.
                    activity.lifecycleScope.launch {
                        val simpleVerifyResult = runCatching {
                            meRepository.getVerifyInfo()
                        }
                        simpleVerifyResult.onSuccess {
                            // Seed the stored profile from the server only while it is still unset
                            val userInfo = meRepository.getUserProfile()
                            // A null stored profile is not created here. Only a stored profile
                            // whose id is still 0 gets overwritten.
                            if (userInfo != null && userInfo.id == 0) {
                                // Null server fields fall back to 0 or empty strings. hasCollege
                                // is true only for a non-blank college name, and the college
                                // item's id is always 0.
                                meRepository.setUserProfile(
                                    VerifyData(
                                        id = it.id ?: 0,
                                        locale = it.verifyCardImage?.locale ?: "",
                                        firstName = it.givenName ?: "",
                                        lastName = it.familyName ?: "",
                                        selectedUniversityItem = UniversityItem(
                                            collegeId = it.verifyUniversity?.id ?: 0,
                                            university = it.verifyUniversity?.name ?: "",
                                            hasCollege = !it.verifyUniversity?.college.isNullOrBlank()
                                        ),
                                        selectedCollegeItem = CollegeItem(
                                            id = 0,
                                            college = it.verifyUniversity?.college ?: ""
                                        ),
                                        selectedMajorItem = MajorItem(
                                            id = it.verifyUniversity?.majorId ?: 0,
                                            major = it.verifyUniversity?.major ?: ""
                                        ),
                                        year = it.verifyUniversity?.admissionYear?.toString() ?: "",
                                        studentCardUri = it.verifyCardImage?.studentCardImage ?: "",
                                        idCardUri = it.verifyCardImage?.idCardImage ?: "",
                                        profileKey = it.profileImageKey ?: "",
                                        profileUri = it.profileImageUrl ?: "",
                                        nickname = it.nickName ?: "",
                                        intro = it.selfIntro ?: "",
                                        email = it.email ?: ""
                                    )
                                )
                            }
                            // Both branches navigate only after the seeding step. CLEAR_TOP with
                            // NEW_TASK drops activities above an existing instance of the target,
                            // and finish closes the calling screen.
                            if (!status) {
                                val intent = AppGraph.verifyNavigator.newLaunchIntent(activity).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                activity.startActivity(intent)
                                activity.finish()
                            } else {
                                val intent = AppGraph.verifyNavigator.newResumeIntent(activity).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                activity.startActivity(intent)
                                activity.finish()
                            }
                        }

                        simpleVerifyResult.onFailure {
                            showToastForActivity(activity, R.string.cant_login_user)
                        }
                    }
                } else {
                    // NEW_TASK with CLEAR_TASK empties the task, so home becomes its root and Back
                    // cannot return to the login screen.
                    val intent = AppGraph.appNavigator.newHomeIntent(activity).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            loginResult.onFailure { exception ->
                showToastForActivity(activity, R.string.cant_login_user)
                Logs.logThrowable(exception)
                // Clearing stored tokens and the Facebook session means a later login attempt
                // starts without credentials left from this failed one.
                authTokenManager.clearTokens()
                LoginManager.getInstance().logOut()
            }
        }
    }
}

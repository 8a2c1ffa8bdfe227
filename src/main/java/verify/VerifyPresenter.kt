/*
 * Drives the school-verification signup flow for an attached VerifyView. It keeps one VerifyData
 * snapshot, rebuilds it with copy from Bundle values in saveState, restoreState and
 * restoreStateAsync, and writes each new snapshot back through UserRepository. restoreStateAsync
 * then calls finishVerify, which sends the profile and, on success, calls updateVerifyData to
 * submit the collected image keys to SchoolQueryApi. The view is optional, so every UI callback is
 * skipped while detached; attachView must run first for any of them to reach the screen.
 */
package verify

import android.os.Bundle
import app.model2.SendableProfile
import app.model2.UserRepository
import app.prefs.TeacherPrefs
import app.qanda.api.NotificationRepository
import javax.inject.Inject
import app.school.SchoolQueryApi
import app.verify.model.CollegeItem
import app.verify.model.MajorItem
import app.verify.model.UniversityItem
import app.verify.model.VerifyData
import com.adjust.sdk.Adjust
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logs
import retrofit2.HttpException
import tracking.AdjustEvent2
import tracking.AdjustTracker

class VerifyPresenter @Inject constructor(
    private val simpleVerifyRepository: SchoolQueryApi,
    private val meRepository: UserRepository,
    private val localStore: TeacherPrefs,
    private val notificationRepository: NotificationRepository,
    private val adjustTracker: AdjustTracker
) : SelectUnivContract {

    /**
     * Null before attachView and after detachView; every call through it uses ?. so the work still
     * runs with no screen attached.
     */
    var view: VerifyView? = null

    /**
     * 회원가입 과정에서 수집된 모든 정보를 임시로 저장하는 역할
     */
    private var signupInfo: VerifyData =
        meRepository.getUserProfile() ?: VerifyData(locale = localStore.locale)

    /**
     * 이미지 키(ImageKey)를 임시로 저장하여 인증 요청 시 사용하는 용도
     */
    private val imagePath: MutableMap<String, String> = mutableMapOf()

    /**
     * View에게 다음 단계(step)를 알림
     */
    override fun moveToStep(step: SelectUnivContract.Step) {
        view?.onEvent(step)
    }

    /**
     * 학교 선택 단계 필드 저장
     */
    override fun saveState(bundle: Bundle) {

        // 값이 null 일 경우, "" 처리.
        val lastName = bundle.getString("family_name") ?: ""
        val firstName = bundle.getString("given_name") ?: ""
        // A value that is missing or of another type becomes null through as?, which clears the
        // stored selection.
        val universityId = bundle.getSerializable("simple_university") as? UniversityItem
        val collegeId = bundle.getSerializable("simple_college") as? CollegeItem
        val majorId = bundle.getSerializable("simple_major") as? MajorItem
        val admissionYear = bundle.getString("admission_year") ?: ""

        // Every listed field is overwritten, so a key absent from the bundle clears its field; for
        // example, no "admission_year" stores year = "".
        signupInfo = signupInfo.copy(
            lastName = lastName, firstName = firstName,
            selectedUniversityItem = universityId, selectedCollegeItem = collegeId,
            selectedMajorItem = majorId, year = admissionYear
        )

        meRepository.setUserProfile(signupInfo)
    }

    override suspend fun loadInitialData() {
        view?.showLoading()

        /**
         * TODO: 예외 처리 로직 추가
         */
        val unreadCheckEntry = withContext(Dispatchers.IO) {
            notificationRepository.getNotificationUnreadCheck()
        }
        // A null entry produces no callback, but the loader is still hidden below.
        unreadCheckEntry?.let {
            val unreadCheck = it.unreadCheck
            view?.onNotificationChecked(unreadCheck)
        }

        view?.hideLoading()
    }

    override fun attachView(view: Any?) {
        // A non-null argument that is not a VerifyView throws ClassCastException; null simply
        // leaves the presenter detached.
        this.view = view as VerifyView?
        this.view?.onAttached()
    }

    override suspend fun restoreStateAsync(bundle: Bundle) {
        val nickname = bundle.getString("nickname") ?: ""
        val introduce = bundle.getString("intro") ?: ""
        val email = bundle.getString("email") ?: ""
        val profileUri = bundle.getString("profileUri") ?: ""
        // Without a non-blank profile key nothing is stored or submitted: an absent key returns
        // here, and "" or spaces return on the next check.
        val profileKey = bundle.getString("profileKey") ?: return

        if (profileKey.isBlank()) return

        // Any exception thrown inside, including from setUserProfile, is caught and dropped, so
        // callers get no failure signal.
        runCatching {
            signupInfo = signupInfo.copy(profileKey = profileKey)

            signupInfo = signupInfo.copy(
                profileUri = profileUri,
                nickname = nickname,
                intro = introduce,
                email = email,
            )

            meRepository.setUserProfile(signupInfo)
            finishVerify()

            // finishVerify catches its own request errors, so this event is sent once it returns,
            // whether or not the profile was accepted.
            adjustTracker.trackEvent(
                AdjustEvent2.SIGNUP_REQUEST,
                mapOf("locale" to localStore.locale)
            )
        }
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Turns the notifications on or off and shows the state they end up in.
     */
    override fun checkNotification(enabled: Boolean) {
        // The view is shown the value returned by setNotificationEnabled, which may differ from
        // the requested one.
        view?.onNotificationChecked(meRepository.setNotificationEnabled(enabled))
    }

    override fun restoreState(bundle: Bundle) {

        // 3RD STEP IMAGE KEY
        bundle.getString("studentCardKey")?.let { studentCardKey ->
            if (studentCardKey.isNotBlank()) {
                // A non-blank key is queued for upload; a blank one is removed from the map but
                // still copied into signupInfo, and an absent key leaves both untouched.
                imagePath["university_idcard_image_key"] = studentCardKey
            } else {
                imagePath.remove("university_idcard_image_key")
            }
            signupInfo = signupInfo.copy(studentCardKey = studentCardKey)
        }

        bundle.getString("idCardKey")?.let { idCardKey ->
            if (idCardKey.isNotBlank()) {
                imagePath["idcard_image_key"] = idCardKey
            } else {
                imagePath.remove("idcard_image_key")
            }
            signupInfo = signupInfo.copy(idCardKey = idCardKey)
        }

        bundle.getString("certCardKey")?.let { certCardKey ->
            if (certCardKey.isNotBlank()) {
                imagePath["doc_image_key"] = certCardKey
            } else {
                imagePath.remove("doc_image_key")
            }
            signupInfo = signupInfo.copy(certCardKey = certCardKey)
        }

        // IMAGE URI
        val studentCardUri = bundle.getString("studentCardUri") ?: ""
        // URIs are handled differently from keys: a missing URI is reset to "" instead of keeping
        // the previous value.
        signupInfo = signupInfo.copy(studentCardUri = studentCardUri)
        val idCardUri = bundle.getString("idCardUri") ?: ""
        signupInfo = signupInfo.copy(idCardUri = idCardUri)
        val certCardUri = bundle.getString("certCardUri") ?: ""
        signupInfo = signupInfo.copy(certCardUri = certCardUri)

        meRepository.setUserProfile(signupInfo)
    }

    /**
     * Builds a SendableProfile from the snapshot and sends it; the image keys are submitted
     * through updateVerifyData only after the repository call succeeds.
     */
    suspend fun finishVerify() {
        signupInfo.run {
            val profile = SendableProfile(
                nickname = nickname, profileImageKey = profileKey, selfIntro = intro, lastName = lastName,
                firstName = firstName, email = email, majorId = selectedMajorItem?.id, admissionYear = year
            )

            view?.showLoading()
            runCatching { meRepository.fetchDataByCategory(profile) }.onSuccess {
               updateVerifyData()
            }.onFailure { error: Throwable ->
                Logs.logThrowable(error)
                var isError = false
                if (error is HttpException) {
                    error.response()?.errorBody()?.string()?.let {
                        // Only error bodies that look like a JSON string or array are shown as
                        // field errors; for example, ["Nickname taken"] becomes Nickname taken,
                        // while a body starting with a bare quote passes through unchanged because
                        // removeSurrounding needs both ends.
                        if (it.startsWith("\"") || it.startsWith("[")) {
                            val message = it.removeSurrounding("[\"", "\"]")
                            view?.showFieldError(message)
                            isError = true
                        }
                    }
                }
                // Non-HTTP failures, unreadable bodies and bodies of any other shape fall through
                // to the generic error.
                if (!isError) {
                    view?.showUnknownError()
                }
            }
            view?.hideLoading()
        }
    }

    suspend fun updateVerifyData() {
        view?.showLoading()

        runCatching {
            signupInfo.run {
                // Only the first non-blank key is written, in the order student card, ID card,
                // certificate; entries already placed in imagePath by restoreState are sent along
                // too. With no key at all, nothing is submitted.
                when {
                    studentCardKey.isNotBlank() -> {
                        imagePath["university_idcard_image_key"] = studentCardKey
                    }
                    idCardKey.isNotBlank() -> {
                        imagePath["idcard_image_key"] = idCardKey
                    }
                    certCardKey.isNotBlank() -> {
                        imagePath["doc_image_key"] = certCardKey
                    }
                    else -> return
                }
            }

            // The Adjust device ID goes into the same map under ad_id, falling back to "" when
            // getAdid returns null.
            imagePath["ad_id"] = Adjust.getAdid() ?: ""

            simpleVerifyRepository.submitSchoolQuery(imagePath)

            // Reached only when submitSchoolQuery returns without throwing; failures are only
            // logged, and no error is shown.
            view?.onVerifyDataUpdated()
        }.onFailure(Logs::logThrowable)

        view?.hideLoading()
    }
}

/*
 * Keeps the signed-in teacher's profile, coin balance, university ID-card status, question-queue
 * setting and verification draft in preference stores, and calls the REST services when a cached
 * entry is missing or past its stored expiry. Most reads compare a saved expiry time with the
 * current clock, return the cached value while it is still in the future, and otherwise fetch from
 * the server and write the answer back. The methods share the MePrefs sub-stores, so reset,
 * clearCache, clearSession and logout each empty a different part of that shared state. Profile
 * loads also start Firebase token registration, and logMe sends at most one call per hour using a
 * stored timestamp.
 */
package accounts.dto

import android.annotation.SuppressLint
import android.content.Context
import app.model2.Teacher
import app.model2.TeacherStatistics
import app.model2.TeacherUniversityIdCardVerified
import app.model2.QuestionQueueSetting
import app.model2.SendableProfile
import app.model2.UserRepository
import app.prefs.MePrefs
import app.prefs.PrefsStore
import app.prefs.TeacherPrefs
import app.prefs.VerifyPrefs
import app.verify.model.CollegeItem
import app.verify.model.MajorItem
import app.verify.model.UniversityItem
import app.verify.model.VerifyData
import com.google.firebase.messaging.FirebaseMessaging
import com.tortario.qanda.data.accounts.TeacherRestApi
import com.tortario.qanda.data.network.DeviceRestApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import login.session.SessionSource
import language.SupportedLanguage
import mappers.toEntity
import mappers.toMe
import retrofit2.HttpException
import retrofit2.await
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Implements UserRepository over the injected APIs and preference stores; deviceId is the device
 * identifier sent with each FCM token post.
 */
class MeRepositoryImpl(
    private val teacherRestApi: TeacherRestApi,
    private val mePreference: MePrefs,
    private val localStore: TeacherPrefs,
    private val deviceRestApi: DeviceRestApi,
    private val authTokenManager: AuthTokenStore,
    private val coinRepository: SessionSource,
    private val deviceId: String
) : UserRepository {

    /**
     * Writes the isShownBanner flag into mePreference and returns the stored value; isLoggedIn
     * reads the same key with a false default.
     */
    override fun isRegistered(): Boolean {
        mePreference.putBoolean("isShownBanner", true)
        return mePreference.getBoolean("isShownBanner", false)
    }

    /**
     * Empties mePreference only; refresh and logout follow it with clearCache and clearSession to
     * drop the coin and university stores.
     */
    override fun reset() {
        mePreference.clear()
    }

    /**
     * The cached profile is used only while expiredAt is strictly after now; a null expiredAt
     * counts as expired and goes to the server.
     */
    override suspend fun getMe(): Teacher {
        val me = mePreference.profile
        me.let { it ->
            if (it.expiredAt?.after(Date()) == true) {
                val university = it.university?.let { cached ->
                    UniversityDto(cached.id, cached.name)
                }
                // The cache holds the extra image keys as one comma-joined string, so "a,b"
                // becomes the list [a, b] here.
                return TeacherDto(
                        id = it.id,
                        nickname = it.nickname,
                        profileImageUrl = it.profileImageUrl,
                        otherProfileImageKeys = it.otherProfileImageKeys?.split(","),
                        googleEmail = it.googleEmail,
                        email = it.email,
                        major = it.major,
                        selfIntro = it.selfIntro,
                        university = university,
                        qandaUniqueId = it.qandaUniqueId
                    ).toEntity()
            }
        }


        // An id of 0 means no profile is stored, so the generic getMe endpoint is used; otherwise
        // the teacher is fetched by the stored id.
        val teacher = me.id.let {
            if (it != 0) {
                teacherRestApi.getTeacher(it)
            } else {
                teacherRestApi.getMe()
            }
        }

        // Overwrites the cached profile with the server answer so the next getMe can be served
        // locally.
        mePreference.profile = teacher.toMe()


        // Token retrieval is asynchronous: the listener runs later, and getMe returns without
        // waiting for it.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenRegistrationListener(this))

        return teacher.toEntity()
    }

    override fun refresh() {
        reset()
        clearCache()
        clearSession()
    }

    override fun clearCache() = mePreference.coinPrefs.clear()
    override fun clearSession() = mePreference.teacherUniversityPrefs.clear()

    /**
     * The cached coin counts only if it was stored for the current profile id and its expiry is
     * not before now. A missing expiredAt reads as 0, the epoch, which is always in the past, so
     * an empty store falls through to the server.
     */
    override suspend fun fetchPointCount(): Long {
        val coinPrefs = mePreference.coinPrefs
        val teacherId = mePreference.prefs.getInt("id", 0)
        val cachedCoin = if (coinPrefs.prefs.getInt("teacher_id", 0) == teacherId &&
            !Date(coinPrefs.prefs.getLong("expiredAt", 0L)).before(Date())
        ) {
            coinPrefs.prefs.getLong("coin", 0L)
        } else {
            null
        }
        return if (cachedCoin != null) {
            cachedCoin
        } else {
            // On a miss the current user is fetched and its total is cached for later calls.
            val user = coinRepository.getCurrentUser()
            coinPrefs.cacheCoin(user.totalCoin)
            user.totalCoin
        }
    }

    /** The teacher's statistics from the server, once per collection. */
    override fun observeSatisfaction(): Flow<TeacherStatistics> = flow {
        // getMe may itself hit the network before the statistics request; the flow emits exactly
        // one value per collection.
        emit(teacherRestApi.getTeacherStatistics(getMe().id).await().toEntity())
    }

    /**
     * Always goes to the server: the coin store is cleared first and then refilled with the fresh
     * total.
     */
    override suspend fun fetchPoint(): Long {
        clearCache()
        val user = coinRepository.getCurrentUser()
        mePreference.coinPrefs.cacheCoin(user.totalCoin)
        return user.totalCoin
    }

    /**
     * Keeps at most the first two reviewed-question entries, fewer if the server returns fewer.
     */
    override suspend fun fetchSpecialtySubject() =
        getMe().let { teacher ->
            teacherRestApi.getTeacherReviewedQuestion(teacher.id)
        }
            .take(2).map { it.toEntity() }

    /**
     * Only a stored verified=true is answered locally; isRejected defaults to true when absent,
     * and an unverified or empty store asks the server.
     */
    override suspend fun fetchAccumulatedStatistics(): TeacherUniversityIdCardVerified =
        mePreference
            .teacherUniversityPrefs
            .run {
                val id = prefs.getInt("id", 0)
                val isUniversityVerified = this.getBoolean("isUniversityVerified", false)
                val isRejected = this.getBoolean("isRejected", true)
                val imageKey = prefs.getString("imageKey", null)
                if (isUniversityVerified) {
                    TeacherUniversityIdCardVerifiedDto(isUniversityVerified, isRejected).toEntity()
                } else getMyUniversityIdCardVerified()
            }

    /**
     * A null isRejected from the server is stored as true. After saving, reset() empties
     * mePreference, so the next getMe reloads the profile from the server.
     */
    private suspend fun getMyUniversityIdCardVerified(): TeacherUniversityIdCardVerified {
        return teacherRestApi.getTeacherUniversityIdCardVerified().also {
            val isRejected = it.isRejected ?: true
            val isUniversityVerified1 = it.isUniversityVerified
            val imageKey = it.imageKey

            mePreference.teacherUniversityPrefs.apply {
                putInt("id", 0)
                putBoolean("isUniversityVerified", isUniversityVerified1)
                putBoolean("isRejected", isRejected)
                putString("imageKey", imageKey, false)
            }
            reset()
        }.toEntity()
    }

    /**
     * Does nothing until a profile id is cached.
     */
    override suspend fun logMe() {
        // check id not empty
        if (mePreference.profile.id == 0) return
        // whether call api call
        val shouldCall = localStore.prefs.getString("last_log_time", null)?.let {
            Timber.tag("log_me").d("last$it")
            // This pattern must match the one used when writing last_log_time below, or parsing
            // fails and parseDate stays null.
            val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var parseDate: Date? = null
            try {
                parseDate = dataFormat.parse(it)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val calendar = Calendar.getInstance().apply {
                this.time = parseDate
                // A call is due once an hour has passed since the last one; for example, a last
                // time of 09:15:00 makes the next call due after 10:15:00.
                this.add(Calendar.HOUR, 1)
            }

            // With no stored timestamp the elvis branch yields true, so the first call always goes
            // out.
            val receivedDate = calendar.time
            // If 1 hour has passed since the last call, send the call again.
            receivedDate.before(Date())
        } ?: true
        // if call api
        if (shouldCall) {
            Timber.tag("log_me").d("setnow")
            val now = Date()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val nowString = dateFormat.format(now)
            // The timestamp is written before the request, so a failed request still waits an hour
            // before the next try.
            localStore.putString("last_log_time", nowString, false)

            // Failures of the log call are only logged and never reach the caller.
            try {
                teacherRestApi.logMe()
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    override fun observeUserState(): Flow<Teacher?> = flow {
    }

    @SuppressLint("CheckResult")
    override suspend fun updateNickname(token: String?) {
        if (token == null || authTokenManager.getAccessToken() == null) {
            Timber.tag("FCM Token").d("Can't send token to server. $token")
            return
        }

        if (localStore.prefs.getString("fcm_token", null) == token) {
            return
        }

        Timber.tag("FCM Token").d("Token refreshed, Send to server. $token")

        // The token is recorded only after a successful post, so a failed post is retried on the
        // next call.
        runCatching { deviceRestApi.postFcm(deviceId, token) }
            .onSuccess { localStore.putString("fcm_token", token, false) }
            .onFailure {
                Timber.e(it)
                // A 403 from the device API clears the auth tokens and runs the full logout below.
                if (it is HttpException && it.code() == 403) {
                    authTokenManager.clearTokens()
                    logout()
                }
            }
    }

    /**
     * Stores the ocr_start_on flag and reads it back; isVerified reads the same key with a default
     * of true.
     */
    override fun setNotificationEnabled(enable: Boolean): Boolean {
        localStore.putBoolean("ocr_start_on", enable)

        return localStore.getBoolean("ocr_start_on", true)
    }

    override fun isVerified(): Boolean {
        return localStore.getBoolean("ocr_start_on", true)
    }

    override fun isLoggedIn(): Boolean = mePreference.getBoolean("isShownBanner", false)

    /**
     * Clears profile, coin, university and queue stores, then the per-locale verification drafts.
     */
    override fun logout() {
        reset()
        clearCache()
        clearSession()

        mePreference.questionQueuePrefs.clear()

        mePreference.apply {
            this.context.getSharedPreferences("LocalData_teacher", Context.MODE_PRIVATE).edit()

            // Each supported language has its own draft store, named LocalData_verify_ followed by
            // the locale code; commit() writes each removal synchronously before logout returns.
            SupportedLanguage.values().map { it.localeCode }.forEach { locale ->
                this.context.getSharedPreferences("LocalData_verify_${locale}", Context.MODE_PRIVATE).edit().clear().commit()
            }
        }
    }

    /**
     * Sends the new setting to the server, passing null arguments through unchanged, and caches
     * the server's answer rather than the arguments.
     */
    override suspend fun fetchQuestionQueue(
        receiveTargetedQuestion: Boolean?,
        curricularCoin: Int?
    ): QuestionQueueSetting {
        return getMe().let {
            val result =
                teacherRestApi.setQuestionQueueSetting(it.id, receiveTargetedQuestion, curricularCoin)

            mePreference.questionQueuePrefs.apply {
                putInt("id", 0)
                putInt("curricularCoin", result.curricularCoin)
                putBoolean("receiveTargetedQuestion", result.receiveTargetedQuestion)
                // The expiry is now plus seven days, stored as epoch milliseconds for
                // fetchQueueSetting to compare.
                putLong("expiredAt", Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, 7)
                }.time.time)
            }

            QuestionQueueSetting(
                result.curricularCoin,
                result.receiveTargetedQuestion
            )
        }
    }

    /**
     * Serves the cached setting while expiredAt is after now. A missing expiry reads as 0, which
     * counts as expired, so the first call always fetches from the server.
     */
    override suspend fun fetchQueueSetting(): QuestionQueueSetting {
        val queuePrefs = mePreference.questionQueuePrefs
        queuePrefs.run {
            val id = prefs.getInt("id", 0)
            val curricularCoin = prefs.getInt("curricularCoin", 0)
            val receiveTargetedQuestion = getBoolean("receiveTargetedQuestion", true)
            val expiredAt = Date(prefs.getLong("expiredAt", 0L))
            return if (expiredAt.after(Date())) {
                QuestionQueueSetting(
                    curricularCoin,
                    receiveTargetedQuestion
                )
            } else {
                getMe().let { it ->
                    val teacherQuestionQueueDto =
                        teacherRestApi.getQuestionQueueSetting(it.id)

                    // Refreshes the cache with the same seven-day expiry used by
                    // fetchQuestionQueue.
                    queuePrefs.run {
                        putInt("id", 0)
                        putInt("curricularCoin", teacherQuestionQueueDto.curricularCoin)
                        putBoolean(
                            "receiveTargetedQuestion",
                            teacherQuestionQueueDto.receiveTargetedQuestion
                        )
                        putLong("expiredAt", Calendar.getInstance().apply {
                            add(Calendar.DAY_OF_YEAR, 7)
                        }.time.time)
                    }

                    QuestionQueueSetting(
                        teacherQuestionQueueDto.curricularCoin,
                        teacherQuestionQueueDto.receiveTargetedQuestion
                    )

                }
            }
        }
    }

    /**
     * Posts the profile changes, then reloads the profile with the generic getMe endpoint and
     * caches it, ending the same way getMe does.
     */
    override suspend fun fetchDataByCategory(profile: SendableProfile): Teacher {
        teacherRestApi.updateProfile(profile.toMap())

        val teacher =
            teacherRestApi.getMe()

        mePreference.profile =
            teacher.toMe()

        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenRegistrationListener(this))

        return teacher.toEntity()
    }

    /**
     * Reads the verification draft for the current locale; the non-null assertions rely on the
     * empty-string defaults when a key is absent.
     */
    override fun getUserProfile(): VerifyData {
        val verifyPrefs = VerifyPrefs(mePreference.context, localStore.locale).prefs
        val id = verifyPrefs.getInt("id", 0)
        val locale = verifyPrefs.getString("locale", "")!!
        val lastName = verifyPrefs.getString("lastName", "")!!
        val firstName = verifyPrefs.getString("firstName", "")!!
        val universityId = verifyPrefs.getInt("university_id", 0)
        val universityName = verifyPrefs.getString("university_name", "")
        val hasColleges = verifyPrefs.getBoolean("has_colleges", false)
        val universityItem = UniversityItem(universityId, universityName ?: "", hasColleges)
        val collegeId = verifyPrefs.getInt("college_id", 0)
        val collegeName = verifyPrefs.getString("college_name", "")
        val collegeItem = CollegeItem(collegeId, collegeName ?: "")
        val majorId = verifyPrefs.getInt("major_id", 0)
        val majorName = verifyPrefs.getString("major_name", "")
        // A major item is built only when a nonzero major_id was stored along with a non-empty
        // name; otherwise the draft carries no major.
        val majorItem = if (majorId != 0 && !(majorName != null && majorName.isEmpty())) {
            MajorItem(majorId, majorName!!)
        } else {
            null
        }
        return VerifyData(
            id,
            locale,
            lastName,
            firstName,
            universityItem,
            collegeItem,
            majorItem,
            verifyPrefs.getString("year", "")!!,
            verifyPrefs.getString("studentCardKey", "")!!,
            verifyPrefs.getString("studentCardUri", "")!!,
            verifyPrefs.getString("idCardKey", "")!!,
            verifyPrefs.getString("idCardUri", "")!!,
            verifyPrefs.getString("certCardKey", "")!!,
            verifyPrefs.getString("certCardUri", "")!!,
            verifyPrefs.getString("profileKey", "")!!,
            verifyPrefs.getString("profileUri", "")!!,
            verifyPrefs.getString("nickname", "")!!,
            verifyPrefs.getString("intro", "")!!,
            verifyPrefs.getString("email", "")!!
        )
    }

    /**
     * Merges into the existing draft rather than replacing it. Null or blank text fields and null
     * items keep their stored values, while locale is always overwritten.
     */
    override fun setUserProfile(verifyData: VerifyData) {
        VerifyPrefs(mePreference.context, localStore.locale).also { verifyPrefs ->
            val userId = mePreference.prefs.getInt("id", 0)
            // The profile id is copied into the draft only when the draft has none and a profile
            // is cached.
            if (verifyPrefs.prefs.getInt("id", 0) == 0 && userId != 0) {
                verifyPrefs.putInt("id", userId)
            }
            verifyPrefs.putString("locale", verifyData.locale, false)

            verifyData.lastName?.let { if (it.isNotBlank()) verifyPrefs.putString("lastName", it, false) }
            verifyData.firstName?.let { if (it.isNotBlank()) verifyPrefs.putString("firstName", it, false) }

            verifyData.selectedCollegeItem?.let {
                verifyPrefs.putInt("college_id", it.id)
                verifyPrefs.putString("college_name", it.college ?: "", false)
            }

            verifyData.selectedUniversityItem?.let {
                verifyPrefs.putInt("university_id", it.collegeId ?: 0)
                verifyPrefs.putString("university_name", it.university ?: "", false)
                verifyPrefs.putBoolean("has_colleges", it.hasCollege)
            }

            verifyData.selectedMajorItem?.let {
                verifyPrefs.putInt("major_id", it.id)
                verifyPrefs.putString("major_name", it.major ?: "", false)
            }

            verifyData.year?.let { if (it.isNotBlank()) verifyPrefs.putString("year", it, false) }
            verifyData.studentCardKey?.let { if (it.isNotBlank()) verifyPrefs.putString("studentCardKey", it, false) }
            verifyData.studentCardUri?.let { if (it.isNotBlank()) verifyPrefs.putString("studentCardUri", it, false) }
            verifyData.idCardKey?.let { if (it.isNotBlank()) verifyPrefs.putString("idCardKey", it, false) }
            verifyData.idCardUri?.let { if (it.isNotBlank()) verifyPrefs.putString("idCardUri", it, false) }
            verifyData.certCardKey?.let { if (it.isNotBlank()) verifyPrefs.putString("certCardKey", it, false) }
            verifyData.certCardUri?.let { if (it.isNotBlank()) verifyPrefs.putString("certCardUri", it, false) }
            verifyData.profileKey?.let { if (it.isNotBlank()) verifyPrefs.putString("profileKey", it, false) }
            verifyData.profileUri?.let { if (it.isNotBlank()) verifyPrefs.putString("profileUri", it, false) }
            verifyData.nickname?.let { if (it.isNotBlank()) verifyPrefs.putString("nickname", it, false) }
            verifyData.intro?.let { if (it.isNotBlank()) verifyPrefs.putString("intro", it, false) }
            verifyData.email?.let { if (it.isNotBlank()) verifyPrefs.putString("email", it, false) }
        }
    }

    override suspend fun getVerifyInfo() =
        teacherRestApi.getVerifyInfo()


}

// Single values go through PrefsStore's setters (apply()).
private fun PrefsStore.putBoolean(key: String, value: Boolean) = PrefsStore.setBoolean(this, key, value)
private fun PrefsStore.putInt(key: String, value: Int) = PrefsStore.setInt(this, key, value)
private fun PrefsStore.putLong(key: String, value: Long) = PrefsStore.setLong(this, key, value)

/*
 * Exposes the user's profile as one property that is read from and written to separate keys of the
 * "me" preference store. It also holds the university, question-queue and coin stores, all built
 * from the same context. Each read builds a fresh Me from the stored values and falls back to
 * defaults for missing keys. Each write saves every field with its own asynchronous edit.
 */
package app.prefs

import accounts.dto.CachedUniversity
import accounts.dto.Me
import android.content.Context
import java.util.Date

class MePrefs(val context: Context) : PrefsStore(context, "me") {

    val teacherUniversityPrefs = TeacherUniversityPrefs(context)
    val questionQueuePrefs = QuestionQueuePrefs(context)
    val coinPrefs = CachedCoinPrefs(context)

    var profile: Me
        get() {
            val id = prefs.getInt("id", 0)
            val email = getString("email", null)
            val nickname = getString("nickname", null)
            val profileImageUrl = getString("profileImageUrl", null)
            val otherProfileImageKeys = getString("otherProfileImageKeys", null)
            val googleEmail = getString("googleEmail", null)
            val selfIntro = getString("selfIntro", null)
            val universityId = prefs.getInt("university_id", 0)
            val universityName = getString("university_name", "")
            // University is rebuilt only when both its id and its name were stored. For a null
            // university the setter writes 0 and an empty name, so such a profile reads back with
            // university null.
            val university =
                if (universityId == 0 || universityName?.isEmpty() == true) {
                    null
                } else {
                    CachedUniversity(
                        id = universityId,
                        name = universityName!!
                    )
                }

            val major = getString("major", null)
            val expiredAt = prefs.getLong("expiredAt", 0)
            // A missing or zero expiredAt becomes Date(0), the epoch, rather than null, so a
            // profile saved with no expiry reads back with a non-null date.
            val date = Date(expiredAt)
            val qandaUniqueId = getString("qandaUniqueId", null)

            return Me(
                id = id,
                email = email,
                nickname = nickname,
                profileImageUrl = profileImageUrl,
                otherProfileImageKeys = otherProfileImageKeys,
                googleEmail = googleEmail,
                selfIntro = selfIntro,
                university = university,
                major = major,
                expiredAt = date,
                qandaUniqueId = qandaUniqueId
            )
        }
        set(profile) {
            // Each key is saved through its own editor with apply, so the writes are queued
            // asynchronously and are not one atomic update.
            setInt(this, "id", profile.id)
            putString("email", profile.email, false)
            putString("nickname", profile.nickname, false)
            putString("profileImageUrl", profile.profileImageUrl, false)
            putString("otherProfileImageKeys", profile.otherProfileImageKeys, false)
            putString("googleEmail", profile.googleEmail, false)
            putString("selfIntro", profile.selfIntro, false)
            setInt(this, "university_id", profile.university?.id ?: 0)
            putString("university_name", profile.university?.name ?: "", false)
            putString("major", profile.major, false)
            setLong(this, "expiredAt", profile.expiredAt?.time ?: 0)
            putString("qandaUniqueId", profile.qandaUniqueId, false)
        }
}

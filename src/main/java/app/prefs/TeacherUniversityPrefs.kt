/*
 * Preference store for the "teacher_university_id" file; it adds no accessors.
 */
package app.prefs

import android.content.Context

class TeacherUniversityPrefs(context: Context) : PrefsStore(context, "teacher_university_id")

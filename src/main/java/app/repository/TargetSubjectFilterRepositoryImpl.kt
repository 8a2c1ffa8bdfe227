/*
 * Saves the target subject filter ids as a JSON array string in TeacherPrefs under one fixed key,
 * and loads them back as a list.
 */
package app.repository

import app.prefs.TeacherPrefs
import app.qanda.api.TargetSubjectFilterRepository
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class TargetSubjectFilterRepositoryImpl(
    private val localStore: TeacherPrefs,
    private val json: Json
) : TargetSubjectFilterRepository {

    companion object {
        private const val KEY_TARGET_SUBJECT_FILTER = "target_subject_filter_list"
    }

    override fun saveTargetSubjectFilter(ids: List<Int>) {
        // For example, ids [1, 2] are stored as the text [1,2].
        localStore.putString(KEY_TARGET_SUBJECT_FILTER,
            json.encodeToString(
                ListSerializer(Int.serializer()),
                ids
            ),
            false
        )
    }

    override fun loadTargetSubjectFilter(): List<Int> {
        val str = localStore.prefs.getString(KEY_TARGET_SUBJECT_FILTER, null)
        // A missing or empty entry gives an empty list, while malformed text makes
        // decodeFromString throw.
        return if (str.isNullOrEmpty()) {
            emptyList()
        } else {
            json.decodeFromString(
                ListSerializer(Int.serializer()),
                str
            )
        }
    }
}

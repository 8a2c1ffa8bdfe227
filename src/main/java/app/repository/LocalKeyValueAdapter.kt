/*
 * Exposes a TeacherPrefs store through the KeyValueStore interface, forwarding key checks and
 * removals to it unchanged.
 */
package app.repository

import app.prefs.TeacherPrefs
import app.qanda.api.KeyValueStore

class LocalKeyValueAdapter(private val localStore: TeacherPrefs) : KeyValueStore {
    override fun hasKey(key: String): Boolean {
        return localStore.isSet(key)
    }

    override fun removeKey(key: String) {
        localStore.remove(key)
    }

}

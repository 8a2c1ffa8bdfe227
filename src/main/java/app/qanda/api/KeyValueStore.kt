package app.qanda.api

/** Flags stored by key (LocalKeyValueAdapter keeps them in TeacherPrefs). */
interface KeyValueStore {
    fun hasKey(key: String): Boolean

    fun removeKey(key: String)
}

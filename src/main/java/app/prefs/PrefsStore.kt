/*
 * Base class that wraps one private SharedPreferences file named "LocalData_" plus the given name;
 * subclasses choose the name and inherit typed readers and writers. The boolean, int and long
 * setters open a fresh editor and apply asynchronously. remove always writes synchronously, and
 * putString writes synchronously only when commit is true.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

open class PrefsStore(context: Context, name: String) {

    val prefs: SharedPreferences = context.getSharedPreferences("LocalData_$name", Context.MODE_PRIVATE)
    /**
     * Editor created once and kept for the store's life; only clear uses it, while every other
     * writer opens its own editor.
     */
    val editor = prefs.edit()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    fun remove(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.commit()
    }

    fun clear() {
        editor.clear().commit()
    }

    /**
     * These setters live in the companion and take the store explicitly, so subclasses call them
     * as setInt(this, key, value).
     */
    companion object {
        fun setBoolean(prefsStore: PrefsStore, key: String, value: Boolean) {
            val editor = prefsStore.prefs.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        fun setInt(prefsStore: PrefsStore, key: String, value: Int) {
            val editor = prefsStore.prefs.edit()
            editor.putInt(key, value)
            editor.apply()
        }

        fun setLong(prefsStore: PrefsStore, key: String, value: Long) {
            val editor = prefsStore.prefs.edit()
            editor.putLong(key, value)
            editor.apply()
        }
    }

    fun putString(key: String, value: String?, commit: Boolean) {
        val editor = prefs.edit()
        editor.putString(key, value)
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}

/*
 * Delegate that reads a String extra keyed by the property name, or null when the intent has no
 * extras.
 */
package intentextras

import android.app.Activity
import kotlin.reflect.KProperty

class StringIntentExtra(private val defaultValue: String?) {
    operator fun getValue(thisRef: Activity, property: KProperty<*>): String? {
        // With a null default, a missing key yields null.
        return if (defaultValue == null) {
            thisRef.intent.extras?.getString(property.name)
        } else {
            thisRef.intent.extras?.getString(property.name, defaultValue)
        }
    }
}

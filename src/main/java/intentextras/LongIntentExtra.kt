/*
 * Delegate that reads a Long extra keyed by the property name, falling back to defaultValue when
 * the extra is absent or the intent has no extras.
 */
package intentextras

import android.app.Activity
import kotlin.reflect.KProperty

class LongIntentExtra(private val defaultValue: Long) {
    operator fun getValue(thisRef: Activity, property: KProperty<*>): Long {
        return thisRef.intent.extras?.getLong(property.name, defaultValue)
            ?: defaultValue
    }
}

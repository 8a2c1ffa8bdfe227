/*
 * Delegate that reads a Boolean extra keyed by the property name, falling back to defaultValue
 * when the extra is absent or the intent has no extras.
 */
package intentextras

import android.app.Activity
import kotlin.reflect.KProperty

class BooleanIntentExtra(private val defaultValue: Boolean = false) {
    operator fun getValue(thisRef: Activity, property: KProperty<*>): Any {
        return thisRef.intent.extras?.getBoolean(property.name, defaultValue)
            ?: defaultValue
    }
}

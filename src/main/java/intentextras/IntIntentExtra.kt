/*
 * Delegate that reads an Int extra keyed by the property name, falling back to defaultValue when
 * the extra is absent or the intent has no extras.
 */
package intentextras

import android.app.Activity
import kotlin.reflect.KProperty

class IntIntentExtra(private val defaultValue: Int) {
    operator fun getValue(thisRef: Activity, property: KProperty<*>): Any {
        return thisRef.intent.extras?.getInt(property.name, defaultValue)
            ?: defaultValue
    }
}

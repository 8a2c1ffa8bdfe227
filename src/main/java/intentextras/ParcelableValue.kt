/*
 * Wraps one Parcelable of type V in a holder with a read-only reference.
 */
package intentextras

import android.os.Parcelable

class ParcelableValue<V: Parcelable>(val value: V)

/*
 * Both StringLookup methods read the string from the application context, so resolve and getString
 * return the same text for a given id.
 */
package text

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** StringLookup over the app's resources. */
class ResourceStringLookup @Inject constructor(@ApplicationContext private val context: Context) : StringLookup {
    override fun resolve(resId: Int): String = context.getString(resId)
    override fun getString(resId: Int): String = context.getString(resId)
}

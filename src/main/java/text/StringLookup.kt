/*
 * Declares two ways to turn an Android string resource id into text.
 */
package text

import androidx.annotation.StringRes

interface StringLookup {
  fun resolve(@StringRes resId: Int): String
  fun getString(@StringRes resId: Int): String
}

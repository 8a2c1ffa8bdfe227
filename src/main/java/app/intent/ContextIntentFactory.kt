/*
 * Contract for turning a Context into an Intent; implementations choose the target.
 */
package app.intent

import android.content.Context
import android.content.Intent

interface ContextIntentFactory {
    fun newIntent(context: Context) : Intent
}

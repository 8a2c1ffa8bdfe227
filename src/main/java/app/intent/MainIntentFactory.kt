/*
 * Declares two Context-based Intent builders, one for launching and one for resuming.
 */
package app.intent

import android.content.Context
import android.content.Intent

interface MainIntentFactory {
    fun newLaunchIntent(context: Context) : Intent
    fun newResumeIntent(context: Context) : Intent

}

/*
 * Collects the Intent builders the review code relies on. Most take a plain Context, while the
 * contact, setting, logout and review builders require that specific activity type.
 */
package app.intent

import android.content.Context
import android.content.Intent
import com.tortario.qandateacher.presentation.ContactActivity
import com.tortario.qandateacher.profile.ui.review.ReviewActivity
import com.tortario.qandateacher.setting.presentation.SettingActivity
import java.util.ArrayList

interface ReviewIntentFactory {
    fun newMainIntent(context: Context) : Intent
    /**
     * requestType and the images list are supplied by the caller for the contact Intent.
     */
    fun newContactIntent(activity: ContactActivity, requestType: Int, images: ArrayList<String>) : Intent
    fun newSettingIntent(previousActivity: SettingActivity) : Intent
    fun newWebIntent(context: Context, linkUri: String) : Intent
    fun newHomeIntent(context: Context) : Intent
    fun newMyPageIntent(context: Context) : Intent
    fun createLoginIntent(context: Context) : Intent
    fun newReviewIntent(activity: ReviewActivity, questionId: Long) : Intent
    /**
     * Exposes a Context for callers that lack their own.
     */
    fun getContext() : Context
    fun newLogoutIntent(activity: SettingActivity): Intent

}

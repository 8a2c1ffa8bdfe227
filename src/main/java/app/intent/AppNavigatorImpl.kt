/*
 * Builds the intents that ReviewIntentFactory asks for, each aimed at one activity. Most are
 * explicit; newWebIntent is the only implicit one. Every builder uses the context or activity it
 * is passed, and the injected application context is used only by getContext.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tortario.qandateacher.presentation.ContactActivity
import com.tortario.qandateacher.presentation.main.MainActivity
import com.tortario.qandateacher.presentation.notice.NoticeActivity
import com.tortario.qandateacher.presentation.question.ViewQuestionActivity
import com.tortario.qandateacher.profile.ui.review.ReviewActivity
import com.tortario.qandateacher.setting.presentation.SettingActivity
import com.tortario.qandateacher.splash.SplashActivity
import com.tortario.qandateacher.support.presentation.support.SupportActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.ArrayList
import javax.inject.Inject

/** The app navigator set on AppGraph at start. */
class AppNavigatorImpl @Inject constructor(@ApplicationContext private val context: Context) : ReviewIntentFactory {
    override fun newMainIntent(context: Context) = Intent(context, MainActivity::class.java)

    /**
     * The extra keys are plain strings, so ContactActivity has to read exactly "requestType" and
     * "images".
     */
    override fun newContactIntent(activity: ContactActivity, requestType: Int, images: ArrayList<String>) =
        Intent(activity, ContactActivity::class.java)
            .putExtra("requestType", requestType)
            .putStringArrayListExtra("images", images)

    // The settings screen's service-centre row.
    override fun newSettingIntent(previousActivity: SettingActivity) = Intent(previousActivity, SupportActivity::class.java)

    /**
     * Implicit VIEW intent whose context argument is unused, so any app that handles the URI's
     * scheme may open it. Uri.parse does not validate the text.
     */
    override fun newWebIntent(context: Context, linkUri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(linkUri))

    /**
     * Same target as newMainIntent, with no extras.
     */
    override fun newHomeIntent(context: Context) = Intent(context, MainActivity::class.java)

    // The main screen on its My Info tab, as the deep link qandateacher://home?page=profile opens it.
    override fun newMyPageIntent(context: Context) =
        Intent(context, MainActivity::class.java).putExtra("is_deep_link_flag", true).putExtra("page", "profile")

    // The login start.
    override fun createLoginIntent(context: Context) = Intent(context, SplashActivity::class.java)

    /**
     * question_id is stored as a Long, so it must be read with getLongExtra; reading it as an int
     * returns the default.
     */
    override fun newReviewIntent(activity: ReviewActivity, questionId: Long) =
        Intent(activity, ViewQuestionActivity::class.java).putExtra("question_id", questionId)

    /**
     * The application context outlives any activity.
     */
    override fun getContext() = context

    // The settings screen's notice row.
    override fun newLogoutIntent(activity: SettingActivity) = Intent(activity, NoticeActivity::class.java)
}

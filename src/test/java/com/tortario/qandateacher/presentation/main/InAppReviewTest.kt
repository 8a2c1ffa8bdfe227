/*
 * Checks that the main screen asks Google Play for a review after three recorded answers, and not
 * again right after. The main screen is reached through the home deep link. Its ReviewController's
 * review manager is replaced by a FakeReviewManager subclass that records each activity the flow
 * is launched on, and answers are recorded with recordReward. The next opening must launch the
 * flow once, on that very activity; three more answers and another opening must launch nothing
 * new. A WebView shadow is configured for the whole class.
 */
package com.tortario.qandateacher.presentation.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.qanda.api.RewardType
import app.review.ReviewController
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.tortario.qandateacher.deeplink.CustomDeepLinkHandler
import host.Host
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [host.LoadingWebView::class])
class InAppReviewTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(Paths.get("../stubs/server/data.json"))
        Host.pointAt(server.baseUrl())
        Host.login(server.baseUrl(), "verified@teacher.example", "password101")
        Host.startApp()
    }

    @After
    fun stopServer() = server.close()

    /**
     * Goes through the deep-link handler to get the intent it builds for the home link, then
     * builds and settles MainActivity from it.
     */
    private fun open(): MainActivity {
        val handler = Robolectric.buildActivity(CustomDeepLinkHandler::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("qandateacher://home"))).setup().get()
        Host.settle()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(handler).nextStartedActivity).setup().get().also { Host.settle() }
    }

    /** After three answers the main screen shows Google Play's review prompt, then not again within a week. */
    @Test
    fun threeAnswersBringTheReviewPromptOnceAWeek() {
        val shown = mutableListOf<Activity>()
        // The controller from the first opening is kept; later openings are expected to see the
        // rewards recorded on it.
        val review = open().inAppReview as ReviewController
        // Null review info means the controller has asked for nothing yet.
        assertEquals(null, review.reviewInfo) // no answers yet: nothing was asked
        // Play's review service is a device service: its own fake stands in for it.
        review.reviewManager = object : FakeReviewManager(RuntimeEnvironment.getApplication()) {
            // Delegates to the fake, then records the activity the flow was launched on.
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> = super.launchReviewFlow(activity, info).also { shown += activity }
        }
        repeat(3) { review.recordReward(RewardType.Answer) }
        val main = open()
        // Exactly one launch follows three answers.
        assertEquals(1, shown.size)
        // The flow ran on the newly opened main screen itself.
        assertSame(main, shown[0])

        // Three more answers at once fall inside the same week.
        repeat(3) { review.recordReward(RewardType.Answer) }
        open()
        // The count is still one, so no second prompt was shown.
        assertEquals(1, shown.size)
    }
}

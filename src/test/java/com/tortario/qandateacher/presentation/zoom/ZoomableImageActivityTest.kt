/*
 * Checks the full-screen image viewer. It opens on the index passed to its intent factory and
 * titles the toolbar as name (page/count) while the pager moves. Started without images, it
 * closes.
 */
package com.tortario.qandateacher.presentation.zoom

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZoomableImageActivityTest {

    @Test
    fun opensOnTheGivenImageAndTheTitleFollowsThePage() {
        val images = arrayListOf(ZoomableImage("https://cdn.example/a.png", "Question"), ZoomableImage("https://cdn.example/b.png", "Answer"))
        // Index 1 picks the second image, so the title is Answer (2/2), with the page counted from
        // one.
        val intent = ZoomableImageActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), 1, images)
        val activity = Robolectric.buildActivity(ZoomableImageActivity::class.java, intent).setup().get()
        Host.settle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals("Answer (2/2)", toolbar.title.toString())
        // Moving the pager to 0 must retitle the toolbar to Question (1/2).
        activity.findViewById<ViewPager>(R.id.pager)!!.currentItem = 0
        Host.settle()
        assertEquals("Question (1/2)", toolbar.title.toString())
    }

    @Test
    fun withoutImagesTheScreenCloses() {
        // No intent extras means no image list, and the activity finishes during setup.
        val activity = Robolectric.buildActivity(ZoomableImageActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}

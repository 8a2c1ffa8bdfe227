/*
 * Checks that the tutorial pager holds four pages, that Start is not shown on the first, and that
 * tapping Start on the last page finishes the activity.
 */
package com.tortario.qandateacher.presentation.tutorial

import androidx.viewpager.widget.ViewPager
import com.tortario.qandateacher.R
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorialActivityTest {

    @Test
    fun fourPagesAndStartOnTheLastClosesTheTutorial() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        Host.settle()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)!!
        assertEquals(4, pager.adapter!!.count)
        assertTrue(Host.texts(activity).toString(), "Answer students' questions" in Host.texts(activity))
        // Start must not be shown while the first page is current.
        assertFalse("Start" in Host.texts(activity))
        // Index 3 is the last of four zero-based pages.
        pager.currentItem = 3
        Host.settle()
        Host.tap(activity, "Start")
        assertTrue(activity.isFinishing)
    }
}

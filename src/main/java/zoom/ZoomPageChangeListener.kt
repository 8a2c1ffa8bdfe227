/*
 * When the pager selects a page, asks the zoom activity to update its title for that page's
 * position.
 */
package zoom

import androidx.viewpager.widget.ViewPager
import com.tortario.qandateacher.presentation.zoom.ZoomableImageActivity

class ZoomPageChangeListener(private val activity: ZoomableImageActivity) :
    ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.updateTitle(position)
    }
}

/*
 * Gives a ViewPager one ZoomableImageFragment per entry in zoomableImages. Each image is passed
 * under the "zoomableImage" argument that the fragment reads back. The state-saving base adapter
 * may destroy off-screen fragments and keep only their saved state.
 */
package zoom

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.os.bundleOf
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage

class ZoomableImagePagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    /**
     * The page count is this list's size, and getItem indexes it directly.
     */
    var zoomableImages = arrayListOf<ZoomableImage>()

    override fun getCount(): Int {
        return zoomableImages.size
    }

    override fun getItem(position: Int): Fragment {
        val zoomableImage = zoomableImages[position]
        return ZoomableImageFragment().apply {
            arguments = bundleOf("zoomableImage" to zoomableImage)
        }
    }

}

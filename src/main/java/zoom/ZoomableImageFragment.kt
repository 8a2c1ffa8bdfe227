/*
 * Shows one zoomable image taken from the fragment arguments. It loads the image's URL with Coil
 * and passes the decoded bitmap to a subsampling zoom view. If the argument is missing, it shows a
 * retry toast and finishes the whole activity. A null URL loads nothing and leaves the progress
 * indicator visible. A failed load hides the progress and shows a snackbar.
 */
package zoom

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.chat.report.showToastResource
import androidx.core.graphics.drawable.toBitmap
import baseapp.presentation.BaseFragment
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.android.material.snackbar.Snackbar
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.chat.ZoomableImage
import com.tortario.qandateacher.databinding.FragZoomableImageBinding
import viewbinding.viewBinding

class ZoomableImageFragment : BaseFragment(R.layout.frag_zoomable_image) {

    val binding by viewBinding { view ->
        FragZoomableImageBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This key must match the one the pager adapter writes in getItem.
        val zoomableImage = arguments?.getParcelable<ZoomableImage>("zoomableImage")
        if (zoomableImage == null) {
            context?.let {
                showToastResource(it, R.string.error_retry)
            }
            requireActivity().finish()
            // Returning right after finish stops the code below from reading a missing image.
            return
        }
        val imageUrl = zoomableImage.url
        if (imageUrl != null) {
            binding.photoView.setDebug(false)
            val request = ImageRequest.Builder(requireContext())
                .data(imageUrl)
                .target(object : Target {
                    // The Drawable is converted to a bitmap because the zoom view takes an
                    // ImageSource, not a Drawable.
                    override fun onSuccess(result: Drawable) {
                        binding.progress.visibility = View.GONE
                        binding.photoView.setImage(
                            ImageSource.cachedBitmap(result.toBitmap())
                        )
                    }

                    override fun onError(error: Drawable?) {
                        binding.progress.visibility = View.GONE
                        Snackbar.make(
                            binding.root,
                            R.string.error_retry,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                })
                .build()
            // Enqueue is asynchronous, so the target callbacks run after onViewCreated has
            // returned.
            Coil.imageLoader(requireContext()).enqueue(request)
        }
    }

    companion object
}

package image

import android.widget.ImageView
import coil.load
import coil.transform.CircleCropTransformation

/** Shows an image address (or a drawable id) in this view; 0 clears it. */
fun ImageView.loadImage(image: Any?, circleCrop: Boolean = false) {
    if (image == 0) return setImageDrawable(null)
    load(image) { if (circleCrop) transformations(CircleCropTransformation()) }
}

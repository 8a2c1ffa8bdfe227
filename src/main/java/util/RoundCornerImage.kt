package util

import android.widget.ImageView
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

/** A chat profile picture (address or drawable id): circle-cropped, or with rounded corners for bots. */
fun ImageView.setRoundCornerImageUrl(image: Any?, isTeacher: Boolean = false, circleCrop: Boolean = false) {
    load(image) {
        when {
            circleCrop -> transformations(CircleCropTransformation())
            isTeacher -> transformations(RoundedCornersTransformation(8f * resources.displayMetrics.density))
        }
    }
}

/*
 * Holds a composable that draws the verify-info drawable as an icon each time it's invoked.
 */
package verify.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.tortario.qandateacher.R

class VerifyInfoIconLambda {
    /**
     * Draws the verify_info icon in its own colours.
     */
    @Composable
    operator fun invoke() {
        // With a null content description, accessibility services treat the icon as decorative.
        Icon(painterResource(R.drawable.verify_info), null, Modifier, Color.Unspecified)
    }
}

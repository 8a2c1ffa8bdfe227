/*
 * Composable modifier factory that pads the receiver modifier by the navigation-bar window insets
 * read from LocalWindowInsets, inside a replaceable group.
 */
package splash

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.WindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

class NavigationBarPaddingModifier : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(p1: Modifier, composer: Composer, p3: Int) = p1.run {
        // Must be matched by endReplaceableGroup below before returning, or the composer's group
        // structure is left unbalanced.
        composer.startReplaceableGroup(102551908)
        // Top is left unpadded; start, end and bottom follow the navigation bar insets.
        val modifier = padding(
            rememberInsetsPaddingValues(
                (composer.consume(LocalWindowInsets) as WindowInsets).navigationBars,
                applyStart = true,
                applyTop = false,
                applyEnd = true,
                applyBottom = true
            )
        )
        composer.endReplaceableGroup()

        modifier

    }

}

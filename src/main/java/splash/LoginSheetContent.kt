/*
 * Renders the login sheet's top control: a status-bar-padded Box that can be faded out, holding a
 * flat button. The button shows ChevronButtonContent for the given locale state, and its click
 * handler is a LaunchLocaleStoreAction built from sheetState and scope.
 */
package splash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.login.support.LoginLocaleState
import app.ui.chip.LocalAppColors
import com.google.accompanist.insets.statusBarsPadding
import kotlinx.coroutines.CoroutineScope

/**
 * Sheet body: a Box faded by `visible` holding one button whose measured height goes to
 * `onHeightChange` through a callback remembered across recompositions.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoginSheetContent(
    visible: Boolean,
    onHeightChange: (Dp) -> Unit,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    content: LoginLocaleState
) {
    // Alpha 0 only hides the content: it still takes layout space, stays in composition and
    // receives touches, so the button keeps being measured while invisible.
    Box(Modifier.statusBarsPadding().alpha(if (visible) 1.0f else 0.0f)) {
        val innerDensity = LocalDensity.current
        // Keyed on density and callback, so the handler is rebuilt whenever either changes; a
        // fresh onHeightChange lambda on each recomposition rebuilds it every time.
        val onMeasured = remember(innerDensity, onHeightChange) {
            OnSizeMeasuredHandler(innerDensity, onHeightChange)
        }
        // onGloballyPositioned comes after the padding, so the size it reports excludes the 4dp
        // start and 12dp top padding.
        Button(
            // Opens the locale sheet.
            onClick = LaunchLocaleStoreAction(sheetState, scope),
            modifier = Modifier.padding(start = 4.dp, top = 12.dp).onGloballyPositioned(onMeasured),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = LocalAppColors.current.containerColor),
            contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp),
        ) {
            ChevronButtonContent(content)
        }
    }
}

package app.login.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.chip.LocalAppColors
import app.ui.chip.LocalAppTypography
import app.ui.chip.Spinner
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LanguageSelectionBottomSheet(
    modifier: Modifier = Modifier,
    bottomSheetState: ModalBottomSheetState,
    currentConfig : String,
    configs: List<String>,
    onSelectedConfig: (String) -> Unit,
) {

    val colors = LocalAppColors.current
    val backgroundColor = colors.getContentColor()
    val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

    // The layout's own content is empty, so this composable supplies only the sheet and its scrim.
    // The modifier sizes the area the scrim covers.
    ModalBottomSheetLayout(
        sheetContent = {
            // Title row with a button that hides the sheet
            Row {
                Text(
                    text = "Config",
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, top = 44.dp, bottom = 24.dp),
                    color = LocalAppColors.current.getSelectedContentColor(),
                    style = LocalAppTypography.current.getHeading2()
                )

                // hide() is a suspend call and a click handler is not, so the click launches it in
                // a scope tied to this composition.
                val coroutineScope = rememberCoroutineScope()

                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            bottomSheetState.hide()
                        }
                    },
                    modifier = Modifier.padding(2.dp)
                ) {
                    Icon(Icons.Filled.Close, contentDescription = "close")
                }
            }

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(LocalAppColors.current.getSurfaceColor())
            ) {
                // Selection is plain string equality with currentConfig, so duplicate entries
                // would all show as selected.
                configs.forEachIndexed { index, config ->
                    val selected = config == currentConfig
                    LanguageOption(
                        text = config,
                        selected = selected,
                        onClick = {
                            if (config != currentConfig) {
                                onSelectedConfig(config)
                            }
                        }
                    )
                    // Dividers go only between rows. Three configs give two dividers, one config
                    // gives none, and an empty list draws an empty surface.
                    if (index < configs.lastIndex) {
                        Divider(
                            color = LocalAppColors.current.getSelectedBorderColor()
                        )
                    }
                }
            }

        },
        modifier = modifier,
        sheetState = bottomSheetState,
        sheetShape = sheetShape,
        sheetBackgroundColor = backgroundColor,
    ) { }
}

@Composable
fun LanguageOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the whole 48 dp row, padding included, takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick)
            .padding(start= 16.dp, end= 26.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val typography = LocalAppTypography.current
        val colors = LocalAppColors.current

        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = colors.getSelectedContentColor(),
            style = typography.getBody2(),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Spinner(selected, null)
    }
}

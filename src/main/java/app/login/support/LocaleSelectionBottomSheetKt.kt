/*
 * Draws modal bottom sheets where the user picks one string from a list. The first sheet has a
 * title, a close button and a scrollable rounded list with dividers. The second sheet is a plain
 * list of locale codes, each shown through localeName, drawn over the caller's screen content.
 * Both build their rows with LanguageOption and report a pick through a callback, so the caller
 * keeps the current value and passes it back in to move the radio selection. The caller also owns
 * the ModalBottomSheetState that shows or hides each sheet.
 */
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
import androidx.compose.material.RadioButton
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
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The empty trailing content lambda leaves nothing behind the sheet. Tapping the option equal to
 * currentConfig does nothing. Any other option calls onSelectedConfig, but the sheet stays open.
 * Options are matched by string equality, so duplicates of the current value all appear selected.
 */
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
    val backgroundColor = colors.containerColor
    val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

    ModalBottomSheetLayout(
        sheetContent = {
            // Title row with a button that hides the sheet
            Row {
                Text(
                    text = "Config",
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, top = 44.dp, bottom = 24.dp),
                    color = LocalAppColors.current.selectedContentColor,
                    style = LocalAppTypography.current.heading2
                )

                // hide() suspends, so the click must launch it in a coroutine scope bound to this
                // composition. Remembering the scope keeps the same one across recompositions.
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
                    .background(LocalAppColors.current.selectedContainerColor)
            ) {
                // Dividers go only between rows. With three options, indices 0 and 1 get a divider
                // below them and index 2, the lastIndex, gets none, so two dividers in all. A
                // single option gets none, and an empty list leaves an empty rounded box.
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
                    if (index < configs.lastIndex) {
                        Divider(
                            color = LocalAppColors.current.selectedBorderColor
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

/**
 * The whole 48dp row takes the tap. RadioButton gets a null onClick, so it has no click handling
 * of its own and shows the state passed in.
 */
@Composable
fun LanguageOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the touch area spans the full row, padding included.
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
            color = colors.selectedContentColor,
            style = typography.body2,
        )
        Spacer(modifier = Modifier.width(8.dp))
        RadioButton(selected, null)
    }
}

/**
 * The same sheet for the app locales, with the screen as its content: each locale is shown by its
 * own name and the current one is selected.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LocaleSelectionBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    currentLanguage: String,
    books: List<String>,
    onChangeSupportedLocale: (String) -> Unit,
    modalContent: @Composable () -> Unit,
) {
    // Unlike the other sheet, there is no title, close button or scrolling.
    // onChangeSupportedLocale is called even when the current locale is tapped. modalContent is
    // the screen drawn behind the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(modifier = Modifier.padding(vertical = 24.dp)) {
                books.forEach { locale ->
                    LanguageOption(
                        text = localeName(locale),
                        selected = locale == currentLanguage,
                        onClick = { onChangeSupportedLocale(locale) }
                    )
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetBackgroundColor = LocalAppColors.current.containerColor,
        content = modalContent,
    )
}

/**
 * A locale such as "en_US" named in its own language ("English"); other text is returned as it is.
 */
fun localeName(locale: String?): String {
    // A null locale yields an empty string. "en_US" splits into ["en", "US"] and continues. "en"
    // has one part and "zh_Hant_TW" has three, so both are returned unchanged.
    val parts = locale?.split("_") ?: return ""
    if (parts.size != 2) return locale
    val value = Locale(parts[0], parts[1])
    // Only the language is named, so "en_US" and "en_GB" both show "English". Title-casing with
    // the locale itself follows that language's casing rules: "fr_FR" gives "français", shown as
    // "Français".
    return value.getDisplayLanguage(value).replaceFirstChar { it.titlecase(value) }
}

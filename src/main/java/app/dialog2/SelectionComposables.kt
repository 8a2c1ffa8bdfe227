/*
 * Shows a titled selection dialog inside AppTheme: a rounded Card hosts SelectionDialogContent,
 * which lists the items, and CheckIcon draws the checked or unchecked drawable beside each one.
 * The caller's onDismiss is used twice, as the dialog's dismiss request and as the content's own
 * dismiss action.
 */
package app.dialog2

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.tortario.qandateacher.R
import app.ui.chip.AppTheme

@Composable
fun CheckIcon(modifier: Modifier = Modifier, checked: Boolean = false) {
    // The drawable is chosen from the checked state alone; contentDescription is null, so
    // accessibility services get no label for the icon.
    val id = if (checked) {
        R.drawable.btn_check
    } else {
        R.drawable.btn_uncheck
    }
    Image(painter = painterResource(id), contentDescription = null, modifier = modifier)
}


@Composable
fun SelectionDialog(
    checked: Boolean = false,
    title: String,
    checkedString: List<String>,
    items: List<String>,
    negativeBtnString: String,
    onDismiss: () -> Unit,
    onClick: (String) -> Unit
) {

    AppTheme {
        // remember keyed on onDismiss keeps the same DismissCallback across recompositions until a
        // different onDismiss is passed in.
        Dialog(onDismissRequest = remember(onDismiss) { DismissCallback(onDismiss) }) {
            Card(shape = RoundedCornerShape(4.dp), elevation = 8.dp) {
                SelectionDialogContent(
                    title = title,
                    items = items,
                    onItemClick = onClick,
                    checked = checked,
                    onDismiss = onDismiss,
                    checkedItems = checkedString,
                    negativeText = negativeBtnString,
                )
            }
        }
    }

}

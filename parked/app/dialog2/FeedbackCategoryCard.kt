/*
 * Constructing the card captures its texts and callbacks, and calling it inside a composition
 * draws a rounded, elevated card. The card holds the title, the subtitle and a ConfirmDialog
 * stacked in one column.
 */
package app.dialog2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FeedbackCategoryCard(
    val title           : String,
    val subtitle        : String,
    val label           : String,
    val onClick         : () -> Unit,
    val contentDescription : String,
    val onLongClick     : () -> Unit,
) : (
    @Composable ()->Unit
) {
    @Composable
    override operator fun invoke() {
        Card(
            shape             = RoundedCornerShape(4.dp),
            elevation         = 8.dp
        ) {
            Column(
                modifier            = Modifier.fillMaxWidth().padding(19.dp, 24.dp, 19.dp, 14.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                CaptionText(text = title)
                BodyText   (text = subtitle)
                ConfirmDialog(
                    label        = label,
                    onClick      = onClick,
                    contentDescription= contentDescription,
                    onLongClick  = onLongClick
                )
            }
        }
    }
}

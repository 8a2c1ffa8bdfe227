/*
 * Lays out the dialog body: the title, a list of items each paired with a check icon, and a
 * negative text button aligned to the end. Clicking an item hands it to onItemClick and then
 * closes the dialog through onDismiss, unless checked is true, in which case the dialog stays open
 * for more picks. Clicking the negative text only calls onDismiss. Each icon reflects whether
 * checkedItems contains that item, so the caller must pass an updated list to see a change.
 */
package app.dialog2

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.font.appFontFamily

@Composable
fun SelectionDialogContent(
    title: String,
    items: List<String>,
    onItemClick: (String) -> Unit,
    checked: Boolean,
    onDismiss: () -> Unit,
    checkedItems : List<String>,
    negativeText :String

) {

    // In landscape the whole dialog content scrolls
    val modifierBasic = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // rememberScrollState keeps the scroll offset across recompositions, while in portrait the
        // plain Modifier adds no scrolling.
        Modifier.verticalScroll(rememberScrollState())
    } else {
        Modifier
    }

    Column(
        modifierBasic
            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
    ) {
        Text(
            title,
            style = TextStyle(color = Color.Black, fontSize = 19.sp, fontFamily = appFontFamily())
        )
        Spacer(Modifier.height(16.dp))

        // The item list is capped at 300dp tall and scrolls on its own, which keeps a long list
        // from pushing the negative text down; in landscape it sits inside the outer scroll.
        Column(Modifier.heightIn(max = 300.dp).verticalScroll(rememberScrollState())) {

           for(item in items) {
               // Modifier order matters: background and border cover the whole row, the clickable
               // area includes the padding, and the padding applied last insets only the content.
               val modifier = Modifier
                   .fillMaxWidth()
                   .background(Color(android.graphics.Color.parseColor("#FAFAFA")))
                   .border(1.dp, Color(android.graphics.Color.parseColor("#E8E8E8")), RoundedCornerShape(4.dp))
                   .clickable(onClick = remember(onItemClick, item, checked, onDismiss) {
                       ItemClickAction(onItemClick, item, checked, onDismiss)
                   })
                   .padding(horizontal = 16.dp, vertical = 12.dp)
               Row(
                   modifier,
                   horizontalArrangement = Arrangement.SpaceBetween,
                   verticalAlignment = Alignment.CenterVertically
               ) {
                   Text(
                       item,
                       style = TextStyle(
                           color = Color(android.graphics.Color.parseColor("#4A4A4A")),
                           fontSize = 15.sp,
                           fontFamily = appFontFamily()
                       )
                   )
                   // contains compares strings by equality, so any duplicate entries in items all
                   // show the same icon state.
                   CheckIcon(Modifier.size(21.dp), checkedItems.contains(item))
               }
               Spacer(Modifier.height(8.dp))
           }
        }

        Spacer(Modifier.height(30.dp))
        Row(Modifier.align(Alignment.End)) {
            Text(
                text = negativeText,
                modifier = Modifier
                    .clickable(onClick = remember(onDismiss) { ActionCallback(onDismiss) })
                    .padding(10.dp),
                style = TextStyle(
                    color = Color(android.graphics.Color.parseColor("#757575")),
                    fontSize = 15.sp
                )
            )
            Spacer(Modifier.width(24.dp))
        }

    }
}

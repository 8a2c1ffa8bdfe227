/*
 * Builds the decoration around a text field: the field itself, a grey placeholder while the text
 * is empty, a clear icon on the right and an underline drawn behind the row. The caller supplies
 * the current text, the placeholder, the icon tint and the clear callback, and a tap on the icon
 * runs that callback through ClearAction.
 */
package app.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tortario.qandateacher.R

class SearchTextFieldContent(
    private val onClear: () -> Unit,
    private val tint: Color,
    private val text: String,
    private val placeholder: String
) {
    @Composable
    fun Content(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.drawBehind(CenterLineDrawer),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 with fill takes all width the icon leaves free, so the icon stays at the
            // row's right end.
            Box(
                modifier = Modifier.weight(1f, true),
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder and the field share this Box at top-start, so the placeholder
                // appears under the field only while text is empty.
                if (text.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = Color(0xFF969EBD)
                    )
                }
                innerTextField()
            }
            // Keyed on onClear, the same ClearAction is reused across recompositions until a
            // different callback is passed.
            val onClick = remember(onClear) { ClearAction(onClear) }
            Icon(
                painter = painterResource(id = R.drawable.system_clear),
                contentDescription = null,
                modifier = Modifier
                    .padding(5.dp)
                    .clickable(onClick = onClick),
                tint = tint
            )
        }
    }

}

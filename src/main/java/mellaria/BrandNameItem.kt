/*
 * Draws a full-width header row, 51 dp tall on a fixed background color, that shows the name of
 * the selected category at the start edge in a recolored section-title style.
 */
package mellaria

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.TeacherStoreCategory
import app.ui.chip.LocalQandaTypography

@Composable
internal fun LazyGridItemScope.BrandNameItem(selectedIndex: Int, items: List<TeacherStoreCategory>) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(51.dp)
            .background(Color(AndroidColor.parseColor("#FAFAFA")))
    ) {
        // selectedIndex must be a valid index into items, or this lookup throws.
        Text(
            text = items[selectedIndex].name,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 3.5.dp)
                .align(Alignment.CenterStart),
            style = LocalQandaTypography.current.sectionTitle.copy(
                color = Color(AndroidColor.parseColor("#8E8E8E"))
            ),
        )
    }
}

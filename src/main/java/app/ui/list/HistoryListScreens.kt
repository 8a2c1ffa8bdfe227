/*
 * Draws the profile screens' paged lists with Paging Compose. Each loaded item becomes a row, and
 * addLoadStateItems adds load-state rows after them, drawing with the ErrorItemRenderer it is
 * given.
 */
package app.ui.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.model2.Student
import app.paging.ui.ErrorItemRenderer
import app.paging.ui.addLoadStateItems
import app.ui.chip.QandaTheme
import com.tortario.qandateacher.R

/** Paged lists of the profile screens. */
object HistoryListScreens {
    /** The liked students, one nickname row each; an empty nickname shows a placeholder. */
    @Composable
    fun pagedFavoriteList(items: LazyPagingItems<Student>, paddingValues: PaddingValues) {
        // The caller's padding is applied to the list, so the rows stay clear of the surrounding
        // bars.
        LazyColumn(Modifier.fillMaxSize().padding(paddingValues)) {
            // Rows are counted by itemCount and read with items[index]. In Paging Compose,
            // indexing this way is what triggers loading of the next page near the end of the
            // list.
            items(items.itemCount) { index ->
                val student = items[index] ?: return@items
                // A null nickname shows the placeholder as well as an empty one, because
                // isNullOrEmpty covers both.
                Text(
                    text = if (student.nickname.isNullOrEmpty()) stringResource(R.string.no_nickname_anothers) else student.nickname,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 19.dp, vertical = 16.dp),
                    style = QandaTheme.typography.body1,
                )
                Divider(color = QandaTheme.colors.outline)
            }
            // These rows are appended after the item rows, so load and error states appear at the
            // end of the list.
            addLoadStateItems(items, EmptyFavoriteList)
        }
    }

    /**
     * The renderer passed to addLoadStateItems. Its text says there are no liked students.
     */
    private object EmptyFavoriteList : ErrorItemRenderer {
        @Composable
        override fun LazyItemScope.showItem() {
            Text(stringResource(R.string.no_favorite_student), Modifier.padding(19.dp), style = QandaTheme.typography.body2)
        }
    }
}

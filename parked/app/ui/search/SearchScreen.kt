/*
 * Search screen inside PreviewQandaTheme: a Scaffold with the clear chip as its top bar, where a
 * tap calls onBackPressed, and the shared search-field content as its body.
 */
package app.ui.search

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import app.ui.chip.PreviewQandaTheme

@Composable
fun SearchScreen(onBackPressed: () -> Unit) {
    PreviewQandaTheme(
        content = {
            Scaffold(
                topBar = { ClearIconContent(onBackPressed) },
                content = SearchComposableSingletons.searchFieldContent
            )
        }
    )
}

package app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
internal fun ScaffoldContentRecomposer(
    innerPadding: PaddingValues,
    onBack: () -> Unit,
) {
    // The padding passes through unchanged; the back callback is the body's refresh callback.
    MainMyInfoScreen(
        innerPadding = innerPadding,
        onRefresh = onBack,
    )
}

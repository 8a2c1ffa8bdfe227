package app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
internal fun ScaffoldContentRecomposer(
    innerPadding: PaddingValues,
    onBack: () -> Unit,
) {
    // The padding and back callback pass through unchanged to the body.
    MyInfoScreenBody(
        innerPadding = innerPadding,
        onBack = onBack,
    )
}

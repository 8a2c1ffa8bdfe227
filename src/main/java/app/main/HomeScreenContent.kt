package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** Content of the home destination: reports [MainTab.Home] and shows the home screen. */
fun homeScreenContent(
    onRouteChange: (MainTab) -> Unit,
    paddingValues: PaddingValues,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    onRouteChange(MainTab.Home)
    MainScreen.showWebView(
        innerPadding = paddingValues,
        onBackPressed = onPrimaryAction,
        finish = onSecondaryAction
    )
}

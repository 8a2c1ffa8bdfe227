package app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** Content of the home destination: reports [MainRoute.Home] and shows the home screen. */
fun homeScreenContent(
    onRouteChange: (MainRoute) -> Unit,
    paddingValues: PaddingValues,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
): @Composable (NavBackStackEntry) -> Unit = {
    onRouteChange(MainRoute.Home)
    HomeScreen(
        paddingValues = paddingValues,
        onPrimaryAction = onPrimaryAction,
        onSecondaryAction = onSecondaryAction
    )
}

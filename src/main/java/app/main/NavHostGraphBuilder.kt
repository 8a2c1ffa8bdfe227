/*
 * Returns a graph-building lambda with two routes, Home and MyInfo, whose names must match the
 * start routes chosen in DeepLinkNavHost and the route used by HomeNavAction.
 */
package app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

fun NavHostGraphBuilder(
    onNavigate: (MainTab) -> Unit,
    paddingValues: PaddingValues,
    onHomeClick: () -> Unit,
    onMyInfoClick: () -> Unit,
    onBack: () -> Unit,
    navController: NavHostController,
): NavGraphBuilder.() -> Unit {
    return {
        // Home gets the tab and click callbacks but neither the back callback nor the controller.
        composable("Home", content = homeScreenContent(onNavigate, paddingValues, onHomeClick, onMyInfoClick))
        composable("MyInfo") {
            MyInfoScreenContent(
                onNavigate,
                paddingValues,
                onBack,
                navController
            )
        }
    }
}

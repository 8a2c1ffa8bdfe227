/*
 * Renders the MyInfo route by reporting the MyInfo tab, showing the main scaffold, and sending
 * system back presses to Home instead of onBack.
 */
package app.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun MyInfoScreenContent(
    onNavigate: (MainTab) -> Unit,
    paddingValues: PaddingValues,
    onBack: () -> Unit,
    navController: NavHostController,
) {
    // Called in the composable body, so it runs again on every recomposition.
    onNavigate(MainTab.MyInfo)

    MainScreen.showScaffold(paddingValues, onBack)

    BackHandler(onBack = HomeNavAction(navController))
}

package app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController

/** Bottom navigation bar content that follows the current back stack entry of [navController]. */
fun bottomNavigationContent(navController: NavHostController): @Composable RowScope.() -> Unit = {
    val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(null)
    with(MainScreen) { showTabs(backStackEntry?.destination, navController) }
}

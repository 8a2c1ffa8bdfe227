/*
 * Tab click handler that navigates to the route named after the tab, with single-top launch.
 */
package app.main

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

internal class TabNavigateAction(private val navController: NavHostController, private val tab: MainTab) : () -> Unit {
    override fun invoke() {
        navController.navigate(tab.name, navOptions {
            launchSingleTop = true
        })
    }
}

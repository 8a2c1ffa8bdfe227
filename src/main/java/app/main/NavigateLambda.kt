/*
 * Sets navigation options for a tab switch: it pops back to the graph's start destination and
 * restores the chosen destination's saved state.
 */
package app.main

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class NavigateLambda(
    private val navController: NavController,
    private val destination: MainTab
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.findStartDestination().id) {
            // The state of popped entries is saved for every tab whose name is not "Home".
            // Navigating to Home discards the popped stack.
            saveState = destination.name != "Home"
        }
        builder.restoreState = true
    }
}

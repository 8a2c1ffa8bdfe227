/*
 * Picks the navigation start route from the launching intent, then hosts the Home and MyInfo graph
 * built by NavHostGraphBuilder, passing every callback through unchanged.
 */
package app.main

import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun DeepLinkNavHost(
    intent: Intent,
    navController: NavHostController,
    onNavigate: (MainTab) -> Unit,
    paddingValues: PaddingValues,
    onHomeClick: () -> Unit,
    onMyInfoClick: () -> Unit,
    onBack: () -> Unit,
) {
    // A missing flag reads as false, so an ordinary launch starts at Home.
    val isDeepLink = intent.getBooleanExtra("is_deep_link_flag", false)
    val destination =
        if (isDeepLink) {
            // Only the page value "profile" maps to MyInfo; missing extras, a null page or any
            // other value all fall back to Home.
            when (intent.extras?.getString("page")) {
                "profile" -> "MyInfo"
                else -> "Home"
            }
        } else {
            "Home"
        }

    NavHost(
        navController = navController,
        startDestination = destination,
        builder = NavHostGraphBuilder(
            onNavigate,
            paddingValues,
            onHomeClick,
            onMyInfoClick,
            onBack,
            navController
        ),
    )
}

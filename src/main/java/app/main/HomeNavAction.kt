/*
 * Returns a callback that navigates the given controller to the Home route.
 */
package app.main

import androidx.navigation.NavHostController

fun HomeNavAction(navController: NavHostController): () -> Unit {
    return { navController.navigate("Home") }
}

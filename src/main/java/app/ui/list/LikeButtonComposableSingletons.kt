/*
 * Holds composable lambdas in fields, so each lambda is created once and reused.
 */
package app.ui.list

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tortario.qandateacher.R

/** The title and back icon of the liked-students screen. */
object LikeButtonComposableSingletons {
    /**
     * The string is read during composition, so it follows the current locale.
     */
    val favoriteTitle: @Composable () -> Unit = { Text(stringResource(R.string.favorite_student)) }

    /**
     * With a null content description, accessibility services skip the icon.
     */
    val backIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.system_back), contentDescription = null) }
}

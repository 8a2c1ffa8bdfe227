/*
 * Holds two shared composable lambdas: one with an empty body, and one that passes the default
 * design-system icon to s1_2.b. Each one skips its body when the change check passes and the
 * composer is skipping.
 */
package app.notice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.designsystem.defaultIcon
import e0.s1_2

object NoticeComposables {
    val emptyContent = composableLambdaInstance(
        -660184859,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
    val toolbarContent = composableLambdaInstance(
        1136299523,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Icon without a content description
            s1_2.b(defaultIcon(), null, 0L, composer, 48, 12)
        }
    }
}

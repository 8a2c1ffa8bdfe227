/*
 * Calls GhostButton with the stored action and the stored flags with the lowest bit set; the
 * passed Int is ignored.
 */
package splash

import androidx.compose.runtime.Composer

internal class SplashComposeWrapperP(private val action: Function0<Unit>, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        GhostButton(this.action, composer, this.changed or 1)
    }
}

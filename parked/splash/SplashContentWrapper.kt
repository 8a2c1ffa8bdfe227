/*
 * Calls SnsRulesText with the stored TermsUrl and the stored flags with the lowest bit set; the
 * passed Int is ignored.
 */
package splash

import androidx.compose.runtime.Composer
import terms.TermsUrl

internal class SplashContentWrapper(private val state: TermsUrl, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        SnsRulesText(this.state, composer, this.changed or 1)
    }
}

/*
 * Zero-argument callback that refreshes the presenter and only then calls onComplete.
 */
package app.main

import app.mainscreen.MainPresenter

class RefreshThenCallbackLambda(
    private val handler: MainPresenter,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        handler.refresh()
        onComplete()
    }
}

/*
 * Forwards each MyInfoEvent unchanged to the presenter's onAction.
 */
package app.main

import app.mainscreen.MainPresenter
import viewmodel.MyInfoEvent

class ActionDispatchLambda(private val handler: MainPresenter) : (MyInfoEvent) -> Unit {
    override fun invoke(action: MyInfoEvent) = handler.onAction(action)
}

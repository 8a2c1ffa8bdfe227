package app.main

import app.mainscreen.MainPresenter
import app.mainscreen.MainState

class ActionDispatchLambda(private val handler: MainPresenter) : (MainState) -> Unit {
    override fun invoke(action: MainState) = handler.onAction(action)
}

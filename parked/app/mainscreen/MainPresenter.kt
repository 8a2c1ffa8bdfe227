package app.mainscreen

import app.compose.viewmodel.BaseViewModel
import fs.a1_2
import fs.m1_2

internal interface MainPresenter : BaseViewModel {
    val myInfo: fs.c_2
    val state: m1_2<MyInfoState>
    val events: a1_2

    /**
     * Takes MainState values as input, while the screen state itself is MyInfoState.
     */
    fun onAction(action: MainState)
    fun refresh()
}

package app.mainscreen

import app.compose.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import viewmodel.MyInfoEvent

interface MainPresenter : BaseViewModel {
    // The screens to open, each delivered once.
    val myInfo: Flow<MyInfoEvent>
    val state: StateFlow<MyInfoState>
    // Whether the pull-to-refresh indicator shows.
    val events: StateFlow<Boolean>

    /**
     * Takes the navigation events as input, while the screen state itself is MyInfoState.
     */
    fun onAction(action: MyInfoEvent)
    fun refresh()
}

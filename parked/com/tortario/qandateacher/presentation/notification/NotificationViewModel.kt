package com.tortario.qandateacher.presentation.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import notification.TeacherNotificationData
import paging.NotificationStore
import app.qanda.api.NotificationRepository
import app.notification2.ReadNotificationAction
import app.notification.NotificationSelection
import app.compose.viewmodel.BaseViewModel

class NotificationViewModel(
    notificationPagingRepository: NotificationStore,
    val notificationRepository: NotificationRepository,
) : ViewModel(), BaseViewModel {

    val pagedNotifications = notificationPagingRepository.pagingData().cachedIn(viewModelScope)

    // 편집 모드 (전체삭제, 전체확인, 체크박스 나오는 모드)
    enum class EditMode {
        NORMAL,
        EDIT
    }

    private val editMode = MutableStateFlow(EditMode.NORMAL)
    val editModeFlow: StateFlow<EditMode> = editMode.asStateFlow()

    private val refreshSignals = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val refreshSignalsFlow: SharedFlow<Unit> = refreshSignals.asSharedFlow()

    // 이벤트
    enum class NotificationEvent {
        ERROR,
        REMOVE_EMPTY,
        CONFIRM_EMPTY,
        SUCCESS_ALL_DELETE,
        SUCCESS_ALL_CONFIRM
    }

    private val errorEvents = MutableSharedFlow<NotificationEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errorEventsFlow: SharedFlow<NotificationEvent> = errorEvents.asSharedFlow()

    // 체크여부 관련
    private val selectedItems = MutableStateFlow<List<TeacherNotificationData>>(listOf())
    val selectedItemsFlow: StateFlow<List<TeacherNotificationData>> = selectedItems.asStateFlow()

    // 모든 아이템이 체크됐는지
    private val confirmChecked = MutableStateFlow(false)
    val confirmCheckedFlow: StateFlow<Boolean> = confirmChecked.asStateFlow()

    // 선택된 아이템을 지울지 여부
    private val removeEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val removeEventsFlow: SharedFlow<Unit> = removeEvents.asSharedFlow()

    fun toNotificationSelectUi() = NotificationSelection(
        state = selectedItemsFlow.value.map { entry ->
            NotificationSelection.State(id = entry.id)
        },
        allSelect = confirmCheckedFlow.value
    )

    var notifications = listOf<TeacherNotificationData>()

    private val dialogState = MutableStateFlow<ConfirmAction?>(null)
    val dialogStateFlow: StateFlow<ConfirmAction?> = dialogState.asStateFlow()

    enum class ConfirmAction {
        Delete,
        Confirm
    }

    fun handleResult(result: Result<*>) {
        if (result.isFailure) {
            errorEvents.tryEmit(NotificationEvent.ERROR)
        } else {
            refreshSignals.tryEmit(Unit)
            if (editModeFlow.value == EditMode.EDIT) {
                toggleEditMode()
            }
        }
    }

    fun toggleEditMode() {
        editMode.value = when (editMode.value) {
            EditMode.NORMAL -> EditMode.EDIT
            EditMode.EDIT -> EditMode.NORMAL
        }

        if (editModeFlow.value == EditMode.NORMAL) {
            selectedItems.value = listOf()
            confirmChecked.value = false
        }
    }

    fun requestDelete() {
        if (notifications.isEmpty()) {
            errorEvents.tryEmit(NotificationEvent.CONFIRM_EMPTY)
            return
        }

        if (confirmCheckedFlow.value) {
            dialogState.value = ConfirmAction.Confirm
        } else {
            viewModelScope.launch(block = ReadNotificationAction(this, null))
        }
    }

}

/*
 * Holds the paged notifications, the edit-mode selection and the pending confirmation dialog, and
 * runs bulk read and remove calls through the repository. toggleSelection updates selectedItems
 * and confirmChecked, and toUiState turns them into the request that readNotification and
 * removeSelectedNotifications send. Each result goes through handleResult, which either queues
 * ERROR or emits a refresh signal and leaves edit mode, which clears the selection. One-shot
 * outcomes leave through the events and removeEvents channels. notifications is assigned from
 * outside, and the empty checks and the all-selected comparison read it.
 */
package com.tortario.qandateacher.presentation.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import notification.TeacherNotificationDataDto
import paging.NotificationStore
import app.qanda.api.NotificationRepository
import app.notification.NotificationSelection
import app.compose.viewmodel.BaseViewModel

@HiltViewModel
class NotificationViewModel @Inject constructor(
    notificationPagingRepository: NotificationStore,
    val notificationRepository: NotificationRepository,
) : ViewModel(), BaseViewModel {

    /**
     * cachedIn keeps the loaded pages for as long as viewModelScope lives, so collectors started
     * again reuse them instead of reloading.
     */
    val pagedNotifications = notificationPagingRepository.getNotifications().cachedIn(viewModelScope)

    // 편집 모드 (전체삭제, 전체확인, 체크박스 나오는 모드)
    enum class EditMode {
        NORMAL,
        EDIT
    }

    val editMode = MutableStateFlow(EditMode.NORMAL)

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never suspends and never fails; quick signals
     * collapse into the latest. With no replay, a signal emitted while nothing collects is lost.
     */
    private val refreshSignals = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onInvalidate: SharedFlow<Unit> = refreshSignals.asSharedFlow()

    // 이벤트
    enum class Event {
        ERROR,
        REMOVE_EMPTY,
        CONFIRM_EMPTY,
        SUCCESS_ALL_DELETE,
        SUCCESS_ALL_CONFIRM
    }

    /**
     * BUFFERED queues events until they are collected, and receiveAsFlow hands each event to only
     * one collector.
     */
    val events = Channel<Event>(Channel.BUFFERED)
    val errorEventsFlow = events.receiveAsFlow()

    // 체크여부 관련
    val selectedItems = MutableStateFlow<List<TeacherNotificationDataDto>>(listOf())

    // 모든 아이템이 체크됐는지
    val confirmChecked = MutableStateFlow(false)
    /**
     * The same flow as confirmChecked, exposed as read-only.
     */
    val isAllSelected: StateFlow<Boolean> get() = confirmChecked

    // 누른 알림 (읽음 처리 후 링크를 연다)
    val removeEvents = Channel<TeacherNotificationDataDto>(Channel.BUFFERED)
    val removeEventsFlow = removeEvents.receiveAsFlow()

    /**
     * For two selected items with ids 3 and 7 and not all selected, this gives states [3, 7] with
     * allSelect false.
     */
    fun toUiState() = NotificationSelection(
        state = selectedItems.value.map { entry ->
            NotificationSelection.State(id = entry.id)
        },
        allSelect = confirmChecked.value
    )

    var notifications = listOf<TeacherNotificationDataDto>()

    val mutableDialogState = MutableStateFlow<DialogState?>(null)
    val dialogState: StateFlow<DialogState?> = mutableDialogState.asStateFlow()

    enum class DialogState {
        Delete,
        Confirm
    }

    /**
     * Success also closes edit mode, so the selection and confirmChecked reset after every
     * successful bulk call.
     */
    fun handleResult(result: Result<*>) {
        if (result.isFailure) {
            events.trySend(Event.ERROR)
        } else {
            refreshSignals.tryEmit(Unit)
            if (editMode.value == EditMode.EDIT) {
                toggleEditMode()
            }
        }
    }

    fun toggleEditMode() {
        editMode.value = when (editMode.value) {
            EditMode.NORMAL -> EditMode.EDIT
            EditMode.EDIT -> EditMode.NORMAL
        }

        // Leaving edit mode clears the selection, so reopening it starts with nothing checked.
        if (editMode.value == EditMode.NORMAL) {
            selectedItems.value = listOf()
            confirmChecked.value = false
        }
    }

    /**
     * When all items are checked, this opens the Confirm dialog. Otherwise it reads the current
     * selection at once.
     */
    fun requestDelete() {
        if (notifications.isEmpty()) {
            events.trySend(Event.CONFIRM_EMPTY)
            return
        }

        if (confirmChecked.value) {
            mutableDialogState.value = DialogState.Confirm
        } else {
            // The tapped item was selected only to be read, so it leaves the selection then.
            viewModelScope.launch { readNotification(); selectedItems.value = listOf() }
        }
    }

    /** Marks the selection read; the success event is posted only when all were selected. */
    suspend fun readNotification() {
        val result = notificationRepository.readMultiNotification(toUiState())
        // Read before handleResult because that call can leave edit mode, which sets
        // confirmChecked back to false.
        val allChecked = confirmChecked.value
        handleResult(result)
        if (!allChecked || result.isFailure) {
            return
        }
        events.trySend(Event.SUCCESS_ALL_CONFIRM)
    }

    suspend fun removeSelectedNotifications() {
        notificationRepository.removeMultiNotification(toUiState()).let { result ->
            val allChecked = confirmChecked.value
            handleResult(result)
            // The all-deleted event fires only when confirmation was checked and the removal
            // succeeded.
            if (allChecked && result.isSuccess) {
                events.trySend(Event.SUCCESS_ALL_DELETE)
            }
        }
    }

    fun openPushContent(notification: TeacherNotificationDataDto) {
        // trySend never suspends; if the channel refuses the item, it is dropped.
        removeEvents.trySend(notification)
    }

    fun toggleSelection(notification: TeacherNotificationDataDto) {
        val items = selectedItems
        // Membership is decided by equality of notification data.
        if (items.value.contains(notification)) {
            // Assigning a new list, rather than changing the old one in place, is what makes the
            // StateFlow emit.
            items.value -= notification
        } else {
            items.value += notification
        }
        // Sizes are compared, not contents.
        confirmChecked.value = items.value.size == notifications.size
    }

    /** Marks every notification read; this does not depend on the selection. */
    fun readAll() {
        if (notifications.isEmpty()) {
            events.trySend(Event.CONFIRM_EMPTY)
            return
        }
        mutableDialogState.value = DialogState.Confirm
    }

    fun confirmDialog() {
        // The type is read before clearing, so the launched work still knows which action was
        // confirmed.
        val type = mutableDialogState.value
        mutableDialogState.value = null
        // Both bulk actions cover every notification.
        confirmChecked.value = true
        selectedItems.value = notifications
        viewModelScope.launch {
            // A null type launches nothing, but confirmChecked and the selection are still set
            // above.
            when (type) {
                DialogState.Delete -> removeSelectedNotifications()
                DialogState.Confirm -> readNotification()
                null -> {}
            }
        }
    }

    /**
     * Clears the pending dialog without running its action.
     */
    fun cancelDialog() {
        mutableDialogState.value = null
    }

    /**
     * Same effect as cancelDialog.
     */
    fun dismissDialog() {
        mutableDialogState.value = null
    }
}

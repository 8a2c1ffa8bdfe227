package app.chat.observers

/** The answer room's status_code (matched by name): solving, answered, then closed or expired. */
enum class ChatRoomStatus { ANSWER, FOLLOWUP, CLOSED, ANSWER_FOR_EXPIRED }

/** The room's chat_input_type: plain chat, the answer editor (local drafts, submit/extend), or no input. */
enum class ChatInputStatus(val value: String) { ANSWER("chat"), HOTEL("answer_editor"), CLOSED("hidden") }

enum class SendType { POSTBACK, LOCAL }

enum class ReportType { REVERT, REPORT }

/** The tooltip ChatActivity.showTooltip shows: 1 anchors at submit, any other at the timer. */
object TooltipType {
    const val SUBMIT = 1
    const val WARNING = 2
}

/** What the answer chat knows of its room; kept in ChatViewModel so it outlives the activity. */
class ChatState {
    var startSolving = false
    var chatRoomUrl = ""
    var isCaptureBlocked = false
    var showPointTooltip = false
    var backPressedHandler: String? = null
    var myPoint = -1L
    var pointRequested = false
    var startActionSent = false
    var retryCount = 0
    var solvingTimeSubmitted = false
    var currentUserId = -1
    var inputStatus: ChatRoomStatus? = null
    var inputType: ChatInputStatus? = null
    var isInputLocked = false
    var isRoomStatesLoaded = false
    var isProcessing = false
    var isExtendRequested = false
    var isAnswerSubmitted = false
    val isReadOnly = false

    /** The answer editor keeps the teacher's parts locally until submit; other inputs send at once. */
    val chatMode get() = inputType ?: ChatInputStatus.ANSWER
    val sendType get() = if (inputType == ChatInputStatus.HOTEL) SendType.LOCAL else SendType.POSTBACK

    /** While solving, the question can be handed back (revert); once answered, the student reported. */
    val reportType
        get() = when (inputStatus) {
            ChatRoomStatus.ANSWER -> ReportType.REVERT
            ChatRoomStatus.FOLLOWUP -> ReportType.REPORT
            else -> null
        }
}

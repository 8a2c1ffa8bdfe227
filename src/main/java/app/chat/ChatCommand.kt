/*
 * Immutable chat command record of codes, flags and amounts; only three of its fields may be null.
 */
package app.chat

/**
 * As a data class, equals, hashCode and copy cover all sixteen constructor fields.
 */
data class ChatCommand(
    val postbackMessageCode: String,
    val code: String,
    val isDeepLink: Boolean,
    val deepLinkUri: String?,
    val isTextPostback: Boolean,
    val isSetLockTimer: Boolean,
    val lockTimerRemaining: Int,
    val extendCoin: Int,
    val extendAge: Int,
    val isTicketStatusChange: Boolean,
    val ticketStatusValue: String?,
    val isInvalidateProfile: Boolean,
    val isClearLockTimer: Boolean,
    val isCloseWindow: Boolean,
    val isChangeChatInputVisibility: Boolean,
    val isKeyboardVisibility: Int?,
)

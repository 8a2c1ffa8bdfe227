/*
 * Each constant carries a fixed three-digit string in code, numbered 001 to 007 in declaration
 * order.
 */
package app.queue

enum class ErrorCode(val code: String) {
    QUEUE_START_ERROR("001"),
    QUEUE_REQUEST_ERROR("002"),
    CHECK_QUEUE_ERROR("003"),
    QUESTION_EMPTY_ERROR("004"),
    QUEUE_PASS_ERROR("005"),
    HIDE_QUEUE_ERROR("006"),
    GIVE_UP_ERROR("007")
}

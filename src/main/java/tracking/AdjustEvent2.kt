package tracking

/** The Adjust events the app sends, with their event tokens. */
enum class AdjustEvent2(val token: String) {
    SIGNUP_REQUEST("signup_request"),
    ANSWER_TRY("answer_try"),
    ANSWERED("answered"),
}

package app.upload

/** The storage source each kind of picture is uploaded to. */
enum class ImageUploadType(val value: String) {
    PROFILE("profile"),
    REGISTER_PROFILE("register_profile"),
    REGISTER_STUDENT_CARD("register_student_card"),
    QUESTION_CHAT("question_chat"),
    SUPPORT_CHAT("support_chat"),
    FEEDBACK("feedback"),
}

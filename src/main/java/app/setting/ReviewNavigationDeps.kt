package app.setting

/** The alarm rows of the settings screen: vibration dialog, new-message and sound switches. */
interface ReviewNavigationDeps {
    fun reviewHandler(): () -> Unit
    fun questionHandler(): (Boolean) -> Unit
    fun noticeHandler(): (Boolean) -> Unit
}

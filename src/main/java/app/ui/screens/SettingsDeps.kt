package app.ui.screens

/** The support rows of the settings screen: notice, service centre and language. */
interface SettingsDeps {
    fun reviewDeps(): () -> Unit
    fun questionDeps(): () -> Unit
    fun noticeDeps(): () -> Unit
}

/** The answer switches: target questions and auto search. */
interface SupportNavigationDeps {
    fun supportHandler(): (Boolean) -> Unit
    fun webHandler(): (Boolean) -> Unit
}

/** The push category switches: answer, support, notice (event) and accept. */
interface SettingsNavigationDeps {
    fun settingsHandler(): (Boolean) -> Unit
    fun noticeHandler(): (Boolean) -> Unit
    fun supportHandler(): (Boolean) -> Unit
    fun accountHandler(): (Boolean) -> Unit
}

package verify.viewmodel.tasks

/** The errors step 3 shows under its fields. */
sealed class NavigationEvent {
    /** The code did not match. */
    object CertFailed : NavigationEvent()

    /** The e-mail cannot be used; messageRes says why. */
    data class EmailError(val messageRes: Int) : NavigationEvent()
}

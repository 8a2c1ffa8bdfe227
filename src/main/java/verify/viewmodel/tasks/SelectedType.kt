package verify.viewmodel.tasks

/** Where the e-mail check of step 3 stands: no code sent yet, code sent, e-mail verified. */
sealed class SelectedType {
    object Initial : SelectedType()
    object EmailSent : SelectedType()
    object EmailVerified : SelectedType()
}

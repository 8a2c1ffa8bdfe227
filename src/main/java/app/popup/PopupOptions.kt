package app.popup

/**
 * The callbacks of a popup dialog (CallbackDialog calls them on click and before show); they do
 * nothing. The argument is the callers' option flag, which nothing reads.
 */
class PopupOptions(val option: Int? = 0) {
    fun onDialogClick() {}
    fun onDialogShow() {}
}

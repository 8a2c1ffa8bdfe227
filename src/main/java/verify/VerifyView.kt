/*
 * Callbacks that VerifyPresenter uses to drive the verification screen: steps, results, errors and
 * loading state.
 */
package verify

interface VerifyView {

    fun onEvent(step: SelectUnivContract.Step)

    fun onVerifyDataUpdated()

    fun onNotificationChecked(unreadCheck: Boolean)

    fun showFieldError(errorMsg: String)

    fun showUnknownError()

    fun showLoading()

    fun hideLoading()

    fun onAttached()
}

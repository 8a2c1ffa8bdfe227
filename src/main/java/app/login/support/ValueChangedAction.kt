/*
 * Calls onChange with value only when it differs from previousValue, so equal strings produce no
 * call.
 */
package app.login.support

internal class ValueChangedAction(
    private val value: String,
    private val previousValue: String,
    private val onChange: (String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (value != previousValue) {
            onChange(value)
        }
    }
}

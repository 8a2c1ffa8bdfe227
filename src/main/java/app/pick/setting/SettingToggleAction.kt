/*
 * On each invocation, turns the pick option off first and then reports the stored coin amount.
 */
package app.pick.setting

internal class SettingToggleAction(
    val onPickChanged : (Boolean) -> Unit,
    val onCoinChanged : (Int) -> Unit,
    val pickCoin : Int
) : () -> Unit {
    override fun invoke() {
        onPickChanged(false)
        onCoinChanged(pickCoin)
    }
}

/*
 * Wraps a no-argument lambda and forwards each call to it by delegation.
 */
package app.setting

internal class ActionThunk(
    val action: () -> Unit,
) : () -> Unit by action

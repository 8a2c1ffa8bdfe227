/*
 * Lets the settings screen trigger SettingActivity's back press through a plain function call.
 */
package com.tortario.qandateacher.setting.presentation

// --- SettingActivity action classes ---

internal class BackPressAction(private val context: SettingActivity) : () -> Unit {
    override fun invoke() {
        context.onBackPressed()
    }
}

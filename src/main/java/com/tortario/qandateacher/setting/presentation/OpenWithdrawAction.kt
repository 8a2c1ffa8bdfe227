/*
 * Opens UserWithDrawActivity from the settings screen by starting it with an explicit intent.
 */
package com.tortario.qandateacher.setting.presentation

import android.content.Intent

internal class OpenWithdrawAction(private val context: SettingActivity) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, UserWithDrawActivity::class.java))
    }
}

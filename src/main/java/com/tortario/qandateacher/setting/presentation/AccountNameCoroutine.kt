package com.tortario.qandateacher.setting.presentation

import androidx.lifecycle.LiveDataScope
import app.model2.Teacher

/**
 * Emits the account display name from Teacher.
 * Priority: googleEmail > email > unique ID. Empty string if none is set.
 */
suspend fun LiveDataScope<String>.AccountNameCoroutine(account: Teacher?) {
    if (account == null) {
        emit("")
    } else {
        // Only null falls through; an empty googleEmail is emitted as it is, ahead of email.
        emit(account.googleEmail ?: account.email ?: account.qandaUniqueId ?: "")
    }
}

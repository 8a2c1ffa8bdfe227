package com.tortario.qandateacher.setting.presentation

import androidx.lifecycle.LiveDataScope
import app.model2.Teacher

/**
 * Emits whether the account has only a unique ID:
 * true only when the unique ID is present AND googleEmail and email are both absent.
 */
suspend fun LiveDataScope<Boolean>.UniqueIdCheckCoroutine(account: Teacher?) {
    // A null account gives false for all three checks, and an empty string counts as absent.
    // Example: uniqueId "a1" and email "" gives true.
    val hasUniqueId = account?.qandaUniqueId?.isNotEmpty() == true
    val hasGoogle = account?.googleEmail?.isNotEmpty() == true
    val hasEmail = account?.email?.isNotEmpty() == true
    emit(hasUniqueId && !hasGoogle && !hasEmail)
}

/*
 * The upload failure callback logs the throwable and shows the retry toast with code "007".
 */
package com.tortario.qandateacher.presentation.chat

import logging.Logs

class UploadErrorHandler(
    private val activity: ChatActivity
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logs.logThrowable(it)
        activity.showRetryToast("007")
    }
}

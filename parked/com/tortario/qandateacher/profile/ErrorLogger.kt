/*
 * Passes each Throwable it receives to CrashReporter, for use as an Rx subscription error handler.
 */
package com.tortario.qandateacher.profile

import app.crashlytics.CrashReporter
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CrashReporter.recordException(throwable)
    }
}

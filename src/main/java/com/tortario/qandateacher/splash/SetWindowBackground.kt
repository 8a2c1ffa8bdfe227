/*
 * A callable that, when invoked, paints the splash activity's window background with a solid color
 * drawable.
 */
package com.tortario.qandateacher.splash

import android.graphics.drawable.ColorDrawable

class SetWindowBackground(
    val activity: SplashActivity,
) : () -> Unit {
    override fun invoke() {
        // -1 is opaque white
        activity.window.setBackgroundDrawable(ColorDrawable(-1))
    }
}

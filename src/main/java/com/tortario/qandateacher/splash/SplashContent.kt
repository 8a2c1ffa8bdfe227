/*
 * Composes the splash animation, handing it a callback that sets the window background.
 */
package com.tortario.qandateacher.splash

import androidx.compose.runtime.Composable
import splash.SplashAnimationHost

@Composable
fun SplashContent(
    activity: SplashActivity,
) {
    SplashAnimationHost(SetWindowBackground(activity))
}

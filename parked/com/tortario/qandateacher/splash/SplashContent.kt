package com.tortario.qandateacher.splash

import i0.i_2
import startup.SplashAnimationHost

class SplashContent(
    val activity: SplashActivity,
) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changed: Int) {
        with(composer) {
            // The animation is drawn unless (changed and 11) equals 2 and t() is true.
            if ((changed and 11) != 2 || !t()) {
                SplashAnimationHost(SetWindowBackground(activity), this, 0)
            } else {
                w()
            }
        }
    }
}

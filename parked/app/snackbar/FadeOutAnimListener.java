/*
 * Fades a snackbar's content out when the bar's own animation starts, and calls e() on the bar
 * when that animation ends.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class FadeOutAnimListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public FadeOutAnimListener(BaseTransientBottomBar bar, int i) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.e();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // bar.d must be a SnackbarContentLayout, or this cast throws ClassCastException.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) this.bar.d;
        snackbarContentLayout.a.setAlpha(1.0f);
        ViewPropertyAnimator alpha = snackbarContentLayout.a.animate().alpha(0.0f);
        long durationMs = 180;
        ViewPropertyAnimator duration = alpha.setDuration(durationMs);
        long delayMs = 0;
        // With no start delay, child a goes from opaque to transparent within the first 180 ms of
        // the bar animation.
        duration.setStartDelay(delayMs).start();
        // Only a visible b (visibility 0) is reset to opaque and faded; a hidden b is left
        // untouched.
        if (snackbarContentLayout.b.getVisibility() == 0) {
            snackbarContentLayout.b.setAlpha(1.0f);
            snackbarContentLayout.b.animate().alpha(0.0f).setDuration(durationMs).setStartDelay(delayMs).start();
        }
    }
}

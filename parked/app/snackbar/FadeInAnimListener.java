/*
 * Fades a snackbar's content in when the bar's own animation starts, and calls f() on the bar when
 * that animation ends.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class FadeInAnimListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public FadeInAnimListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.f();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // bar.d must be a SnackbarContentLayout, or this cast throws ClassCastException.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) this.bar.d;
        snackbarContentLayout.a.setAlpha(0.0f);
        ViewPropertyAnimator alpha = snackbarContentLayout.a.animate().alpha(1.0f);
        long durationMs = 180;
        ViewPropertyAnimator duration = alpha.setDuration(durationMs);
        long delayMs = 70;
        // Child a starts 70 ms after the bar animation starts and lasts 180 ms, so it is fully
        // opaque at 250 ms.
        duration.setStartDelay(delayMs).start();
        // Visibility 0 is View.VISIBLE. Child b is faded only when visible, and a hidden b keeps
        // its current alpha.
        if (snackbarContentLayout.b.getVisibility() == 0) {
            snackbarContentLayout.b.setAlpha(0.0f);
            snackbarContentLayout.b.animate().alpha(1.0f).setDuration(durationMs).setStartDelay(delayMs).start();
        }
    }
}

/*
 * Listens to a bar's animation and calls f() on the bar once that animation ends. The start,
 * cancel and repeat callbacks keep their empty defaults.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class HideAnimEndListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public HideAnimEndListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Also runs when the animation is cancelled, because an Animator reports end after cancel.
        this.bar.f();
    }
}

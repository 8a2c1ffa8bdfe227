/*
 * Calls e() on the captured bar once the animation it listens to ends. The constructor's int
 * argument is not stored.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class ShowAnimEndListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public ShowAnimEndListener(BaseTransientBottomBar bar, int i) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.e();
    }
}

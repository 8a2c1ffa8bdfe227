/*
 * Wraps a call to e() on a captured bar as a Runnable, so the call can be posted or scheduled as a
 * task.
 */
package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class ContentHideRunnable implements Runnable {
    public final BaseTransientBottomBar bar;

    public ContentHideRunnable(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.bar.e();
    }
}

/*
 * Stores new window inset values on a bar and asks it to update through h().
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import l3.o1_2;
import l3.z_2;

public final class InsetsListener implements z_2 {
    public final BaseTransientBottomBar bar;

    public InsetsListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final o1_2 a(View view, o1_2 insets) {
        // The three values are stored before h() runs, so h() reads the current insets. The insets
        // are then returned unchanged.
        this.bar.h = insets.b();
        this.bar.i = insets.c();
        this.bar.j = insets.d();
        this.bar.h();
        return insets;
    }
}

package app.snackbar;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import m3.l_2;

public final class DismissAccessibilityDelegate extends l3.a_2 {
    public final BaseTransientBottomBar bar;

    public DismissAccessibilityDelegate(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    /**
     * The default node setup runs first, then the dismiss action and the dismissable flag are
     * added on top.
     */
    @Override
    public final void d(View view, l_2 info) {
        this.a.onInitializeAccessibilityNodeInfo(view, info.a);
        // 1048576 is the accessibility dismiss action
        info.a(1048576);
        info.a.setDismissable(true);
    }

    @Override
    public final boolean g(View view, int i, Bundle bundle) {
        // Other actions fall through to the default handling. Only dismiss calls a() on the bar
        // and reports the action as handled.
        if (i != 1048576) {
            return super.g(view, i, bundle);
        }
        this.bar.a();
        return true;
    }
}

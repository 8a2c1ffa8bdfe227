/*
 * Makes a bar dismissable through accessibility services. It marks the node as dismissable,
 * advertises the dismiss action, and dismisses the bar when that action is performed.
 */
package app.snackbar;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class DismissAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BaseTransientBottomBar bar;

    public DismissAccessibilityDelegate(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        // The default node info is filled in first, and then the dismiss action and flag are added
        // to it.
        super.onInitializeAccessibilityNodeInfo(view, info);
        // 1048576 is the accessibility dismiss action
        info.addAction(1048576);
        info.setDismissable(true);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // Every other action goes to the default handling, so actions other than dismiss keep
        // working as before.
        if (i != 1048576) {
            return super.performAccessibilityAction(view, i, bundle);
        }
        // Returning true reports the dismiss action as handled.
        this.bar.dismiss();
        return true;
    }
}

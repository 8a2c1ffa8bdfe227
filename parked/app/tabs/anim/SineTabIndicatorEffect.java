/*
 * Moves the tab indicator between two tabs by computing separate sine- and cosine-based offsets
 * for its left and right edges from the scroll fraction.
 */
package app.tabs.anim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class SineTabIndicatorEffect extends TabIndicatorInterpolator {
   @Override
   public final void updateIndicatorForOffset(TabLayout tabLayout, View tab1, final View tab2, float fraction, Drawable tabIndicator) {
      RectF currRect = calculateIndicatorWidthForTab(tabLayout, tab1);
      RectF nextRect = calculateIndicatorWidthForTab(tabLayout, tab2);
      float offset1;
      float offset2;
      // Moving right: the left edge accelerates and the right edge decelerates, and the other way round.
      if (currRect.left < nextRect.left) {
         // At fraction 0.5, 1 - cos(π/4) ≈ 0.29 while sin(π/4) ≈ 0.71; both are 0 at fraction 0
         // and 1 at fraction 1.
         offset1 = (float)(1.0 - Math.cos(fraction * Math.PI / 2.0));
         offset2 = (float)Math.sin(fraction * Math.PI / 2.0);
      } else {
         offset1 = (float)Math.sin(fraction * Math.PI / 2.0);
         offset2 = (float)(1.0 - Math.cos(fraction * Math.PI / 2.0));
      }

      // Only the horizontal bounds change; top and bottom are kept from the drawable's current
      // bounds.
      tabIndicator.setBounds(
         ha.a_2.b(offset1, (int)currRect.left, (int)nextRect.left),
         tabIndicator.getBounds().top,
         ha.a_2.b(offset2, (int)currRect.right, (int)nextRect.right),
         tabIndicator.getBounds().bottom
      );
   }
}

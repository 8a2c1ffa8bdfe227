/*
 * Moves the tab indicator by jumping between tabs rather than sliding, fading it out and back in
 * across the scroll.
 */
package app.tabs.anim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class FadeTabIndicatorEffect extends TabIndicatorInterpolator {
   @Override
   public final void updateIndicatorForOffset(TabLayout tabLayout, View tab1, final View tab2, float fraction, Drawable tabIndicator) {
      // Below 0.5 the indicator stays under tab1 and from 0.5 on sits under tab2, so the jump
      // happens at the midpoint.
      View tab = fraction < 0.5F ? tab1 : tab2;
      RectF tabRect = calculateIndicatorWidthForTab(tabLayout, tab);
      float alpha;
      // Fades out over the first half and back in over the second half.
      if (fraction < 0.5F) {
         alpha = ha.a_2.a(1.0F, 0.0F, 0.0F, 0.5F, fraction);
      } else {
         alpha = ha.a_2.a(0.0F, 1.0F, 0.5F, 1.0F, fraction);
      }

      tabIndicator.setBounds(
         (int)tabRect.left,
         tabIndicator.getBounds().top,
         (int)tabRect.right,
         tabIndicator.getBounds().bottom
      );
      // Scales by 255 and truncates, so an alpha of 0.5 becomes 127.
      tabIndicator.setAlpha((int)(alpha * 255.0F));
   }
}

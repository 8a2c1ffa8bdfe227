package app.binding2;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tortario.qandateacher.baseapp.base.view.InkPageIndicator;

import v4.a_2;

/**
 * Plain view holder with no flags or change handling. All three views are required non-null.
 */
public final class IndicatorBinding implements a_2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final InkPageIndicator pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  public IndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull InkPageIndicator pageIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }
}

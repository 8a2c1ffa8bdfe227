package app.binding2;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.tortario.qandateacher.baseapp.base.view.PullDismissLayout;

import v4.a_2;

/**
 * Plain holder for a pager with a toolbar. rootView and contentLayout are both PullDismissLayout
 * and are passed separately.
 */
public final class ToolbarPagerBinding implements a_2 {
  @NonNull
  public final PullDismissLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PullDismissLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  public ToolbarPagerBinding(@NonNull PullDismissLayout rootView, @NonNull ViewPager viewPager,
      @NonNull PullDismissLayout contentLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }
}

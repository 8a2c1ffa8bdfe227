/*
 * Builds a view binding for the actv_zoomable_image layout, whose root is a PullDismissLayout
 * holding a pager and a toolbar. inflate() looks up the required children in a fixed order: pager,
 * then shadow_top, then toolbar. It throws a NullPointerException that names the first one
 * missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.PullDismissLayout;

public final class ToolbarPagerBinding implements ViewBinding {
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

  @NonNull
  @Override
  public PullDismissLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent. The root must be a PullDismissLayout, or the cast below throws a
    // ClassCastException.
    View view = inflater.inflate(R.layout.actv_zoomable_image, null, false);
    // Id of the first required child view that is not found
    int missingId = R.id.pager;
    ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.pager);
    if (viewPager != null) {
      PullDismissLayout dismissLayout = (PullDismissLayout) view;
      // shadow_top is required but only checked for presence. For example, if the pager is found
      // but shadow_top is absent, missingId becomes shadow_top and the exception names it.
      if (ViewBindings.findChildViewById(view, R.id.shadow_top) != null) {
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar != null) {
          // The root fills both rootView and contentLayout.
          return new ToolbarPagerBinding(dismissLayout, viewPager, dismissLayout, toolbar);
        }
        missingId = R.id.toolbar;
      } else {
        missingId = R.id.shadow_top;
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
  }
}

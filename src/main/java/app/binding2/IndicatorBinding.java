package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.InkPageIndicator;

/**
 * Plain view holder with no flags or change handling. All three views are required non-null.
 */
public final class IndicatorBinding implements ViewBinding {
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

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent. The indicator is checked before the pager, and a
   * NullPointerException names the first required view that is missing.
   */
  @NonNull
  public static IndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.actv_tutorial, null, false);
    // Id of the first required child view that is not found
    int missingId = R.id.indicator;
    InkPageIndicator pageIndicator = ViewBindings.findChildViewById(view, R.id.indicator);
    if (pageIndicator != null) {
      missingId = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.viewpager);
      if (viewPager != null) {
        return new IndicatorBinding((RelativeLayout) view, pageIndicator, viewPager);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
  }
}

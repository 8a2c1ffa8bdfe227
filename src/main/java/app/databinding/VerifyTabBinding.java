/*
 * Abstract data binding for the verification screen, storing left and right arrow icons, a
 * TabLayout and a ViewPager2. inflate builds it from actv_verify, and bind wraps a view in
 * VerifyTabBindingImpl with a null component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class VerifyTabBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public final ImageView leftArrow;

  public final ImageView rightArrow;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public VerifyTabBinding(Object _bindingComponent, View _root,
      ImageView leftArrow, ImageView rightArrow, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static VerifyTabBinding inflate(android.view.LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the root.
    return bind(inflater.inflate(com.tortario.qandateacher.R.layout.actv_verify, null, false));
  }

  public static VerifyTabBinding bind(View view) {
    return new VerifyTabBindingImpl(null, view);
  }
}

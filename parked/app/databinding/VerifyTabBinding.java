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
    super(0, _root, _bindingComponent);
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}

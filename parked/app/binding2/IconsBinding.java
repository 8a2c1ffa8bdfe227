package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;

public final class IconsBinding extends IconsBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.toolbar_icons, 1);
    sViewsWithIds.put(R.ViewIds.toolbar_icons_title, 2);
    sViewsWithIds.put(R.ViewIds.icon_first, 3);
    sViewsWithIds.put(R.ViewIds.icon_second, 4);
    sViewsWithIds.put(R.ViewIds.banner, 5);
    sViewsWithIds.put(R.ViewIds.banner_text, 6);
    sViewsWithIds.put(R.ViewIds.close_btn, 7);
    sViewsWithIds.put(R.ViewIds.recyclerView, 8);
    sViewsWithIds.put(R.ViewIds.progress, 9);
  }

  /**
   * Every bit starts set, so x() reports pending work until u() clears it.
   */
  public long mDirtyFlags = -1L;

  public IconsBinding(@NonNull androidx.databinding.d_2 bindingComponent, @NonNull View root) {
    // 10 is the highest slot, 9 for progress, plus slot 0.
    this(bindingComponent, root, ViewDataBinding.E(bindingComponent, root, 10, null, sViewsWithIds));
  }

  // Takes the views mapped once from the layout and hands them to the base binding.
  private IconsBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
    // rootLayout reads slot 0, so the layout root must be a CoordinatorLayout. firstIcon is slot 3
    // (icon_first) and bannerLayout slot 5 (banner).
    super(bindingComponent, root, (ConstraintLayout) bindings[5], (TextView) bindings[6],
        (ImageButton) bindings[7], (CoordinatorLayout) bindings[0], (ImageView) bindings[3],
        (ProgressBar) bindings[9], (RecyclerView) bindings[8], (Toolbar) bindings[1]);
    // The root is taken from the base field here instead of from the array, since slot 0 is
    // rootLayout.
    rootLayout.setTag(null);
    root.setTag(R.ViewIds.dataBinding, this);
    A();
  }

  @Override
  public final void A() {
    synchronized(this) {
        // A() sets 0x2 here, unlike 0x1 in QueueBinding. Only non-zero matters to x().
        mDirtyFlags = 0x2L;
    }
    H();
  }

  @Override
  public final boolean x() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean F(int localFieldId, int fieldId, Object variable) {
    // No observed fields, so change notices are declined.
    return false;
  }

  @Override
  public final void u() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

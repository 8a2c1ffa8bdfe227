/*
 * Binds a banner layout with no variables. The private constructor reads a seven-slot view array
 * and passes four views to BannerBaseBinding: the button in slot 4, the image in slot 6 and the
 * texts in slots 2 and 1. It then clears the tag on the slot-0 layout, tags the root with this
 * binding and calls A(). mDirtyFlags is shared under the object lock: A() sets it to 0x2 and then
 * calls H(), x() reports whether it is non-zero, and u() clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

public final class AltBannerBinding extends BannerBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.txtv_title, 1);
    sViewsWithIds.put(R.ViewIds.txtv_subTitle, 2);
    sViewsWithIds.put(R.ViewIds.view, 3);
    sViewsWithIds.put(R.ViewIds.btn_start, 4);
    sViewsWithIds.put(R.ViewIds.txtv_no_image, 5);
    sViewsWithIds.put(R.ViewIds.imageView, 6);
  }

  /**
   * Starts with every bit set, so x() returns true until u() clears the flags.
   */
  public long mDirtyFlags = -1L;

  public AltBannerBinding(@NonNull androidx.databinding.d_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.E(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Takes the views mapped once from the layout and hands them to the base binding.
  private AltBannerBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[4], (ImageView) bindings[6],
        (TextView) bindings[2], (TextView) bindings[1]);
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(R.ViewIds.dataBinding, this);
    A();
  }

  @Override
  public final void A() {
    synchronized(this) {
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
    return false;
  }

  @Override
  public final void u() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

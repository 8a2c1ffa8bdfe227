/*
 * Binds a banner layout with no variables and keeps its state in mDirtyFlags under the object
 * lock. The private constructor reads a seven-slot view array and hands four views to
 * BannerBaseBinding: the button in slot 4, the image in slot 6 and the texts in slots 2 and 1. It
 * then tags the root with this binding and calls A(). A() sets the flags to 0x2 and then calls
 * H(), x() tests them for non-zero, and u() resets them to zero.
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

public final class BannerBinding extends BannerBaseBinding {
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

  public long mDirtyFlags = -1L;

  public BannerBinding(@NonNull androidx.databinding.d_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.E(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Takes the views mapped once from the layout and hands them to the base binding.
  private BannerBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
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
    // Returns false whatever arguments it gets, and leaves mDirtyFlags untouched.
    return false;
  }

  @Override
  public final void u() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

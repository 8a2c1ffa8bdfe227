package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.d_2;

public final class RatingBindingImpl extends RatingBinding  {

  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    // Two ids, at slots 1 and 2. Slot 0 is read below as a LinearLayout, unlike the RelativeLayout
    // or ConstraintLayout in the other bindings here.
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.ratingBar, 1);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.txtv_rating, 2);
  }

  public long mDirtyFlags = -1L;

  public RatingBindingImpl(@NonNull final d_2 bindingComponent, @NonNull final View root) {
    // Length 3 is one more than the highest slot, 2.
    this(bindingComponent, root, E(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private RatingBindingImpl(@NonNull final d_2 bindingComponent, @NonNull final View root,
      @NonNull final Object[] bindings) {
    super(bindingComponent, root, ((android.widget.RatingBar) bindings[1])
        , ((android.widget.TextView) bindings[2])
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    root.setTag(com.tortario.qandateacher.R.ViewIds.dataBinding, this);
    A();
  }

  @Override
  public final void A() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // H is called outside the synchronized block, after the flag is set.
    H();
  }

  @Override
  public final boolean x() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean F(final int localFieldId, final int fieldId, final Object object) {
    return false;
  }

  @Override
  public final void u() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.d_2;

public final class RecyclerLayoutBindingImpl extends RecyclerListBinding {

  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.recyclerView, 1);
  }

  public long mDirtyFlags = -1L;

  public RecyclerLayoutBindingImpl(@NonNull final d_2 bindingComponent,
      @NonNull final View root) {
    // Length 2 covers slot 0 plus the RecyclerView at slot 1. A new entry in sViewsWithIds needs
    // this length raised, or reading its slot goes out of bounds.
    this(bindingComponent, root, E(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private RecyclerLayoutBindingImpl(@NonNull final d_2 bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    super(bindingComponent, root
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    root.setTag(com.tortario.qandateacher.R.ViewIds.dataBinding, this);
    A();
  }

  @Override
  public final void A() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // H runs after the lock is released, so A never calls it while holding this instance's
    // monitor.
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

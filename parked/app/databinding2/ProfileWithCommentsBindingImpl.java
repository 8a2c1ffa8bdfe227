package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.d_2;

public final class ProfileWithCommentsBindingImpl extends ProfileWithCommentsBinding {

  /**
   * The first five ids and slots match PostBindingImpl. The RecyclerView takes slot 6 here but
   * slot 10 in PostWithCommentsBindingImpl.
   */
  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.imgv_profile, 1);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.imgv_active, 2);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.txtv_nickname, 3);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.imgv_role, 4);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.txtv_time, 5);
    sViewsWithIds.put(com.tortario.qandateacher.R.ViewIds.recyclerView, 6);
  }

  public long mDirtyFlags = -1L;

  public ProfileWithCommentsBindingImpl(@NonNull final d_2 bindingComponent,
      @NonNull final View root) {
    // Length 7 covers slot 0 and the six mapped views.
    this(bindingComponent, root, E(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ProfileWithCommentsBindingImpl(@NonNull final d_2 bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    // activeImage is passed before profileImage, so slot 2 precedes slot 1. Swapping these two
    // casts still compiles but binds the wrong ImageView.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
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

  /**
   * All parameters are ignored. With no local fields, every change reported here returns false.
   */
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

/*
 * Builds PostWithCommentsBinding from an inflated view tree by resolving all ten ids to views and
 * passing each one to the parent, so no mapped view is left unused. The constructor then clears
 * the root's tag, records this binding on the root and marks it dirty. The layout has no variables
 * or observed fields, so setVariable and onFieldChange always return false and executeBindings
 * only resets the dirty flag.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PostWithCommentsBindingImpl extends PostWithCommentsBinding {

  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_profile, 1);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_active, 2);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_nickname, 3);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_role, 4);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_time, 5);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_content, 6);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.container_image, 7);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_content, 8);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_label, 9);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.recyclerView, 10);
  }

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1. executeBindings sets it to 0,
   * which is the value hasPendingBindings tests for.
   */
  public long mDirtyFlags = -1L;

  public PostWithCommentsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 11 slots: slot 0 for the root plus ids 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private PostWithCommentsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    // Parameter order differs from slot order. Slot 8 (imgv_content) goes third as contentImage,
    // and slot 1 (imgv_profile) goes fourth as profileImage.
    super(bindingComponent, root
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is written under the instance lock so that hasPendingBindings, which reads it
      // under the same lock, sees a consistent value.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
    return false;
  }

  @Override
  protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

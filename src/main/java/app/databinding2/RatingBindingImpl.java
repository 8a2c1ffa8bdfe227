/*
 * Finds a rating layout's RatingBar and TextView by id, gives them to RatingBinding, tags the
 * LinearLayout root with this binding and marks it dirty. With no variables or observed fields,
 * executeBindings only clears the flag that invalidateAll set, and hasPendingBindings reports
 * whether that has happened yet.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RatingBindingImpl extends RatingBinding  {

  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(com.tortario.qandateacher.R.id.ratingBar, 1);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_rating, 2);
  }

  public long mDirtyFlags = -1L;

  public RatingBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    // 3 slots: the root at 0, ratingBar at 1 and txtv_rating at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private RatingBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root,
      @NonNull final Object[] bindings) {
    super(bindingComponent, root, ((android.widget.RatingBar) bindings[1])
        , ((android.widget.TextView) bindings[2])
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Asks the base class to schedule a rebind, which ends with executeBindings resetting the flag
    // to 0.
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
    // Always false, because the layout declares no variables.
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

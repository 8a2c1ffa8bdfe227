/*
 * Maps a profile layout's six ids to views, hands them to ProfileWithCommentsBinding and tracks
 * one dirty flag for rebinds that have nothing to bind. Construction ends by storing this binding
 * on the root and calling invalidateAll. As a result, a new instance reports pending bindings
 * until executeBindings runs and sets the flag to zero.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ProfileWithCommentsBindingImpl extends ProfileWithCommentsBinding {

  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    // Ids take slots 1 to 6. Slot 0 is the RelativeLayout root that the constructor reads.
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_profile, 1);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_active, 2);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_nickname, 3);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_role, 4);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_time, 5);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.recyclerView, 6);
  }

  public long mDirtyFlags = -1L;

  public ProfileWithCommentsBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 7 is the root's slot plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ProfileWithCommentsBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    // For example, recyclerView is slot 6, so bindings[6] becomes commentsList.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
    // Runs after the fields and the root tag are set, because it requests a rebind that later
    // calls executeBindings on this object.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    // The layout has no variables, so every id is refused.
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

/*
 * Resolves a post layout's eight ids to views, passes seven of them to RatioPostBinding and only
 * casts ratioRelative, then tags the root with this binding and marks it dirty. Its slot numbering
 * differs from PostBindingImpl: txtv_time is slot 1 here, not slot 5. invalidateAll,
 * executeBindings and hasPendingBindings share one dirty flag, which is set to 1 on invalidation
 * and cleared to 0 by the rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RatioPostBindingImpl extends RatioPostBinding {

  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_time, 1);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_role, 2);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_nickname, 3);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_content, 4);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.container_image, 5);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.ratioRelative, 6);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_content, 7);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_label, 8);
  }

  public long mDirtyFlags = -1L;

  public RatioPostBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 9 slots: the root plus ids 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private RatioPostBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    // Indexes follow this file's map: container_image at slot 5 becomes containerLayout, and
    // txtv_time at slot 1 becomes timeText. Indexes copied from another binding would pair fields
    // with the wrong views and could fail a cast.
    super(bindingComponent, root
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // the ratio layout is only type-checked
    final android.widget.RelativeLayout ratioLayout = (android.widget.RelativeLayout) bindings[6];
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    // Lets the binding be found later from the root view.
    root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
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
    // Every variable id is refused.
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

/*
 * Looks up a deletable post's views by id, passes four of them to DeletablePostBinding and tracks
 * a single dirty flag, since no variables or observed fields exist. The constructor tags the root
 * with this binding and calls invalidateAll, which sets the flag to 1 and requests a rebind.
 * executeBindings then only resets the flag to 0, and hasPendingBindings stays true until that
 * happens.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class DeletablePostBindingImpl extends DeletablePostBinding {

  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(com.tortario.qandateacher.R.id.layout1, 1);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.txtv_content, 2);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.container_image, 3);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.imgv_content, 4);
    sViewsWithIds.put(com.tortario.qandateacher.R.id.btn_delete, 5);
  }

  public long mDirtyFlags = -1L;

  public DeletablePostBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 6 slots: the root at 0 plus ids 1 to 5 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DeletablePostBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. btn_delete is slot 5 and
    // fills deleteButton, and container_image is slot 3 and fills containerCard.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // the inner layout is only type-checked
    final android.widget.LinearLayout innerLayout = (android.widget.LinearLayout) bindings[1];
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
    // Every variable id is refused, since the layout declares none.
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

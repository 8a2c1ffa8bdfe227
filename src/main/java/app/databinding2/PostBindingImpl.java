/*
 * Resolves a post layout's views by id, passes seven of them to PostBinding and keeps the
 * dirty-flag cycle that Android data binding expects, even though nothing is bound. The
 * constructor maps the tree, clears the root's tag, stores this binding on the root and marks it
 * dirty through invalidateAll. executeBindings only clears that flag, so hasPendingBindings turns
 * from true to false after the first rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PostBindingImpl extends PostBinding  {

  /**
   * Nine ids fill slots 1 to 9. imgv_content and txtv_label are mapped even though the parent has
   * no fields for them.
   */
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
  }

  public long mDirtyFlags = -1L;

  public PostBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    // 10 is the root's slot 0 plus the nine ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private PostBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root,
      @NonNull final Object[] bindings) {
    // For example, txtv_content is slot 6, so bindings[6] becomes contentText, and container_image
    // is slot 7, so bindings[7] becomes containerCard.
    super(bindingComponent, root, ((androidx.cardview.widget.CardView) bindings[7])
        , ((android.widget.ImageView) bindings[2])
        , ((android.widget.ImageView) bindings[1])
        , ((android.widget.ImageView) bindings[4])
        , ((android.widget.TextView) bindings[6])
        , ((android.widget.TextView) bindings[3])
        , ((android.widget.TextView) bindings[5])
        );
    // the remaining views of the layout are only type-checked
    final android.widget.ImageView contentImage = (android.widget.ImageView) bindings[8];
    final android.widget.TextView labelText = (android.widget.TextView) bindings[9];
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under the dataBinding id so it can be fetched from the view
    // later.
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

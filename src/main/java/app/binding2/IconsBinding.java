/*
 * Binds the question-view layout with no variables. The constructor maps the layout's views into
 * ten slots through sViewsWithIds and passes eight of them to IconsBaseBinding by slot. It then
 * tags the root with this binding and calls invalidateAll(). mDirtyFlags is the only state and is
 * guarded by the object lock: invalidateAll() sets it and requests a rebind, hasPendingBindings()
 * tests it, and executeBindings() clears it without writing any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;

public final class IconsBinding extends IconsBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_icons, 1);
    sViewsWithIds.put(R.id.toolbar_icons_title, 2);
    sViewsWithIds.put(R.id.icon_first, 3);
    sViewsWithIds.put(R.id.icon_second, 4);
    sViewsWithIds.put(R.id.banner, 5);
    sViewsWithIds.put(R.id.banner_text, 6);
    sViewsWithIds.put(R.id.close_btn, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
    sViewsWithIds.put(R.id.progress, 9);
  }

  /**
   * Every bit starts set, so hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  public long mDirtyFlags = -1L;

  public IconsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 10 covers slots 0 to 9: the root goes in slot 0, then the nine ids above, so close_btn
    // in slot 7 becomes closeButton.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  // Takes the views mapped once from the layout and hands them to the base binding.
  private IconsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[5], (TextView) bindings[6],
        (ImageButton) bindings[7], (CoordinatorLayout) bindings[0], (ImageView) bindings[3],
        (ProgressBar) bindings[9], (RecyclerView) bindings[8], (Toolbar) bindings[1]);
    // rootLayout is the slot-0 root. Its plain tag is cleared, then the root is tagged with this
    // binding under R.id.dataBinding so the binding can be found from the view.
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets 0x2 here, unlike 0x1 in QueueBinding. Only non-zero matters to hasPendingBindings().
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses every variable id, returning false without storing anything.
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      // Only clears the flags. No view is written here, so a rebind simply marks the binding
      // clean.
      mDirtyFlags = 0;
    }
  }
}

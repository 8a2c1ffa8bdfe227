/*
 * Binds a layout whose only content is an included toolbar. It maps the root and the toolbar view,
 * then wraps the toolbar in its own binding. It has no variables and no observed fields, so every
 * rebind does nothing but clear the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

import app.databinding2.ToolbarBinding;

public final class ToolbarBindingImpl extends AbstractToolbarBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // The toolbar id goes to slot 1; slot 0 holds the tagged root.
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  public ToolbarBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
  }

  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // When no view with that id was found, the child binding is null rather than failing.
    super(bindingComponent, view, bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null);
    ((LinearLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // No expressions are bound, so a pass only clears the flag that invalidateAll set.
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}

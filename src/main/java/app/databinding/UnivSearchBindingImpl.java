/*
 * Concrete search binding. Layout IDs map to slots 1 to 9, mapBindings fills a 10-slot array with
 * the root at slot 0, and the constructor casts eight slots into the parent's fields. One long
 * flag tracks a pending rebind, which executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;

public final class UnivSearchBindingImpl extends UnivSearchBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // selectedMajorView at slot 8 is located but not passed to any field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_title, 2);
    sViewsWithIds.put(R.id.searchView, 3);
    sViewsWithIds.put(R.id.selectedUnivView, 4);
    sViewsWithIds.put(R.id.selectedCollegeBorder, 5);
    sViewsWithIds.put(R.id.selectedCollegeView, 6);
    sViewsWithIds.put(R.id.selectedMajorBorder, 7);
    sViewsWithIds.put(R.id.selectedMajorView, 8);
    sViewsWithIds.put(R.id.univList, 9);
  }

  /**
   * Starts at -1, so a binding is pending from the moment it is created.
   */
  public long dirtyFlags2 = -1L;

  public UnivSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private UnivSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (EditText) bindings[3], (View) bindings[5], (TextView) bindings[6], (View) bindings[7], (TextView) bindings[4], (Toolbar) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[9]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and requests its first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value means pending, so 2 here has the same effect on hasPendingBindings as 1
      // does in the other bindings.
      dirtyFlags2 = 2;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags2 = 0; 
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // With no declared variables, every setVariable call returns false.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags2 != 0;
    }
  }
}

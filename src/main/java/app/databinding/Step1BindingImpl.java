/*
 * Concrete step-one binding. A static table assigns layout IDs to slots 1 to 13, mapBindings fills
 * a 14-slot array with the root in slot 0, and the constructor casts eight of those slots into the
 * parent's fields. One long flag marks a pending rebind, and since no variables exist, binding
 * only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.CEditText;

public final class Step1BindingImpl extends Step1Binding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // The title and subtitle views and the last name, first name and university title views (slots
    // 1, 2, 4, 6 and 8) are located but not kept.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.step1SubTitle, 1);
    sViewsWithIds.put(R.id.step1Title, 2);
    sViewsWithIds.put(R.id.step1Info, 3);
    sViewsWithIds.put(R.id.step1LastNameTitle, 4);
    sViewsWithIds.put(R.id.step1LastNameEdit, 5);
    sViewsWithIds.put(R.id.step1FirstNameTitle, 6);
    sViewsWithIds.put(R.id.step1FirstNameEdit, 7);
    sViewsWithIds.put(R.id.step1UnivTitle, 8);
    sViewsWithIds.put(R.id.step1UnivEdit, 9);
    sViewsWithIds.put(R.id.step1CollegeEdit, 10);
    sViewsWithIds.put(R.id.step1MajorEdit, 11);
    sViewsWithIds.put(R.id.step1YearEdit, 12);
    sViewsWithIds.put(R.id.step1CompleteButton, 13);
  }

  /**
   * Starts at -1, so a binding counts as pending from the moment it is created.
   */
  public long dirtyFlags4 = -1L;

  public Step1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private Step1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must agree with the table. For example, step1CollegeEdit sits in slot 10, so
    // bindings[10] is the first view passed.
    super(bindingComponent, root, (TextView) bindings[10], (Button) bindings[13], (CEditText) bindings[7], (ImageView) bindings[3], (CEditText) bindings[5], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[12]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags4 = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags4 = 0; 
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every variableId is rejected with false.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags4 != 0;
    }
  }
}

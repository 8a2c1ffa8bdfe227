/*
 * Binds the report layout with no variables. The constructor maps eight slots through
 * sViewsWithIds and passes seven views to ReportBaseBinding by slot. It then tags the root with
 * this binding and calls invalidateAll(). mDirtyFlags, under the object lock, is set to 0x1 by
 * invalidateAll(), tested by hasPendingBindings() and cleared by executeBindings().
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;

public final class ReportBinding extends ReportBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbarTitle, 2);
    sViewsWithIds.put(R.id.reasonList, 3);
    sViewsWithIds.put(R.id.queueReportEtc, 4);
    sViewsWithIds.put(R.id.reportIllegal, 5);
    sViewsWithIds.put(R.id.reportIllegalCheck, 6);
    sViewsWithIds.put(R.id.report, 7);
  }

  /**
   * Starts with every bit set, so work shows as pending even before the constructor's
   * invalidateAll() runs.
   */
  public long mDirtyFlags = -1L;

  public ReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 covers slots 0 to 7. For example, queueReportEtc in slot 4 becomes etcEditText and
    // reportIllegalCheck in slot 6 becomes illegalCheckBox.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (EditText) bindings[4], (RecyclerView) bindings[3],
        (Button) bindings[7], (ConstraintLayout) bindings[5], (CheckBox) bindings[6],
        (Toolbar) bindings[1], (TextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every variable id without storing it.
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

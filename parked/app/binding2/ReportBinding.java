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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortario.qandateacher.R;

/**
 * Slot 0 is the root view, so the ids here start at slot 1.
 */
public final class ReportBinding extends ReportBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.toolbar, 1);
    sViewsWithIds.put(R.ViewIds.toolbarTitle, 2);
    sViewsWithIds.put(R.ViewIds.reasonList, 3);
    sViewsWithIds.put(R.ViewIds.queueReportEtc, 4);
    sViewsWithIds.put(R.ViewIds.reportIllegal, 5);
    sViewsWithIds.put(R.ViewIds.reportIllegalCheck, 6);
    sViewsWithIds.put(R.ViewIds.report, 7);
  }

  public long mDirtyFlags = -1L;

  public ReportBinding(@NonNull androidx.databinding.d_2 bindingComponent, @NonNull View root) {
    // 8 is the highest slot, 7 for report, plus slot 0.
    this(bindingComponent, root, ViewDataBinding.E(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // Takes the views mapped once from the layout and hands them to the base binding.
  private ReportBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
    // reportLayout reads slot 5 (reportIllegal) and illegalCheckBox reads slot 6. etcEditText
    // reads slot 4 (queueReportEtc), so the names do not follow the slot order.
    super(bindingComponent, root, (EditText) bindings[4], (RecyclerView) bindings[3],
        (Button) bindings[7], (ConstraintLayout) bindings[5], (CheckBox) bindings[6],
        (Toolbar) bindings[1], (TextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Root tag is set before A(), so the binding is complete when A() runs.
    root.setTag(R.ViewIds.dataBinding, this);
    A();
  }

  @Override
  public final void A() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    H();
  }

  @Override
  public final boolean x() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean F(int localFieldId, int fieldId, Object variable) {
    // There are no observed fields, so change notices are always declined.
    return false;
  }

  @Override
  public final void u() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.TimerProgress;

public final class QueueBinding extends QueueBaseBinding {
  /**
   * Maps each view id to its slot in the array built by E. Slot 0 is kept for the root view.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.queueViewPager, 1);
    sViewsWithIds.put(R.ViewIds.queueClose, 2);
    sViewsWithIds.put(R.ViewIds.queueQuestionPosition, 3);
    sViewsWithIds.put(R.ViewIds.queueQuestionInfoContainer, 4);
    sViewsWithIds.put(R.ViewIds.queueName, 5);
    sViewsWithIds.put(R.ViewIds.queueSchool, 6);
    sViewsWithIds.put(R.ViewIds.border, 7);
    sViewsWithIds.put(R.ViewIds.queueSubject, 8);
    sViewsWithIds.put(R.ViewIds.queueRemainTime, 9);
    sViewsWithIds.put(R.ViewIds.queueTimer, 10);
  }

  /**
   * Every bit starts set, so x() reports pending work before A() has ever run.
   */
  public long mDirtyFlags = -1L;

  public QueueBinding(@NonNull androidx.databinding.d_2 bindingComponent, @NonNull View root) {
    // 11 is the slot count: the highest slot, 10, plus slot 0. A new view needs a new slot and a
    // larger count.
    this(bindingComponent, root, ViewDataBinding.E(bindingComponent, root, 11, null, sViewsWithIds));
  }

  // Takes the views mapped once from the layout and hands them to the base binding.
  private QueueBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
    // Slots come from sViewsWithIds: closeButton is slot 2 (queueClose) and viewPager is slot 1.
    // Slot 0 is the layout root and must be a ConstraintLayout, or its cast throws
    // ClassCastException.
    super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[5],
        (ConstraintLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[9],
        (TextView) bindings[6], (TextView) bindings[8], (TimerProgress) bindings[10],
        (ViewPager2) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the dataBinding key, so code holding the root can
    // reach it.
    root.setTag(R.ViewIds.dataBinding, this);
    // Runs last, after the views and the root tag are in place.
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
    // There are no observed fields, so every change notice is declined.
    return false;
  }

  @Override
  public final void u() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

/*
 * Binds the question-queue layout with no variables and no observed fields. The constructor maps
 * eleven slots through sViewsWithIds and passes the views to QueueBaseBinding by slot. It then
 * clears the root's plain tag, tags the root with this binding and calls invalidateAll().
 * mDirtyFlags, guarded by the object lock, is the only state: invalidateAll() sets it to 0x1 and
 * requests a rebind, hasPendingBindings() tests it, and executeBindings() clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.TimerProgress;

public final class QueueBinding extends QueueBaseBinding {
  /**
   * Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the root view.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.queueViewPager, 1);
    sViewsWithIds.put(R.id.queueClose, 2);
    sViewsWithIds.put(R.id.queueQuestionPosition, 3);
    sViewsWithIds.put(R.id.queueQuestionInfoContainer, 4);
    sViewsWithIds.put(R.id.queueName, 5);
    sViewsWithIds.put(R.id.queueSchool, 6);
    sViewsWithIds.put(R.id.border, 7);
    sViewsWithIds.put(R.id.queueSubject, 8);
    sViewsWithIds.put(R.id.queueRemainTime, 9);
    sViewsWithIds.put(R.id.queueTimer, 10);
  }

  /**
   * Every bit starts set, so hasPendingBindings() reports pending work before invalidateAll() has ever run.
   */
  public long mDirtyFlags = -1L;

  public QueueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 covers slots 0 to 10. For example, queueTimer in slot 10 becomes timerProgress and
    // queueViewPager in slot 1 becomes viewPager.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private QueueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[5],
        (ConstraintLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[9],
        (TextView) bindings[6], (TextView) bindings[8], (TimerProgress) bindings[10],
        (ViewPager2) bindings[1]);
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
    // Returns true for every variable id without storing anything.
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      // No view is written here; clearing the flags is the whole rebind, after which
      // hasPendingBindings() returns false.
      mDirtyFlags = 0;
    }
  }
}

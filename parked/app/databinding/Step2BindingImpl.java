/*
 * Concrete step-two binding. A static table maps layout view IDs to slots 1 to 25, mapBindings
 * fills a 26-slot array from the root with slot 0 holding the root itself, and the private
 * constructor casts chosen slots into the parent's fields. One long flag tracks a pending rebind,
 * and with no variables, executing bindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

public final class Step2BindingImpl extends Step2Binding {
  /**
   * Slots 1, 2, 3, 21 and 23 (step1SubTitle, step1Title, cameraContainer, picInfoTitle, border)
   * are located but never handed to any field.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.step1SubTitle, 1);
    sViewsWithIds.put(R.id.step1Title, 2);
    sViewsWithIds.put(R.id.cameraContainer, 3);
    sViewsWithIds.put(R.id.studentCardContainer, 4);
    sViewsWithIds.put(R.id.studentCardText, 5);
    sViewsWithIds.put(R.id.studentCardCenter, 6);
    sViewsWithIds.put(R.id.studentCardImage, 7);
    sViewsWithIds.put(R.id.studentCardRemove, 8);
    sViewsWithIds.put(R.id.idCertCardContainer, 9);
    sViewsWithIds.put(R.id.idCardContainer, 10);
    sViewsWithIds.put(R.id.idCardText, 11);
    sViewsWithIds.put(R.id.idCardCenter, 12);
    sViewsWithIds.put(R.id.idCardImage, 13);
    sViewsWithIds.put(R.id.idCardRemove, 14);
    sViewsWithIds.put(R.id.certCardContainer, 15);
    sViewsWithIds.put(R.id.certCardText, 16);
    sViewsWithIds.put(R.id.certCardCenter, 17);
    sViewsWithIds.put(R.id.certCardImage, 18);
    sViewsWithIds.put(R.id.certCardRemove, 19);
    sViewsWithIds.put(R.id.studentNoCard, 20);
    sViewsWithIds.put(R.id.picInfoTitle, 21);
    sViewsWithIds.put(R.id.picInfoContent, 22);
    sViewsWithIds.put(R.id.border, 23);
    sViewsWithIds.put(R.id.step2BeforeButton, 24);
    sViewsWithIds.put(R.id.step2CompleteButton, 25);
  }

  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true even before invalidateAll
   * runs.
   */
  public long dirtyFlags5 = -1L;

  public Step2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
  }

  private Step2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers must agree with the table. For example, certCardCenter is put at slot 17, so
    // bindings[17] is the first view argument.
    super(bindingComponent, root, (ImageView) bindings[17], (CardView) bindings[15], (ImageView) bindings[18], (ImageView) bindings[19], (TextView) bindings[16], (ImageView) bindings[12], (CardView) bindings[10], (ImageView) bindings[13], (ImageView) bindings[14], (TextView) bindings[11], (ConstraintLayout) bindings[9], (TextView) bindings[22], (Button) bindings[24], (Button) bindings[25], (ImageView) bindings[6], (CardView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[8], (TextView) bindings[5], (TextView) bindings[20]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so the binding can later be found from the view.
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and schedules its first bind as part of construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags5 = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no variables or expressions to apply, so binding just clears the pending flag.
      dirtyFlags5 = 0; 
    }
  }

  @Override
  public boolean F(int localFieldId, int fieldId, Object variable) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags5 != 0;
    }
  }
}

/*
 * Concrete verification-screen binding. Four layout IDs map to slots 1 to 4, mapBindings fills a
 * 5-slot array with the root at slot 0, and the constructor casts those slots into the parent's
 * fields. One long flag tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tortario.qandateacher.R;

public final class VerifyTabBindingImpl extends VerifyTabBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.verifyTab, 1);
    sViewsWithIds.put(R.id.verifySetting, 2);
    sViewsWithIds.put(R.id.verifyAlarm, 3);
    sViewsWithIds.put(R.id.verifyViewPager, 4);
  }

  /**
   * Starts at -1, so hasPendingBindings is true from creation.
   */
  public long dirtyFlags3 = -1L;

  public VerifyTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private VerifyTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // leftArrow takes slot 3 (verifyAlarm), rightArrow takes slot 2 (verifySetting), tabLayout
    // takes slot 1 (verifyTab) and viewPager takes slot 4 (verifyViewPager).
    super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[2], (TabLayout) bindings[1], (ViewPager2) bindings[4]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags3 = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound from variables, so running the bindings only clears the flag.
      dirtyFlags3 = 0; 
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variableId is refused with false.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags3 != 0;
    }
  }
}

/*
 * Binds the reply layout, which includes a toolbar layout as a nested binding. The constructor
 * maps five slots, with the include in slot 1, passes the views to InputBaseBinding, registers the
 * include as a contained binding and calls invalidateAll(). mDirtyFlags, guarded by the object
 * lock, records pending work. invalidateAll(), setLifecycleOwner() and executeBindings() each act
 * on this binding and then on the include, and hasPendingBindings() reports pending work on
 * either.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

import app.databinding2.ToolbarContentBinding;

public final class InputBinding extends InputBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // 5 matches the slot count passed to mapBindings: the highest slot, 4 for edit, plus slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    String[] layouts = new String[]{"toolbar_text"};
    int[] indexes = new int[]{1};
    int[] layoutIds = new int[]{R.layout.toolbar_text};
    // Registers toolbar_text as an include under slot 0, the root, and places its binding in slot
    // 1, which the constructor casts to ToolbarContentBinding.
    sIncludes.setIncludes(0, layouts, indexes, layoutIds);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_send, 2);
    sViewsWithIds.put(R.id.txtv_student, 3);
    sViewsWithIds.put(R.id.edit, 4);
  }

  /**
   * Bit 0x1 is the include's change bit and 0x2 is set by invalidateAll(). The initial -1 marks all work
   * pending.
   */
  public long mDirtyFlags = -1L;

  public InputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  // Takes the views mapped once from the layout and hands them to the base binding.
  private InputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[2], (EditText) bindings[4],
        (ToolbarContentBinding) bindings[1], (TextView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    {
      ToolbarContentBinding binding = toolbarInclude;
      // Marks the include as contained in this binding before the first invalidateAll() runs.
      setContainedBinding(binding);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A plain assignment, so an earlier 0x1 is cleared before the include's invalidateAll() runs.
        mDirtyFlags = 0x2L;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked outside the lock, only after this binding's own flags are found clear, so a pending
    // include alone makes the answer true.
    if(toolbarInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
        case 0:
        // Local field id 0 is the toolbar include; any other id returns false.
        return onChangeToolbarInclude((ToolbarContentBinding) variable, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbarInclude(ToolbarContentBinding ToolbarInclude, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets bit 0x1 and returns true to report the change. Any other id leaves the
      // flags alone and returns false.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      default: {
        return false;
      }
    }
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so both bindings follow one lifecycle.
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The flags are cleared first, then the include runs its own pending bindings.
    executeBindingsOn(toolbarInclude);
  }
}

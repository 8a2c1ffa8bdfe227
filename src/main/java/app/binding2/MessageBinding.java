package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

import app.databinding2.ToolbarContentBinding;

public final class MessageBinding extends MessageBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // 10 matches the slot count given to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    String[] layouts = new String[]{"toolbar_text"};
    // The included toolbar_text layout lands in slot 1, which the constructor reads as
    // ToolbarContentBinding.
    int[] indexes = new int[]{1};
    int[] layoutIds = new int[]{R.layout.toolbar_text};
    sIncludes.setIncludes(0, layouts, indexes, layoutIds);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_send, 2);
    sViewsWithIds.put(R.id.txtv_student, 3);
    sViewsWithIds.put(R.id.txtv_message, 4);
    sViewsWithIds.put(R.id.txtv_created_at, 5);
    sViewsWithIds.put(R.id.img, 6);
    sViewsWithIds.put(R.id.txtv_count, 7);
    sViewsWithIds.put(R.id.txtv_reply, 8);
    sViewsWithIds.put(R.id.txtv_received_at, 9);
  }

  /**
   * Bit 0x1 marks a change in the toolbar include and bit 0x2 is set by invalidateAll(). Starting at -1 marks
   * everything pending.
   */
  public long mDirtyFlags = -1L;

  public MessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  // Takes the views mapped once from the layout and hands them to the base binding.
  private MessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Text fields do not follow slot order. firstText is slot 7 (txtv_count), thirdText slot 4
    // (txtv_message), and sixthText slot 3 (txtv_student).
    super(bindingComponent, root, (Button) bindings[2], (ToolbarContentBinding) bindings[1],
        (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4],
        (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    {
      ToolbarContentBinding binding = toolbarInclude;
      // Only a non-null include gets this binding assigned.
      setContainedBinding(binding);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with 0x2 rather than OR-ing, so a pending 0x1 is dropped. The include
        // then gets its own invalidateAll().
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
    // Pending work in the include counts as pending here. The include is checked outside this
    // binding's lock.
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
        // Local field 0 is the toolbar include; any other id is declined.
        return onChangeToolbarInclude((ToolbarContentBinding) variable, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbarInclude(ToolbarContentBinding ToolbarInclude, int fieldId) {
    switch (fieldId) {
      // Only field 0 of the include sets bit 0x1. Other field ids leave the flags unchanged and
      // return false.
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
    // The include gets the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      // Clears only this binding's bits. The include is handled afterwards through its own executeBindings.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarInclude);
  }
}

/*
 * Concrete binding for a layout with a button, an included toolbar_text layout and two plain
 * views. The constructor maps the view tree into a five-slot array, and invalidateAll then sets
 * the initial-bind flag. executeBindings attaches the click handler on that initial pass and
 * rebinds the included toolbar on every pass, with mDirtyFlags read and written only under
 * synchronized(this).
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.CButton;

import app.databinding2.ToolbarContentBinding;
import app.ui.click2.ViewClickHandler;

public final class WithdrawInfoBinding extends AbstractWithdrawBinding implements ViewClickHandler.Callback {
    public static final ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags;
    public final ViewClickHandler mboundView1ClickHandler;

    static {
        // Slots of the bindings array: 0 the root, 1 the button, 2 the included toolbar binding, 3
        // and 4 the views looked up by id.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
        BINDING_INCLUDES = includes;
        includes.setIncludes(0, new String[]{"toolbar_text"}, new int[]{2}, new int[]{R.layout.toolbar_text});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.containerBottom, 3);
        sparseIntArray.put(R.id.txtv_withdraw_info, 4);
    }

    public WithdrawInfoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, BINDING_INCLUDES, VIEW_IDS));
    }

    private WithdrawInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CButton) bindings[1], (ToolbarContentBinding) bindings[2]);
        RelativeLayout containerBottom = (RelativeLayout) bindings[3];
        TextView txtvWithdrawInfo = (TextView) bindings[4];
        this.mDirtyFlags = -1L;
        // Clears the tags used to locate these views during mapping.
        this.button.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Makes rebind requests from the included binding go through this one.
        setContainedBinding(this.withdrawInfo);
        view.setTag(R.id.dataBinding, this);
        this.mboundView1ClickHandler = new ViewClickHandler(this);
        invalidateAll();
    }

    /**
     * Marks this binding and the included toolbar for an initial bind, then requests a rebind.
     */
    @Override
    public final void invalidateAll() {
        // Flag 4 marks the initial binding.
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.withdrawInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No binding variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the included toolbar, is observed; fieldId 0 sets dirty bit 1, and
        // the true result lets the framework request a rebind.
        if (localFieldId != 0) {
            return false;
        }
        ToolbarContentBinding toolbar = (ToolbarContentBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle.
        this.withdrawInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change arriving during binding is kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // After invalidateAll sets 4, the listener is attached on the next pass; a toolbar change
        // alone (bit 1) skips this.
        if ((dirtyFlags & 4L) != 0L) {
            this.button.setOnClickListener(this.mboundView1ClickHandler);
        }
        executeBindingsOn(this.withdrawInfo);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts.
        return this.withdrawInfo.hasPendingBindings();
    }
}

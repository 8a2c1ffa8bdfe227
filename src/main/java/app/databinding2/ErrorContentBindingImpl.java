/*
 * Binds the error screen by mapping its inflated tree into three slots, nesting the retry-error
 * binding and forwarding the message into it. The dirty flags use three bits. Bit 1 marks a change
 * reported by the included binding, bit 2 marks setMessage and bit 4 marks a full invalidation.
 * setMessage and invalidateAll only mark bits and request a rebind. executeBindings later takes
 * and clears the flags under the lock and then drives the included binding in the same pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortario.qandateacher.R;

public final class ErrorContentBindingImpl extends ErrorContentBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_IDS;
    public long mDirtyFlags;

    static {
        // Slot 0, the root, declares one include: layout_error lands in slot 1, which is why
        // objArr[1] is cast to RetryErrorBinding in the constructor.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES = includes;
        includes.setIncludes(0, new String[]{"layout_error"}, new int[]{1}, new int[]{R.layout.layout_error});
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_IDS = sparseIntArray;
        // tv_contact fills slot 2, the last of the three slots passed to mapBindings.
        sparseIntArray.put(R.id.tv_contact, 2);
    }

    public ErrorContentBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, SPARSE_IDS));
    }

    private ErrorContentBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Slot layout: 0 is the root ConstraintLayout, 1 is the included retry binding and 2 is
        // the contact text view.
        super(component, view, (RetryErrorBinding) objArr[1], (TextView) objArr[2]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 4.
        this.mDirtyFlags = -1;
        // Links the included binding to this one as its container, so the two rebind together.
        setContainedBinding(this.includedLayout);
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        // Storing the binding on the root under R.id.dataBinding lets it be looked up from the
        // view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A full rebind sets 4. executeBindings pushes the message whenever bit 2 or bit 4 is
            // set.
            this.mDirtyFlags = 4;
        }
        // The included binding is invalidated too, so its own views are rebound even when the
        // message has not changed.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is handled; any other id returns false so the caller knows it was not
        // consumed. A non-String value throws ClassCastException.
        if (variableId != 4) return false;
        setMessage((String) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        // Any other field id reported by the included binding is ignored and counts as no change.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 records a change reported by the included binding. executeBindings does
                // not test it, but hasPendingBindings treats it as pending.
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includedLayout.setLifecycleOwner(owner);
    }

    @Override
    public final void setMessage(String str) {
        this.mMessage = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Listeners are notified before the rebind is scheduled; the included view only receives
        // the new text in executeBindings.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setMessage arriving during the rebind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = this.mMessage;
        // Example: flags equal to 1 alone, a change from the included binding, skip this call but
        // still reach executeBindingsOn below.
        if ((dirtyFlags & 6) != 0) {
            this.includedLayout.setMessage(str);
        }
        // Runs the included binding's pending work in this same pass, even when no message was
        // pushed.
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has any flag set or the included binding still has work of its
        // own.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}

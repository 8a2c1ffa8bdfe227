package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

public final class ErrorContentBindingImpl extends ErrorContentBinding {
    public static final ViewDataBinding.d_2 INCLUDES;
    public static final SparseIntArray SPARSE_IDS;
    public long mDirtyFlags;

    static {
        ViewDataBinding.d_2 includes = new ViewDataBinding.d_2(3);
        INCLUDES = includes;
        includes.a(0, new int[]{1}, new int[]{R.layout.layout_error}, new String[]{"layout_error"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tv_contact, 2);
    }

    public ErrorContentBindingImpl(androidx.databinding.d_2 component, View view) {
        // 3 is the size of the view array. The casts below read slots 0 to 2.
        this(component, view, ViewDataBinding.E(component, view, 3, INCLUDES, SPARSE_IDS));
    }

    private ErrorContentBindingImpl(androidx.databinding.d_2 component, View view, Object[] objArr) {
        // Slot 1 must hold the included layout's binding and slot 2 a TextView, or these casts
        // throw.
        super(component, view, (RetryErrorBinding) objArr[1], (TextView) objArr[2]);
        this.mDirtyFlags = -1;
        RetryErrorBinding retryErrorBinding = this.includedLayout;
        if (retryErrorBinding != null) {
            retryErrorBinding.q0 = this;
        }
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        A();
    }

    @Override
    public final void A() {
        synchronized (this) {
            // A full rebind sets 4. u pushes the message whenever bit 2 or bit 4 is set.
            this.mDirtyFlags = 4;
        }
        // The included binding is reset too, so its summary text is refreshed on the same pass.
        this.includedLayout.A();
        H();
    }

    @Override
    public final boolean F(int localFieldId, int fieldId, Object obj) {
        boolean changed = false;
        // Only local field 0, the included layout, is observed. Any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        RetryErrorBinding retryErrorBinding = (RetryErrorBinding) obj;
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 records a change reported by the included binding. u does not test it, but
                // x treats it as pending.
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void J(androidx.lifecycle.a0_2 owner) {
        // The included binding gets the same lifecycle owner.
        super.J(owner);
        this.includedLayout.J(owner);
    }

    @Override
    public final void setMessage(String str) {
        this.message = str;
        synchronized (this) {
            // Bit 2 marks a new message.
            this.mDirtyFlags |= 2;
        }
        j(4);
        H();
    }

    @Override
    public final void u() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock. A change arriving during this pass sets
            // them again for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = this.message;
        // Mask 6 is message (2) or full rebind (4). With flags of 1 alone, the message is not
        // pushed again.
        if ((dirtyFlags & 6) != 0) {
            this.includedLayout.setMessage(str);
        }
        this.includedLayout.v();
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (this.includedLayout.x()) {
            return true;
        }
        return false;
    }
}

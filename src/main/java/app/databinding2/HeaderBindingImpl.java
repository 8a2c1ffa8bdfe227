/*
 * Binds the header layout, which has no variables or expressions, so its only job is to locate the
 * header text view and track whether a rebind is pending. The constructor maps two slots, tags the
 * root and invalidates. After that, executeBindings just clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

public final class HeaderBindingImpl extends HeaderBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // txtv_header fills slot 1; slot 0 is the root RelativeLayout, which gives the two slots
        // passed to mapBindings.
        sparseIntArray.put(R.id.txtv_header, 1);
    }

    public HeaderBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, VIEW_IDS));
    }

    private HeaderBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, (TextView) objArr[1]);
        // Every bit is set until invalidateAll, at the end of the constructor, replaces the value
        // with 1.
        this.mDirtyFlags = -1;
        ((RelativeLayout) objArr[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing observable is bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply. Clearing the flags is the whole rebind, and
            // afterwards hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}

/*
 * Binds a layout whose root is a LinearLayout holding one RecyclerView, which is mapped by id into
 * slot 1. That view is not passed to the base class, so this binding only clears the root's tag
 * and tracks a dirty mask for pending-bind checks.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class SingleRecyclerBindingImpl extends SingleRecyclerBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.recyclerView, 1);
    }
    public long mDirtyFlags = -1L;

    public SingleRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }
    private SingleRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 as the invalidation bit; any non-zero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clears the mask; there is nothing else to bind.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}

/*
 * Binds a queue-report row. One tagged root and two id-mapped views, a check box and a reason
 * text, are passed to CheckBaseBinding. The class keeps no variables and binds no expressions, so
 * its dirty mask only tells the framework whether a bind pass is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class QueueReportBindingImpl extends CheckBaseBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.queueReportCheck, 1);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.queueReportReason, 2);
    }
    public long mDirtyFlags = -1L;

    public QueueReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }
    private QueueReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The base constructor takes the check box, the root ConstraintLayout, then the reason
        // text, which are slots 1, 0 and 2.
        super(bindingComponent, root
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
        );
        // The root was found by its binding tag, which is cleared after lookup.
        this.container.setTag(null);
        root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Sets the single dirty bit and schedules a pass; executeBindings clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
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

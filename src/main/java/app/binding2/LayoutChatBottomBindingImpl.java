/*
 * Binds the bottom include of the chat layout. Views are mapped by id into five slots, but only
 * the root is touched: its tag is cleared and the binding is attached to it. The mask exists so
 * the parent ChatBindingImpl can invalidate this binding and ask whether it has pending work.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class LayoutChatBottomBindingImpl extends LayoutChatBottomBinding  {

    /**
     * The arrow and button ids map to slots 1 to 4; slot 0 is the tagged root.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.container_arrow, 1);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.imgv_bottom_arrow, 2);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.container_bottom_button, 3);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.recv_bottom_button, 4);
    }
    /**
     * All bits set until the constructor's invalidateAll sets the mask to 0x1.
     */
    public long mDirtyFlags = -1L;

    public LayoutChatBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }
    private LayoutChatBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Lets the library find this binding from the root view.
        root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * There are no expressions to bind, so clearing the mask is all it takes for
     * hasPendingBindings to return false.
     */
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

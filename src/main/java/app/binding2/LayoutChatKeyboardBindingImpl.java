/*
 * Binds the chat keyboard include. Three id-mapped views plus the tagged root fill four slots, and
 * the three views go to the base class as message box, plus icon and send icon. Apart from the
 * lookup, it tracks only a dirty mask, which ChatBindingImpl uses when it invalidates or polls
 * this child.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class LayoutChatKeyboardBindingImpl extends LayoutChatKeyboardBinding  {

    /**
     * The slot numbers do not follow the field order: the edit box is slot 3 but is passed first
     * to the parent constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.imgv_plus_image, 1);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.imgvSendMessage, 2);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.edit_message, 3);
    }
    /**
     * All bits set until the constructor's invalidateAll sets the mask to 0x1.
     */
    public long mDirtyFlags = -1L;

    public LayoutChatKeyboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }
    private LayoutChatKeyboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so the library can return it for that view.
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
     * Clears the mask; with no expressions, that is all a bind pass does here.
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

/*
 * Binds a toolbar layout with a title and two icons, where the Toolbar itself is the root (slot 0)
 * and becomes the base class's toolbar field. The title and icon ids fill slots 1 to 3 of the
 * mapped array but are not kept. Beyond that, only the dirty mask is tracked.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ToolbarIconsBindingImpl extends ToolbarBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar_icons_title, 1);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.icon_first, 2);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.icon_second, 3);
    }
    public long mDirtyFlags = -1L;

    public ToolbarIconsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }
    private ToolbarIconsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root
            , (androidx.appcompat.widget.Toolbar) bindings[0]
        );
        // The root was found by tag, and the tag is cleared after lookup. The next line then
        // stores the binding under the dataBinding id on the same view.
        this.toolbar.setTag(null);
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
     * Clears the mask; no expressions are bound.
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

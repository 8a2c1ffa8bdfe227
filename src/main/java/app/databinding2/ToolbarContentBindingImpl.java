/*
 * Binds a layout that has several root views. Every root is scanned into one four-slot array, the
 * first root becomes the binding's root, and each root is tagged with this binding. Nothing is
 * bound by expression, so the dirty flag only tracks whether a rebind was requested: invalidateAll
 * sets it to 1 and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

public final class ToolbarContentBindingImpl extends ToolbarContentBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // toolbar_title fills slot 1, toolbar_text slot 2 and toolbar_text_2 slot 3.
        sparseIntArray.put(R.id.toolbar_title, 1);
        VIEW_IDS.put(R.id.toolbar_text, 2);
        VIEW_IDS.put(R.id.toolbar_text_2, 3);
    }

    public ToolbarContentBindingImpl(DataBindingComponent component, View[] viewArr) {
        this(component, viewArr, bindViews(component, viewArr));
    }

    private static Object[] bindViews(DataBindingComponent component, View[] viewArr) {
        // There are 4 slots: slot 0 is the Toolbar and VIEW_IDS maps slots 1 to 3. A slot that no
        // root fills stays null. Every root view is scanned into the same shared array.
        return ViewDataBinding.mapBindings(component, viewArr, 4, null, VIEW_IDS);
    }

    private ToolbarContentBindingImpl(DataBindingComponent component, View[] viewArr, Object[] objArr) {
        // viewArr must hold at least one view, because viewArr[0] is read here. toolbar_text in
        // slot 2 becomes subtitleText and toolbar_title in slot 1 becomes titleText.
        super(component, viewArr[0], (Toolbar) objArr[0], (TextView) objArr[2], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        // the third text view has no field but is still type-checked
        TextView secondText = (TextView) objArr[3];
        ((Toolbar) objArr[0]).setTag((Object) null);
        // Tagging every root, not just the first, lets the binding be found from any of them.
        for (View view : viewArr) {
            view.setTag(R.id.dataBinding, this);
        }
        // Replaces the initial -1 with 1 and schedules the first rebind.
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
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields exist, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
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

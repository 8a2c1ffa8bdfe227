package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.R;

public final class ToolbarContentBindingImpl extends ToolbarContentBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_title, 1);
        VIEW_IDS.put(R.id.toolbar_text, 2);
        VIEW_IDS.put(R.id.toolbar_text_2, 3);
    }

    /**
     * Built from several root views, not one. The first root is passed up as the binding's view.
     */
    public ToolbarContentBindingImpl(androidx.databinding.d_2 component, View[] viewArr) {
        this(component, viewArr, bindViews(component, viewArr));
    }

    private static Object[] bindViews(androidx.databinding.d_2 component, View[] viewArr) {
        SparseIntArray sparseIntArray = VIEW_IDS;
        // There are 4 slots: slot 0 is the Toolbar and VIEW_IDS maps slots 1 to 3. A slot that no
        // root fills stays null.
        Object[] objArr = new Object[4];
        for (int i = 0; i < viewArr.length; i++) {
            // Every root view is scanned into the same shared array.
            ViewDataBinding.D(component, viewArr[i], objArr, (ViewDataBinding.d_2) null, sparseIntArray, true);
        }
        return objArr;
    }

    private ToolbarContentBindingImpl(androidx.databinding.d_2 component, View[] viewArr, Object[] objArr) {
        super(component, viewArr[0], (Toolbar) objArr[0], (TextView) objArr[2], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        // the third text view has no field but is still type-checked
        TextView secondText = (TextView) objArr[3];
        ((Toolbar) objArr[0]).setTag((Object) null);
        // Every root view is tagged with this binding, not only the first.
        for (View view : viewArr) {
            view.setTag(R.id.dataBinding, this);
        }
        A();
    }

    @Override
    public final void A() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        H();
    }

    @Override
    public final boolean F(int localFieldId, int fieldId, Object obj) {
        // Nothing is observed, so a change is never reported.
        return false;
    }

    @Override
    public final void u() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}

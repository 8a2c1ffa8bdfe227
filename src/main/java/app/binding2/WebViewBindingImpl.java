/*
 * Binds the notice-detail layout. It maps a tagged root LinearLayout and six id-mapped views into
 * seven slots and hands five of them to WebViewBinding. No variables or expressions are bound, so
 * the dirty mask only marks a pending pass: invalidateAll sets it to 0x2 and executeBindings
 * clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class WebViewBindingImpl extends WebViewBinding {

    /**
     * Slot 2, the toolbar title, is mapped but not passed to the base class.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.toolbar_title, 2);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.txtv_title, 3);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.txtv_date, 4);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.webview, 5);
        VIEWS_WITH_IDS.put(com.tortario.qandateacher.R.id.progress, 6);
    }
    public long mDirtyFlags = -1L;

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[5]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Lets the library return this binding when asked for the root view's binding.
        root.setTag(com.tortario.qandateacher.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Its empty body changes no view and marks nothing dirty.
     */
    @Override
    public final void notifyRefresh() {}
}

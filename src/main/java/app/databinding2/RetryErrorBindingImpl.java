/*
 * Maps the retry-error layout into seven slots and binds one expression: the message string shown
 * in the summary text view. setMessage sets dirty bit 1 and requests a rebind, while invalidateAll
 * sets bit 2. executeBindings takes and clears the flags under the lock and writes the text when
 * either bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.tortario.qandateacher.R;

public final class RetryErrorBindingImpl extends RetryErrorBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;
    /**
     * This view comes from slot 1 and exists only on the implementation; it is the view that
     * receives the message.
     */
    public final TextView summaryText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slots 0, the root, and 1, the summary text, are not in this map; these IDs fill slots 2
        // to 6, for 7 slots in total.
        sparseIntArray.put(R.id.iv_icon, 2);
        VIEW_IDS.put(R.id.tvErrorTitle, 3);
        VIEW_IDS.put(R.id.tvErrorSubTitle, 4);
        VIEW_IDS.put(R.id.btnRetry, 5);
        VIEW_IDS.put(R.id.sv_error_log, 6);
    }

    public RetryErrorBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, VIEW_IDS));
    }

    private RetryErrorBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, (MaterialButton) objArr[5], (ImageView) objArr[2], (ScrollView) objArr[6], (TextView) objArr[4], (TextView) objArr[3]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        TextView textView = (TextView) objArr[1];
        this.summaryText = textView;
        // The summary's tag is cleared in the same way as the root's, after its binding slot has
        // been read.
        textView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is handled; a non-String value throws ClassCastException.
        if (variableId != 4) return false;
        setMessage((String) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setMessage(String str) {
        this.mMessage = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing under the lock means a setMessage made during the rebind leaves bit 1 set
            // for the next pass.
            this.mDirtyFlags = 0;
        }
        String str = this.mMessage;
        // Mask 3 covers both bits. A fresh invalidation (2) or a setMessage (1) writes the current
        // message, so a new message set before the first rebind is shown once, not twice.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}

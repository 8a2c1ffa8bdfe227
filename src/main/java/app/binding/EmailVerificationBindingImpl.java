/*
 * Finds the verification layout's views by id and holds them. The layout has no variables or
 * expressions, so the binding methods only track and clear a single full-rebind bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortario.qanda.design.textfield.TextInputLayout;
import com.tortario.qandateacher.R;

public final class EmailVerificationBindingImpl extends EmailVerificationBinding {

    /**
     * All six named views come from this table as slots 1 to 6; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content_container, 1);
        sparseIntArray.put(R.id.title_text, 2);
        sparseIntArray.put(R.id.description_text, 3);
        sparseIntArray.put(R.id.verification_code_edit_container, 4);
        sparseIntArray.put(R.id.verification_code_edit, 5);
        sparseIntArray.put(R.id.verify_button, 6);
    }

    public EmailVerificationBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root plus the six ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private EmailVerificationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 is the CoordinatorLayout content container, slot 5 the code edit text and slot 6
        // the verify button; other view types fail the casts.
        super(bindingComponent, view, (CoordinatorLayout) objArr[1], (TextView) objArr[3], (EditText) objArr[5], (TextInputLayout) objArr[4], (MaterialButton) objArr[6]);
        this.mDirtyFlags = -1;
        ((LinearLayout) objArr[0]).setTag(null);
        // Lets the binding be looked up again from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * No variable is declared, so every id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        // Bit 1 is the only flag. It makes hasPendingBindings report true until the next pass.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    /**
     * Nothing is observed, so no field change ever needs a rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only clears the flags, because no view takes a bound value.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

/*
 * Keeps the email edit text and an EmailSignUpCheckViewModel's email LiveData in step both ways.
 * The watcher copies typed text into the LiveData, and executeBindings copies the LiveData value
 * back into the edit text. Changes only set bits in mDirtyFlags (1 for the LiveData, 2 for the
 * view model, 4 for a full rebind) and request a rebind; executeBindings then consumes the bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.tortario.login.presentation.email.EmailSignUpCheckViewModel;
import com.tortario.qanda.design.textfield.TextInputLayout;
import com.tortario.qandateacher.R;

public final class EmailSignUpCheckBindingImpl extends EmailSignUpCheckBinding {
    /**
     * Gives slots 2 to 5 to views found by id. Slot 1, the email edit text, is tagged in the
     * layout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Does nothing until a view model with a non-null email LiveData is set, so text typed before
     * that is not stored.
     */
    public InverseBindingListener emailWatcher;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_text, 2);
        sparseIntArray.put(R.id.description_text, 3);
        sparseIntArray.put(R.id.email_edit_container, 4);
        sparseIntArray.put(R.id.email_check_button, 5);
    }

    public EmailSignUpCheckBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots: 0 is the root, 1 the email edit text, and 2 to 5 come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private EmailSignUpCheckBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (TextView) objArr[3], (Button) objArr[5], (EditText) objArr[1], (TextInputLayout) objArr[4]);
        this.emailWatcher = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public final void onChange() {
                String text = TextViewBindingAdapter.getTextString(EmailSignUpCheckBindingImpl.this.emailEdit);
                EmailSignUpCheckViewModel emailSignUpCheckViewModel = EmailSignUpCheckBindingImpl.this.viewModel;
                if (emailSignUpCheckViewModel != null) {
                    MutableLiveData<String> mutableLiveData = emailSignUpCheckViewModel.getEmail();
                    if (mutableLiveData != null) {
                        mutableLiveData.setValue(text);
                    }
                }
            }
        };
        // invalidateAll below overwrites this with bit 4 alone.
        this.mDirtyFlags = -1;
        this.emailEdit.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The first pass installs the watcher and, with no view model yet, sets the edit text to
        // null.
        invalidateAll();
    }

    /**
     * Bit 2 makes the next pass re-register the new view model's email LiveData and show its
     * value. Property id 5 is the id that setVariable accepts.
     */
    @Override // app.binding.EmailSignUpCheckBinding
    public final void setViewModel(EmailSignUpCheckViewModel emailSignUpCheckViewModel) {
        this.viewModel = emailSignUpCheckViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Only id 5, the view model, is known here; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId != 5) return false;
        setViewModel((EmailSignUpCheckViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        // Assigns bit 4, which passes both mask 7 and mask 4 in executeBindings, so everything is
        // redone.
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    /**
     * Only local field 0, the email LiveData, with field id 0 marks bit 1. The next pass then
     * re-reads the value into the edit text.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // True while any bit awaits executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String str = null;
        synchronized (this) {
            // Clearing under the lock lets changes made during this pass queue another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EmailSignUpCheckViewModel emailSignUpCheckViewModel = this.viewModel;
        // Any of bits 1, 2 or 4 re-reads the email. For example, after setViewModel the bits are
        // 2, and 2 & 7 = 2, so the LiveData is re-registered and its value shown.
        if ((dirtyFlags & 7) != 0L) {
            MutableLiveData<String> mutableLiveData = emailSignUpCheckViewModel != null ? emailSignUpCheckViewModel.getEmail() : null;
            // Passing null drops the registration of a previous view model's LiveData.
            updateLiveDataRegistration(0, mutableLiveData);
            if (mutableLiveData != null) {
                str = mutableLiveData.getValue();
            }
            if ((dirtyFlags & 7) != 0L) {
                TextViewBindingAdapter.setText(this.emailEdit, str);
            }
        }
        // Only a full rebind attaches the watcher, so it is added once after construction.
        if ((dirtyFlags & 4) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, this.emailWatcher);
        }
    }
}

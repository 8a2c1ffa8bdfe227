/*
 * Binds the sign-up password layout to an EmailSignUpPasswordSettingViewModel. Two watchers push
 * text from passwordEdit and passwordConfirmEdit into the matching LiveData, and executeBindings
 * writes those LiveData values back. The confirm button launches the sign-up coroutine with the
 * bound email and the current password. Every setter, LiveData callback and invalidateAll only
 * sets bits in mDirtyFlags and requests a rebind; executeBindings takes and clears the bits and
 * redoes just what they cover. Bits 1 and 2 stand for the passwordConfirm and password LiveData, 4
 * and 8 for the email and view model, and 16 for a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tortario.login.presentation.email.EmailSignUpPasswordSettingViewModel;
import com.tortario.qanda.design.textfield.TextInputLayout;
import com.tortario.qandateacher.R;

import callback.ClickCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import login.email.ui.EmailSignUpPasswordSettingCoroutine;

public final class EmailSignUpPasswordSettingBindingImpl extends EmailSignUpPasswordSettingBinding implements ClickCallback.Listener {
    /**
     * Slots 4 to 7 are views found by id; slots 1 to 3 are tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Copies passwordConfirmEdit text into the view model's passwordConfirm LiveData, and is
     * skipped while the view model or LiveData is null.
     */
    public InverseBindingListener passwordConfirmEditTextChanged;
    /**
     * Copies passwordEdit text into the password LiveData, which is the value onClick sends.
     */
    public InverseBindingListener passwordEditTextChanged;
    /**
     * Pending-change bits, read and written only while synchronized on this.
     */
    public long mDirtyFlags;
    /**
     * Click listener for confirmButton, with source id 1, attached on a full rebind.
     */
    public final ClickCallback clickCallback;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_text, 4);
        sparseIntArray.put(R.id.description_text, 5);
        sparseIntArray.put(R.id.password_edit_container, 6);
        sparseIntArray.put(R.id.password_confirm_edit_container, 7);
    }

    public EmailSignUpPasswordSettingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eight slots: 0 is the root layout, 1 passwordEdit, 2 passwordConfirmEdit, 3
        // confirmButton, and 4 to 7 come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private EmailSignUpPasswordSettingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 7 is the password-confirm container. The casts fail if the layout's views have
        // other types.
        super(bindingComponent, view, (Button) objArr[3], (EditText) objArr[2], (TextInputLayout) objArr[7], (EditText) objArr[1]);
        this.passwordConfirmEditTextChanged = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public final void onChange() {
                String text = TextViewBindingAdapter.getTextString(EmailSignUpPasswordSettingBindingImpl.this.passwordConfirmEdit);
                EmailSignUpPasswordSettingViewModel emailSignUpPasswordSettingViewModel = EmailSignUpPasswordSettingBindingImpl.this.mViewModel;
                if (emailSignUpPasswordSettingViewModel != null) {
                    MutableLiveData<String> mutableLiveData = emailSignUpPasswordSettingViewModel.getPasswordConfirm();
                    if (mutableLiveData != null) {
                        mutableLiveData.setValue(text);
                    }
                }
            }
        };
        this.passwordEditTextChanged = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public final void onChange() {
                String text = TextViewBindingAdapter.getTextString(EmailSignUpPasswordSettingBindingImpl.this.passwordEdit);
                EmailSignUpPasswordSettingViewModel emailSignUpPasswordSettingViewModel = EmailSignUpPasswordSettingBindingImpl.this.mViewModel;
                if (emailSignUpPasswordSettingViewModel != null) {
                    MutableLiveData<String> mutableLiveData = emailSignUpPasswordSettingViewModel.getPassword();
                    if (mutableLiveData != null) {
                        mutableLiveData.setValue(text);
                    }
                }
            }
        };
        // invalidateAll at the end of the constructor replaces this with bit 16.
        this.mDirtyFlags = -1;
        ((LinearLayout) objArr[0]).setTag(null);
        this.confirmButton.setTag(null);
        this.passwordConfirmEdit.setTag(null);
        this.passwordEdit.setTag(null);
        // Stores the binding on the root so it can be looked up from that view.
        view.setTag(R.id.dataBinding, this);
        this.clickCallback = new ClickCallback(this, 1);
        // Requests the first pass, which installs the listeners and fills both fields.
        invalidateAll();
    }

    /**
     * The email is read only in onClick. executeBindings checks no bit 4, so no view is updated.
     */
    @Override // app.binding.EmailSignUpPasswordSettingBinding
    public final void setEmail(String str) {
        this.mEmail = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 8 is in masks 25 and 26, so the next pass moves both LiveData registrations to the new
     * view model and shows its values.
     */
    @Override // app.binding.EmailSignUpPasswordSettingBinding
    public final void setViewModel(EmailSignUpPasswordSettingViewModel emailSignUpPasswordSettingViewModel) {
        this.mViewModel = emailSignUpPasswordSettingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Accepts id 3 as the email and id 5 as the view model. A value of the wrong type fails the
     * cast, and an unknown id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) setEmail((String) variable);
        else if (variableId == 5) setViewModel((EmailSignUpPasswordSettingViewModel) variable);
        else return false;
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        // Bit 16 alone passes every mask in executeBindings: 27, 25, 26 and 16.
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        super.requestRebind();
    }

    /**
     * Local field 0 is the passwordConfirm LiveData and 1 is the password LiveData, as registered
     * in executeBindings. Only field id 0 marks bit 1 or 2 dirty.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId != 1) {
            return false;
        } else {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    // Starts the sign-up with the bound email and the entered password.
    @Override
    public final void onClick(View view, int sourceId) {
        // Values are read at click time, and sourceId is not used. Nothing happens without a view
        // model or a password LiveData.
        String email = this.mEmail;
        EmailSignUpPasswordSettingViewModel emailSignUpPasswordSettingViewModel = this.mViewModel;
        if (emailSignUpPasswordSettingViewModel != null) {
            LiveData<String> passwordLiveData = emailSignUpPasswordSettingViewModel.getPassword();
            if (passwordLiveData != null) {
                String password = passwordLiveData.getValue();
                // Each check throws a NullPointerException when its value is null, so the
                // coroutine starts only when both an email and a password are present.
                Intrinsics.checkNotNullExpressionValue(email, "email");
                Intrinsics.checkNotNullExpressionValue(password, "password");
                // The job lives in the view model's scope and is cancelled when the view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(emailSignUpPasswordSettingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new EmailSignUpPasswordSettingCoroutine(emailSignUpPasswordSettingViewModel, email, password).run(continuation));
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // True while any change awaits executeBindings.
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
        // Taking and clearing the bits together lets changes made during this pass schedule
        // another one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EmailSignUpPasswordSettingViewModel emailSignUpPasswordSettingViewModel = this.mViewModel;
        String passwordConfirmText = null;
        String passwordText = null;
        // Example: a typed password sets bit 2. 2 & 27 and 2 & 26 are nonzero but 2 & 25 is zero,
        // so only the password is re-read and written back.
        if ((dirtyFlags & 27) != 0L) {
            if ((dirtyFlags & 25) != 0L) {
                MutableLiveData<String> passwordConfirm = emailSignUpPasswordSettingViewModel != null ? emailSignUpPasswordSettingViewModel.getPasswordConfirm() : null;
                // Registering null drops the old LiveData, so a previous view model no longer
                // triggers rebinds.
                updateLiveDataRegistration(0, passwordConfirm);
                if (passwordConfirm != null) {
                    passwordConfirmText = passwordConfirm.getValue();
                }
            }
            if ((dirtyFlags & 26) != 0L) {
                MutableLiveData<String> password = emailSignUpPasswordSettingViewModel != null ? emailSignUpPasswordSettingViewModel.getPassword() : null;
                updateLiveDataRegistration(1, password);
                if (password != null) {
                    passwordText = password.getValue();
                }
            }
        }
        // Listeners are attached only on a full rebind, so each is added once.
        if ((16 & dirtyFlags) != 0L) {
            this.confirmButton.setOnClickListener(this.clickCallback);
            TextViewBindingAdapter.setTextWatcher(this.passwordConfirmEdit, null, null, null, this.passwordConfirmEditTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, this.passwordEditTextChanged);
        }
        if ((dirtyFlags & 25) != 0L) {
            // setText skips text equal to what the field shows, so a value the watcher just stored
            // does not reset the cursor or echo back.
            TextViewBindingAdapter.setText(this.passwordConfirmEdit, passwordConfirmText);
        }
        if ((dirtyFlags & 26) != 0L) {
            TextViewBindingAdapter.setText(this.passwordEdit, passwordText);
        }
    }
}

/*
 * Connects the password-change layout to an EmailPasswordChangeViewModel in both directions. Two
 * text watchers push edit-text changes into the view model's LiveData, executeBindings writes the
 * LiveData values back into the edit texts, and the confirm button launches the change coroutine.
 * Setters, LiveData callbacks and invalidateAll only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and refreshes just the parts they cover. Bits
 * 1 and 2 track the passwordConfirm and password LiveData, bits 4, 8 and 16 the code, email and
 * view model, and bit 32 a full rebind that also installs the listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.tortario.login.presentation.email.EmailPasswordChangeViewModel;
import com.tortario.qanda.design.textfield.TextInputLayout;
import com.tortario.qandateacher.R;

import callback.ClickCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import login.email.ui.EmailPasswordChangeCoroutine;

public final class EmailPasswordChangeBindingImpl extends EmailPasswordChangeBinding implements ClickCallback.Listener {
    /**
     * Maps view ids that carry no binding tag to their slots in the array filled by mapBindings.
     * Slots 4 to 6 are found this way; slots 1 to 3 are tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickCallback confirmButtonClickListener;
    /**
     * Watcher on currentPasswordEdit that writes the typed text into the view model's
     * passwordConfirm LiveData. It does nothing while no view model or LiveData is set.
     */
    public InverseBindingListener currentPasswordEditTextAttrChanged;
    /**
     * Watcher on confirmPasswordEdit that writes the typed text into the view model's password
     * LiveData, which is the value onClick reads.
     */
    public InverseBindingListener confirmPasswordEditTextAttrChanged;
    /**
     * Pending-change bits, guarded by synchronizing on this. Zero means the views match the bound
     * state.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.password_edit_container, 5);
        sViewsWithIds.put(R.id.password_confirm_edit_container, 6);
    }

    public EmailPasswordChangeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root LinearLayout, 1 to 3 are the tagged edit texts and button,
        // and 4 to 6 are the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private EmailPasswordChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameter order: button, edit text,
        // input layout, edit text. A layout view of another type fails the cast.
        super(bindingComponent, root, (MaterialButton) bindings[3], (EditText) bindings[2], (TextInputLayout) bindings[6], (EditText) bindings[1]);
        currentPasswordEditTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String text = TextViewBindingAdapter.getTextString(currentPasswordEdit);
                EmailPasswordChangeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    MutableLiveData<String> passwordConfirm = viewModel.getPasswordConfirm();
                    if (passwordConfirm != null) {
                        passwordConfirm.setValue(text);
                    }
                }
            }
        };
        confirmPasswordEditTextAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String text = TextViewBindingAdapter.getTextString(confirmPasswordEdit);
                EmailPasswordChangeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    MutableLiveData<String> password = viewModel.getPassword();
                    if (password != null) {
                        password.setValue(text);
                    }
                }
            }
        };
        // invalidateAll at the end of the constructor replaces this value with the single
        // full-rebind bit 32.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        confirmButton.setTag(null);
        currentPasswordEdit.setTag(null);
        confirmPasswordEdit.setTag(null);
        // Lets the binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Passes this binding as the listener, with source id 1; onClick does not look at the id.
        confirmButtonClickListener = new ClickCallback(this, 1);
        // Schedules the first executeBindings, which installs the click listener and both text
        // watchers.
        invalidateAll();
    }

    /**
     * Routes a variable by its generated id: 2 is code, 3 is email, 5 is the view model. Any other
     * id returns false so the caller knows this layout lacks it, and a value of the wrong type
     * fails the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) setCode((String) variable);
        else if (variableId == 3) setEmail((String) variable);
        else if (variableId == 5) setViewModel((EmailPasswordChangeViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public final void invalidateAll() {
        // Replaces the pending bits rather than adding to them. Bit 32 alone passes every mask
        // tested in executeBindings (51, 49, 50 and 32), so one full pass follows.
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    /**
     * Called for the LiveData registered in executeBindings: local field 0 is passwordConfirm and
     * 1 is password. Only field id 0 marks bit 1 or 2 dirty and returns true.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the code for onClick. executeBindings tests no bit 4, so no view changes.
     */
    @Override
    public final void setCode(String code) {
        this.mCode = code;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    /**
     * Works like setCode, but for the email, with bit 8 and property id 3.
     */
    @Override
    public final void setEmail(String email) {
        this.mEmail = email;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    /**
     * Bit 16 is in masks 49 and 50, so the next pass re-registers and re-reads both LiveData of
     * the new view model. A null view model unregisters them and clears both edit texts.
     */
    @Override
    public final void setViewModel(EmailPasswordChangeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    // Starts the password change with the bound email, code and entered password.
    @Override
    public final void onClick(View view, int sourceId) {
        // Values are read at click time, so the last code, email and typed password are used. If
        // there is no view model or password LiveData, the click does nothing.
        String email = this.mEmail;
        String code = this.mCode;
        EmailPasswordChangeViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            LiveData<String> passwordLiveData = viewModel.getPassword();
            if (passwordLiveData != null) {
                String password = passwordLiveData.getValue();
                // Each check throws a NullPointerException when its value is null, so the
                // coroutine is launched only when all three values are present.
                Intrinsics.checkNotNullExpressionValue(email, "email");
                Intrinsics.checkNotNullExpressionValue(code, "code");
                Intrinsics.checkNotNullExpressionValue(password, "password");
                // The coroutine runs in the view model's scope, so it is cancelled with the view
                // model rather than with the view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new EmailPasswordChangeCoroutine(viewModel, email, code, password).run(continuation));
            }
        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means that changes arriving during this pass
        // set fresh bits and trigger another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EmailPasswordChangeViewModel viewModel = this.mViewModel;
        String passwordConfirmText = null;
        String passwordText = null;
        // Example: after only setViewModel the bits are 16, and both 16 & 49 and 16 & 50 are
        // nonzero, so both LiveData are re-read. After a password change alone the bits are 2, so
        // only the password branch runs.
        if ((dirtyFlags & 51L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                MutableLiveData<String> passwordConfirm = viewModel != null ? viewModel.getPasswordConfirm() : null;
                // Registration runs even for null, so a LiveData from an earlier view model stops
                // calling onFieldChange.
                this.updateLiveDataRegistration(0, passwordConfirm);
                if (passwordConfirm != null) {
                    passwordConfirmText = passwordConfirm.getValue();
                }
            }

            if ((dirtyFlags & 50L) != 0L) {
                MutableLiveData<String> password = viewModel != null ? viewModel.getPassword() : null;
                this.updateLiveDataRegistration(1, password);
                if (password != null) {
                    passwordText = password.getValue();
                }
            }
        }

        // Listeners are attached only on a full rebind, which the constructor triggers.
        if ((32L & dirtyFlags) != 0L) {
            this.confirmButton.setOnClickListener(this.confirmButtonClickListener);
            TextViewBindingAdapter.setTextWatcher(this.currentPasswordEdit, null, null, null, this.currentPasswordEditTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, null, null, null, this.confirmPasswordEditTextAttrChanged);
        }

        if ((dirtyFlags & 49L) != 0L) {
            // TextViewBindingAdapter.setText skips text equal to what the field already shows, so
            // a value the watcher just wrote back does not reset the field or loop.
            TextViewBindingAdapter.setText(this.currentPasswordEdit, passwordConfirmText);
        }

        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmPasswordEdit, passwordText);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any change awaits executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}

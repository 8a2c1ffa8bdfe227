/*
 * Connects the login form's email and password fields to two MutableLiveData strings on the view
 * model, in both directions. Changes on the model side reach the views through LiveData observers,
 * which set bits in dirtyFlags and request a rebind. executeBindings then takes and clears the
 * flags and refreshes only the affected fields. User edits travel back through the two
 * InverseBindingListener fields. Every path checks mViewModel, so nothing is bound until
 * setViewModel supplies a model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.tortario.login.presentation.email.EmailLoginViewModel;
import com.tortario.qanda.design.textfield.TextInputLayout;
import com.tortario.qandateacher.R;

public final class EmailLoginBindingImpl extends EmailLoginBindingBase {
  /**
   * Maps the ids of untagged views to slots 3 to 9 of the mapBindings array; slots 0 to 2 hold the
   * tagged root and the two edit fields.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Bits: 0x1 means the email LiveData changed, 0x2 the password LiveData changed, 0x4 a new view
   * model, and 0x8 a full refresh that also attaches the text watchers.
   */
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.content_container, 3);
    sViewsWithIds.put(R.id.email_edit_container, 4);
    sViewsWithIds.put(R.id.password_edit_container, 5);
    sViewsWithIds.put(R.id.sign_up_button, 6);
    sViewsWithIds.put(R.id.space, 7);
    sViewsWithIds.put(R.id.forgot_password_button, 8);
    sViewsWithIds.put(R.id.login_button, 9);
  }

  public EmailLoginBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
  }

  private EmailLoginBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (CoordinatorLayout) bindings[3], (EditText) bindings[1], (TextView) bindings[8], (Button) bindings[9], (EditText) bindings[2], (TextView) bindings[6]);
    // Views without a binding field are still type-checked.
    TextInputLayout emailEditContainer = (TextInputLayout) bindings[4];
    TextInputLayout passwordEditContainer = (TextInputLayout) bindings[5];
    Space space = (Space) bindings[7];
    // The binding tags are cleared once mapping is done, and the root then keeps this binding
    // under R.id.dataBinding.
    this.emailEdit.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.passwordEdit.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; 0x8 alone satisfies every mask in executeBindings, so the next
      // pass redoes everything.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 5 is handled, by setViewModel; returning false tells the caller that any other id
    // was not consumed.
    if (variableId != 5) return false;
    setViewModel((EmailLoginViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the email LiveData and 1 is the password LiveData, as registered in
    // executeBindings. In the handlers, field id 0 is the catch-all change, and returning true
    // requests a rebind.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelEmail((MutableLiveData) object, fieldId);
      }
      case 1: {
        return onChangeViewModelPassword((MutableLiveData) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeViewModelEmail(MutableLiveData ViewModelEmail, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelPassword(MutableLiveData ViewModelPassword, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(EmailLoginViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and zeroing the flags under the lock means that bits set during this pass start
      // another rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String viewModelEmail = null;
    String viewModelPassword = null;
    EmailLoginViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0L) {

        // 0xd is 0x8|0x4|0x1. Registering slot 0 with the current model's LiveData moves the
        // observer onto it; a null model unregisters it and leaves the text null.
        if ((dirtyFlags & 0xdL) != 0L) {
          MutableLiveData<String> viewModelEmailLiveData = ((viewModel) != null) ? viewModel.getEmail() : null;

          updateLiveDataRegistration(0, viewModelEmailLiveData);
          viewModelEmail = ((viewModelEmailLiveData != null) ? (viewModelEmailLiveData.getValue()) : null);
        }
        // 0xe is 0x8|0x4|0x2. Example: setViewModel sets 0x4, so both field blocks run, but the
        // 0x8 watcher block does not.
        if ((dirtyFlags & 0xeL) != 0L) {
          MutableLiveData<String> viewModelPasswordLiveData = ((viewModel) != null) ? viewModel.getPassword() : null;

          updateLiveDataRegistration(1, viewModelPasswordLiveData);
          viewModelPassword = ((viewModelPasswordLiveData != null) ? (viewModelPasswordLiveData.getValue()) : null);
        }
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      // TextViewBindingAdapter.setText skips text that is unchanged, so a user's own edit echoed
      // back through the LiveData does not reset the field or loop.
      TextViewBindingAdapter.setText(this.emailEdit, viewModelEmail);
    }
    if ((dirtyFlags & 0x8L) != 0L) {
      // Runs only on a full refresh, so a new model or value does not re-attach the watchers.
      TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, emailEditandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordEditandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xeL) != 0L) {
      TextViewBindingAdapter.setText(this.passwordEdit, viewModelPassword);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }
  // Inverse Binding Event Handlers
  public InverseBindingListener emailEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Copies the current text into the model's email LiveData, whose observer then sets 0x1;
      // with no model or no LiveData, the edit is not stored.
      String emailEditandroidTextActiveValue = TextViewBindingAdapter.getTextString(emailEdit);
      EmailLoginViewModel viewModel = mViewModel;

      if (viewModel != null) {
        MutableLiveData<String> viewModelEmailLiveData = viewModel.getEmail();
        if (viewModelEmailLiveData != null) {
          viewModelEmailLiveData.setValue(emailEditandroidTextActiveValue);
        }
      }
    }
  };
  public InverseBindingListener passwordEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Same flow for the password field, ending in bit 0x2.
      String passwordEditandroidTextActiveValue = TextViewBindingAdapter.getTextString(passwordEdit);
      EmailLoginViewModel viewModel = mViewModel;

      if (viewModel != null) {
        MutableLiveData<String> viewModelPasswordLiveData = viewModel.getPassword();
        if (viewModelPasswordLiveData != null) {
          viewModelPasswordLiveData.setValue(passwordEditandroidTextActiveValue);
        }
      }
    }
  };
}

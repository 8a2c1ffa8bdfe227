package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortario.login.presentation.email.EmailPasswordChangeViewModel;
import com.tortario.qanda.design.textfield.TextInputLayout;

/**
 * Binds the password-change screen to its view model and to two string variables set through the
 * abstract setters.
 */
public abstract class EmailPasswordChangeBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialButton confirmButton;

  public final EditText currentPasswordEdit;

  public final TextInputLayout newPasswordLayout;

  public final EditText confirmPasswordEdit;

  public EmailPasswordChangeViewModel mViewModel;

  public String mCurrentPassword;

  public String mNewPassword;

  public EmailPasswordChangeBinding(Object _bindingComponent, View _root,
      MaterialButton confirmButton, EditText currentPasswordEdit,
      TextInputLayout newPasswordLayout, EditText confirmPasswordEdit) {
    // Two observed fields. Their local ids are assigned by the implementing class.
    super(2, _root, _bindingComponent);
    this.confirmButton = confirmButton;
    this.currentPasswordEdit = currentPasswordEdit;
    this.newPasswordLayout = newPasswordLayout;
    this.confirmPasswordEdit = confirmPasswordEdit;
  }

  public abstract void setViewModel(EmailPasswordChangeViewModel viewModel);

  public abstract void setCurrentPassword(String currentPassword);

  public abstract void setNewPassword(String newPassword);
}

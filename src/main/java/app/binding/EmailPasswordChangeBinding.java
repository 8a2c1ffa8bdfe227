/*
 * Abstract data binding for a password-change form. It exposes four views as final fields and
 * holds a view model plus email and code strings as bound variables. The superclass is told that
 * two local fields are observed. bind attaches an EmailPasswordChangeBindingImpl to an already
 * inflated view with no binding component.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortario.login.presentation.email.EmailPasswordChangeViewModel;
import com.tortario.qanda.design.textfield.TextInputLayout;

public abstract class EmailPasswordChangeBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialButton confirmButton;

  public final EditText currentPasswordEdit;

  public final TextInputLayout newPasswordLayout;

  public final EditText confirmPasswordEdit;

  public EmailPasswordChangeViewModel mViewModel;

  public String mEmail;

  public String mCode;

  public EmailPasswordChangeBinding(Object _bindingComponent, View _root,
      MaterialButton confirmButton, EditText currentPasswordEdit,
      TextInputLayout newPasswordLayout, EditText confirmPasswordEdit) {
    super(_bindingComponent, _root, 2);
    this.confirmButton = confirmButton;
    this.currentPasswordEdit = currentPasswordEdit;
    this.newPasswordLayout = newPasswordLayout;
    this.confirmPasswordEdit = confirmPasswordEdit;
  }

  /**
   * The setters for the three bound variables are left to the subclass; the matching public fields
   * start as null.
   */
  public abstract void setViewModel(EmailPasswordChangeViewModel viewModel);

  public abstract void setEmail(String email);

  public abstract void setCode(String code);

  public static EmailPasswordChangeBinding bind(View view) {
    return new EmailPasswordChangeBindingImpl(null, view);
  }
}

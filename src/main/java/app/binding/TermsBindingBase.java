/*
 * Abstract data binding for a terms-acceptance screen. It exposes the confirm button, the
 * all-terms box, four individual check boxes and three detail buttons as final fields, and keeps
 * the TermsViewModel in mViewModel. bind wraps an inflated view in TermsBindingImpl with no
 * binding component.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.tortario.qandateacher.terms.TermsViewModel;

public abstract class TermsBindingBase extends ViewDataBinding {
  public final MaterialButton confirmButton;

  public final CheckBox allTermsCheckBox;

  public final CheckBox serviceTermsCheckBox;

  public final ImageView marketingDetailsButton;

  public final MaterialCheckBox privacyTermsCheckBox;

  public final MaterialCheckBox marketingCheckBox;

  public final ImageView privacyDetailsButton;

  public final MaterialCheckBox ageTermsCheckBox;

  public final ImageView serviceDetailsButton;

  public TermsViewModel mViewModel;

  public TermsBindingBase(Object _bindingComponent, View _root,
      MaterialButton confirmButton, CheckBox allTermsCheckBox, CheckBox serviceTermsCheckBox,
      ImageView marketingDetailsButton, MaterialCheckBox privacyTermsCheckBox,
      MaterialCheckBox marketingCheckBox, ImageView privacyDetailsButton,
      MaterialCheckBox ageTermsCheckBox, ImageView serviceDetailsButton) {
    // Six observed slots, matching TermsBindingImpl's registrations in order: all-checks,
    // marketing, service, age, privacy and agree-enabled.
    super(_bindingComponent, _root, 6);
    this.confirmButton = confirmButton;
    this.allTermsCheckBox = allTermsCheckBox;
    this.serviceTermsCheckBox = serviceTermsCheckBox;
    this.marketingDetailsButton = marketingDetailsButton;
    this.privacyTermsCheckBox = privacyTermsCheckBox;
    this.marketingCheckBox = marketingCheckBox;
    this.privacyDetailsButton = privacyDetailsButton;
    this.ageTermsCheckBox = ageTermsCheckBox;
    this.serviceDetailsButton = serviceDetailsButton;
  }

  /**
   * TermsBindingImpl stores the model, marks bit 0x40 dirty and requests a rebind.
   */
  public abstract void setViewModel(TermsViewModel viewModel);

  public static TermsBindingBase bind(View view) {
    return new TermsBindingImpl(null, view);
  }
}

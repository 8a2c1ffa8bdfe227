/*
 * Two-way binds a terms screen to its view model. Six LiveData values are observed: an all-checks
 * flag, four per-term flags and an agree-enabled flag. Each change sets one bit in dirtyFlags and
 * schedules executeBindings, which refreshes only the matching views. Edits on the four term boxes
 * go back through checked-change inverse listeners. The all-terms box and the confirm button use
 * click callbacks instead, which onClick routes by source id. Nothing reaches the model until
 * setViewModel supplies one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.terms.TermsViewModel;

import callback.ClickCallback;

public final class TermsBindingImpl extends TermsBindingBase implements ClickCallback.Listener {
  /**
   * Maps the ids of the three untagged detail buttons to slots 7 to 9; slots 0 to 6 hold the
   * tagged root, the check boxes and the confirm button.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * All bits are set until invalidateAll() runs in the constructor and narrows this to 0x80.
   */
  public long dirtyFlags = -1L;

  /**
   * Built once in the constructor with source ids 2 and 1, and installed as click listeners only
   * when bit 0x80 is set.
   */
  public final ClickCallback confirmClickListener;

  public final ClickCallback allTermsClickListener;

  static {
    sViewsWithIds.put(R.id.service_terms_details_button, 7);
    sViewsWithIds.put(R.id.privacy_terms_details_button, 8);
    sViewsWithIds.put(R.id.marketing_notifications_details_button, 9);
  }

  public TermsBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Ten slots: seven tagged views plus the three ids above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
  }

  private TermsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (MaterialButton) bindings[6], (CheckBox) bindings[1], (CheckBox) bindings[5], (ImageView) bindings[9], (MaterialCheckBox) bindings[2], (MaterialCheckBox) bindings[4], (ImageView) bindings[8], (MaterialCheckBox) bindings[3], (ImageView) bindings[7]);
    // Tags are cleared once the views are mapped, and the root then keeps this binding under
    // R.id.dataBinding.
    this.confirmButton.setTag(null);
    this.allTermsCheckBox.setTag(null);
    this.serviceTermsCheckBox.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.privacyTermsCheckBox.setTag(null);
    this.marketingCheckBox.setTag(null);
    this.ageTermsCheckBox.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Source ids must match the branches in onClick.
    this.confirmClickListener = new ClickCallback(this, 2);
    this.allTermsClickListener = new ClickCallback(this, 1);
    // Sets 0x80 so that the first rebind attaches every listener and reads all six values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 128 is 0x80. Assigning it replaces any pending bits, and since every mask in
      // executeBindings includes 0x80, the next pass redoes everything.
      dirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 5 is handled, routed to setViewModel; any other id returns false.
    if (variableId != 5) return false;
    setViewModel((TermsViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers follow the updateLiveDataRegistration calls in executeBindings. Slots 0 and 5
    // are read-only LiveData; the others are MutableLiveData that the views also write.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelAllChecks((LiveData) object, fieldId);
      }
      case 1: {
        return onChangeViewModelMarketingNotificationsChecked((MutableLiveData) object, fieldId);
      }
      case 2: {
        return onChangeViewModelServiceTermsChecked((MutableLiveData) object, fieldId);
      }
      case 3: {
        return onChangeViewModelOlderThanFourteenChecked((MutableLiveData) object, fieldId);
      }
      case 4: {
        return onChangeViewModelPrivacyTermsChecked((MutableLiveData) object, fieldId);
      }
      case 5: {
        return onChangeViewModelAgreeButtonEnabled((LiveData) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeViewModelAllChecks(LiveData ViewModelAllChecks, int fieldId) {
    // Field id 0 is the catch-all change reported by the LiveData observer. Each handler sets its
    // own bit and returns true, which requests a rebind.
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
  private boolean onChangeViewModelMarketingNotificationsChecked(MutableLiveData ViewModelMarketingNotificationsChecked, int fieldId) {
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
  private boolean onChangeViewModelServiceTermsChecked(MutableLiveData ViewModelServiceTermsChecked, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelOlderThanFourteenChecked(MutableLiveData ViewModelOlderThanFourteenChecked, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelPrivacyTermsChecked(MutableLiveData ViewModelPrivacyTermsChecked, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x10;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelAgreeButtonEnabled(LiveData ViewModelAgreeButtonEnabled, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x20;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(TermsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x40;
    }
    // 5 is the id setVariable accepts, so property listeners hear of the new model before the
    // rebind runs.
    notifyPropertyChanged(5);
    requestRebind();
  }

  // sourceId 1: the "all terms" check box, sourceId 2: the confirm button
  @Override
  public final void onClick(View view, int sourceId) {
    // Example: the user ticks the all-terms box, so isChecked() is true. All four per-term
    // LiveData are then set to TRUE, in the order privacy, age, marketing, service. Each one fires
    // its observer and sets its dirty bit, and the next rebind ticks the four boxes.
    if (sourceId == 1) {
      TermsViewModel viewModel = mViewModel;
      if (viewModel != null) {
        // This box is driven by a click listener, not a checked-change listener, so the setChecked
        // calls in executeBindings on it never reach this branch.
        CompoundButton allTermsCheckBox = this.allTermsCheckBox;
        if (allTermsCheckBox != null) {
          allTermsCheckBox.isChecked();
          if (this.allTermsCheckBox.isChecked()) {
            Boolean checked = Boolean.TRUE;
            viewModel.getPrivacyTermsChecked().setValue(checked);
            viewModel.getOlderThanFourteenChecked().setValue(checked);
            viewModel.getMarketingNotificationsChecked().setValue(checked);
            viewModel.getServiceTermsChecked().setValue(checked);
          } else {
            Boolean checked = Boolean.FALSE;
            viewModel.getPrivacyTermsChecked().setValue(checked);
            viewModel.getOlderThanFourteenChecked().setValue(checked);
            viewModel.getMarketingNotificationsChecked().setValue(checked);
            viewModel.getServiceTermsChecked().setValue(checked);
          }
        }
      }
    } else if (sourceId == 2) {
      TermsViewModel viewModel = mViewModel;
      if (viewModel != null) {
        // Kotlin's Unit marks a navigation event that carries no data; with no model, the click
        // does nothing.
        viewModel.getMutableNavigation().setValue(kotlin.Unit.INSTANCE);
      }
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Read and reset under the lock; bits that observers set during the pass then cause another
      // rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TermsViewModel viewModel = mViewModel;
    boolean allChecks;
    boolean marketingNotificationsChecked;
    boolean serviceTermsChecked;
    boolean olderThanFourteenChecked;
    boolean agreeButtonEnabled;
    boolean privacyTermsChecked;

    // 0xff covers all eight bits, so this guard only skips the reads when nothing is dirty.
    if ((dirtyFlags & 0xffL) != 0L) {
        // 0xc1 is 0x80|0x40|0x1: a full refresh, a new model or an all-checks change.
        // Re-registering slot 0 moves the observer to the current model's LiveData, and safeUnbox
        // turns a null model or null value into false.
        if ((dirtyFlags & 0xc1L) != 0L) {
          LiveData<Boolean> viewModelAllChecks = ((viewModel) != null) ? viewModel.getAllChecks() : null;

          updateLiveDataRegistration(0, viewModelAllChecks);

          allChecks = ViewDataBinding.safeUnbox(viewModelAllChecks != null ? (Boolean) viewModelAllChecks.getValue() : null);
        } else {
          // Default only: the setChecked that uses this value is guarded by the same mask, so this
          // false is never applied.
          allChecks = false;
        }
        // The other five blocks follow the same pattern, with masks 0xc2, 0xc4, 0xc8, 0xd0 and
        // 0xe0 for slots 1 to 5.
        if ((dirtyFlags & 0xc2L) != 0L) {
          MutableLiveData<Boolean> viewModelMarketingNotificationsChecked = ((viewModel) != null) ? viewModel.getMarketingNotificationsChecked() : null;

          updateLiveDataRegistration(1, viewModelMarketingNotificationsChecked);

          marketingNotificationsChecked = ViewDataBinding.safeUnbox(viewModelMarketingNotificationsChecked != null ? viewModelMarketingNotificationsChecked.getValue() : null);
        } else {
          marketingNotificationsChecked = false;
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
          MutableLiveData<Boolean> viewModelServiceTermsChecked = ((viewModel) != null) ? viewModel.getServiceTermsChecked() : null;

          updateLiveDataRegistration(2, viewModelServiceTermsChecked);

          serviceTermsChecked = ViewDataBinding.safeUnbox(viewModelServiceTermsChecked != null ? viewModelServiceTermsChecked.getValue() : null);
        } else {
          serviceTermsChecked = false;
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
          MutableLiveData<Boolean> viewModelOlderThanFourteenChecked = ((viewModel) != null) ? viewModel.getOlderThanFourteenChecked() : null;

          updateLiveDataRegistration(3, viewModelOlderThanFourteenChecked);

          olderThanFourteenChecked = ViewDataBinding.safeUnbox(viewModelOlderThanFourteenChecked != null ? viewModelOlderThanFourteenChecked.getValue() : null);
        } else {
          olderThanFourteenChecked = false;
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
          MutableLiveData<Boolean> viewModelPrivacyTermsChecked = ((viewModel) != null) ? viewModel.getPrivacyTermsChecked() : null;

          updateLiveDataRegistration(4, viewModelPrivacyTermsChecked);

          privacyTermsChecked = ViewDataBinding.safeUnbox(viewModelPrivacyTermsChecked != null ? viewModelPrivacyTermsChecked.getValue() : null);
        } else {
          privacyTermsChecked = false;
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
          LiveData<Boolean> viewModelAgreeButtonEnabled = ((viewModel) != null) ? viewModel.getAgreeButtonEnabled() : null;

          updateLiveDataRegistration(5, viewModelAgreeButtonEnabled);

          agreeButtonEnabled = ViewDataBinding.safeUnbox(viewModelAgreeButtonEnabled != null ? (Boolean) viewModelAgreeButtonEnabled.getValue() : null);
        } else {
          agreeButtonEnabled = false;
        }
    } else {
      privacyTermsChecked = false;
      allChecks = false;
      marketingNotificationsChecked = false;
      serviceTermsChecked = false;
      olderThanFourteenChecked = false;
      agreeButtonEnabled = false;
    }
    if ((dirtyFlags & 0xe0L) != 0L) {
      // Example: agree-enabled flips to true and sets 0x20. Only this branch runs, so the button
      // is enabled without touching any box.
      this.confirmButton.setEnabled(agreeButtonEnabled);
    }
    if ((dirtyFlags & 0x80L) != 0L) {
      // Listeners are installed only on a full refresh (0x80), not on model or value changes.
      this.confirmButton.setOnClickListener(confirmClickListener);
      this.allTermsCheckBox.setOnClickListener(allTermsClickListener);
      // The four term boxes get checked-change listeners whose inverse callbacks write each box's
      // state into the model.
      CompoundButtonBindingAdapter.setListeners(this.serviceTermsCheckBox, null, serviceTermsCheckBoxandroidCheckedAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.privacyTermsCheckBox, null, privacyTermsCheckBoxandroidCheckedAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.marketingCheckBox, null, marketingCheckBoxandroidCheckedAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.ageTermsCheckBox, null, ageTermsCheckBoxandroidCheckedAttrChanged);
    }
    if ((dirtyFlags & 0xc1L) != 0L) {
      // CompoundButtonBindingAdapter.setChecked does nothing when the box already has that state,
      // which stops the inverse listener from firing again for a value the user just set.
      CompoundButtonBindingAdapter.setChecked(this.allTermsCheckBox, allChecks);
    }
    if ((dirtyFlags & 0xc4L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.serviceTermsCheckBox, serviceTermsChecked);
    }
    if ((dirtyFlags & 0xd0L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.privacyTermsCheckBox, privacyTermsChecked);
    }
    if ((dirtyFlags & 0xc2L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.marketingCheckBox, marketingNotificationsChecked);
    }
    if ((dirtyFlags & 0xc8L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.ageTermsCheckBox, olderThanFourteenChecked);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is still waiting for executeBindings.
      return dirtyFlags != 0L;
    }
  }
  // Inverse Binding Event Handlers
  public InverseBindingListener serviceTermsCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the box's new state and stores it in the model's service-terms LiveData, whose
      // observer then sets 0x4. With no model or no LiveData, the change is dropped.
      boolean serviceTermsCheckBoxandroidCheckedCallbackValue = serviceTermsCheckBox.isChecked();
      TermsViewModel viewModel = mViewModel;

      if (viewModel != null) {
        MutableLiveData<Boolean> viewModelServiceTermsChecked = viewModel.getServiceTermsChecked();
        if (viewModelServiceTermsChecked != null) {
          viewModelServiceTermsChecked.setValue(serviceTermsCheckBoxandroidCheckedCallbackValue);
        }
      }
    }
  };
  public InverseBindingListener privacyTermsCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Same flow for privacy terms, ending in bit 0x10.
      boolean privacyTermsCheckBoxandroidCheckedCallbackValue = privacyTermsCheckBox.isChecked();
      TermsViewModel viewModel = mViewModel;

      if (viewModel != null) {
        MutableLiveData<Boolean> viewModelPrivacyTermsChecked = viewModel.getPrivacyTermsChecked();
        if (viewModelPrivacyTermsChecked != null) {
          viewModelPrivacyTermsChecked.setValue(privacyTermsCheckBoxandroidCheckedCallbackValue);
        }
      }
    }
  };
  public InverseBindingListener marketingCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Same flow for marketing, ending in bit 0x2.
      boolean marketingCheckBoxandroidCheckedCallbackValue = marketingCheckBox.isChecked();
      TermsViewModel viewModel = mViewModel;

      if (viewModel != null) {
        MutableLiveData<Boolean> viewModelMarketingNotificationsChecked = viewModel.getMarketingNotificationsChecked();
        if (viewModelMarketingNotificationsChecked != null) {
          viewModelMarketingNotificationsChecked.setValue(marketingCheckBoxandroidCheckedCallbackValue);
        }
      }
    }
  };
  public InverseBindingListener ageTermsCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The age box feeds the olderThanFourteen LiveData, bit 0x8.
      boolean ageTermsCheckBoxandroidCheckedCallbackValue = ageTermsCheckBox.isChecked();
      TermsViewModel viewModel = mViewModel;

      if (viewModel != null) {
        MutableLiveData<Boolean> viewModelOlderThanFourteenChecked = viewModel.getOlderThanFourteenChecked();
        if (viewModelOlderThanFourteenChecked != null) {
          viewModelOlderThanFourteenChecked.setValue(ageTermsCheckBoxandroidCheckedCallbackValue);
        }
      }
    }
  };
}

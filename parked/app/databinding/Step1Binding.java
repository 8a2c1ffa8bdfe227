package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.baseapp.base.view.CEditText;

public abstract class Step1Binding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public final TextView collegeEdit;

  public final Button completeButton;

  public final CEditText firstNameEdit;

  public final ImageView infoIcon;

  public final CEditText lastNameEdit;

  public final TextView majorEdit;

  public final TextView subtitle;

  public final TextView univTitle;

  public Step1Binding(Object _bindingComponent, View _root, TextView subtitle,
      Button completeButton, CEditText firstNameEdit, ImageView infoIcon, CEditText lastNameEdit,
      TextView majorEdit, TextView univTitle, TextView collegeEdit) {
    super(0, _root, _bindingComponent);
    this.collegeEdit = collegeEdit;
    this.completeButton = completeButton;
    this.firstNameEdit = firstNameEdit;
    this.infoIcon = infoIcon;
    this.lastNameEdit = lastNameEdit;
    this.majorEdit = majorEdit;
    this.subtitle = subtitle;
    this.univTitle = univTitle;
  }
}

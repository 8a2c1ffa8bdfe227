/*
 * Abstract data binding for a step-three form that stores eighteen views. These are name, email,
 * phone and year inputs (phone and year as CEditText), three labels with three info icons, a
 * camera container and icon, a student-card layout and title, a subtitle, an icon view and before
 * and next buttons. The class is abstract, so a subclass must supply the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortario.qandateacher.baseapp.base.view.CEditText;

public abstract class Step3Binding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    // Zero local fields, so no observable data is tracked by this binding.
    LOCAL_FIELD_COUNT = 0;
  }

  public final Button beforeButton;

  public final ConstraintLayout cameraContainer;

  public final ImageView cameraIcon;

  public final EditText emailEdit;

  public final TextView firstLabel;

  public final ImageView iconView;

  public final ImageView infoIconOne;

  public final ImageView infoIconThree;

  public final ImageView infoIconTwo;

  public final EditText nameEdit;

  public final Button nextButton;

  public final CEditText phoneEdit;

  public final TextView secondLabel;

  public final ConstraintLayout studentCardLayout;

  public final TextView studentCardTitle;

  public final TextView subtitle;

  public final TextView thirdLabel;

  public final CEditText yearEdit;

  /**
   * The argument order differs from the field order: subtitle comes first and the three info icons
   * come last. Callers must pass the views positionally in exactly this sequence, and each one is
   * stored unchanged.
   */
  public Step3Binding(Object _bindingComponent, View _root, TextView subtitle,
      Button beforeButton, ConstraintLayout cameraContainer, ImageView cameraIcon,
      ConstraintLayout studentCardLayout, TextView studentCardTitle, EditText emailEdit,
      TextView firstLabel, TextView secondLabel, Button nextButton, EditText nameEdit,
      TextView thirdLabel, ImageView iconView, CEditText phoneEdit, CEditText yearEdit,
      ImageView infoIconOne, ImageView infoIconTwo, ImageView infoIconThree) {
    super(0, _root, _bindingComponent);
    this.beforeButton = beforeButton;
    this.cameraContainer = cameraContainer;
    this.cameraIcon = cameraIcon;
    this.emailEdit = emailEdit;
    this.firstLabel = firstLabel;
    this.iconView = iconView;
    this.infoIconOne = infoIconOne;
    this.infoIconThree = infoIconThree;
    this.infoIconTwo = infoIconTwo;
    this.nameEdit = nameEdit;
    this.nextButton = nextButton;
    this.phoneEdit = phoneEdit;
    this.secondLabel = secondLabel;
    this.studentCardLayout = studentCardLayout;
    this.studentCardTitle = studentCardTitle;
    this.subtitle = subtitle;
    this.thirdLabel = thirdLabel;
    this.yearEdit = yearEdit;
  }
}

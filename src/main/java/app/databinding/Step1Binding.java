/*
 * Abstract data binding for the first verification step, holding eight views: first and last name
 * inputs, university, college, major and year text views, an info icon and a complete button.
 * inflate builds it from the frag_verify_1 layout, and bind wraps an existing view in
 * Step1BindingImpl.
 */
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

  public final TextView step1CollegeEdit;

  public final Button step1CompleteButton;

  public final CEditText step1FirstNameEdit;

  public final ImageView step1Info;

  public final CEditText step1LastNameEdit;

  public final TextView step1MajorEdit;

  public final TextView step1UnivEdit;

  public final TextView step1YearEdit;

  public Step1Binding(Object _bindingComponent, View _root, TextView step1CollegeEdit,
      Button step1CompleteButton, CEditText step1FirstNameEdit, ImageView step1Info,
      CEditText step1LastNameEdit, TextView step1MajorEdit, TextView step1UnivEdit,
      TextView step1YearEdit) {
    super(_bindingComponent, _root, 0);
    this.step1CollegeEdit = step1CollegeEdit;
    this.step1CompleteButton = step1CompleteButton;
    this.step1FirstNameEdit = step1FirstNameEdit;
    this.step1Info = step1Info;
    this.step1LastNameEdit = step1LastNameEdit;
    this.step1MajorEdit = step1MajorEdit;
    this.step1UnivEdit = step1UnivEdit;
    this.step1YearEdit = step1YearEdit;
  }

  public static Step1Binding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it.
    return bind(inflater.inflate(com.tortario.qandateacher.R.layout.frag_verify_1, null, false));
  }

  public static Step1Binding bind(View view) {
    // Passes a null binding component, and the view lookup happens in the Step1BindingImpl
    // constructor.
    return new Step1BindingImpl(null, view);
  }
}

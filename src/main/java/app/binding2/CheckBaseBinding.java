/*
 * Base binding for a check box, its label text and the ConstraintLayout that contains them, each
 * passed to the constructor and kept in a final field. It passes 0 to ViewDataBinding as its count
 * of observed local fields.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBaseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelText;

  public static final int layoutIndex;

  static {
    layoutIndex = 0;
  }

  public CheckBaseBinding(Object _bindingComponent, View _root,
      CheckBox checkBox, ConstraintLayout container, TextView labelText) {
    super(_bindingComponent, _root, 0);
    this.checkBox = checkBox;
    this.container = container;
    this.labelText = labelText;
  }
}

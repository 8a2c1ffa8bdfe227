/*
 * View binding that holds a constraint-layout root with left and right buttons. It only stores the
 * views it is given and returns the root from getRoot.
 */
package app.databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualButtonBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Button leftButton;

  public final Button rightButton;

  public DualButtonBinding(ConstraintLayout rootView, Button leftButton,
      Button rightButton) {
    super();
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

package app.databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualButtonBinding implements v4.a_2 {
  public final Button leftButton;

  public final Button rightButton;

  public DualButtonBinding(ConstraintLayout rootView, Button leftButton,
      Button rightButton) {
    super();
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }
}

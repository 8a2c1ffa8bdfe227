/*
 * Holds direct references to the views of a code-entry screen so callers can reach them without
 * lookups. The constructor only stores the eight views it is given, and getRoot returns the
 * container as the screen's top-level view.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.tortario.qandateacher.baseapp.base.view.CButton;
import com.tortario.qandateacher.baseapp.base.view.CodeEditText;
import com.tortario.qandateacher.baseapp.base.view.PrefixEditText;

public final class CodeInputBinding implements ViewBinding {
  public final CodeEditText codeInput;

  public final CButton verifyButton;

  public final MotionLayout motionLayout;

  public final CButton resendButton;

  public final ImageView backButton;

  public final LinearLayout container;

  public final TextView timerText;

  public final PrefixEditText phoneInput;

  public CodeInputBinding(CodeEditText codeInput, CButton verifyButton, MotionLayout motionLayout,
      CButton resendButton, ImageView backButton, LinearLayout container, TextView timerText,
      PrefixEditText phoneInput) {
    this.codeInput = codeInput;
    this.verifyButton = verifyButton;
    this.motionLayout = motionLayout;
    this.resendButton = resendButton;
    this.backButton = backButton;
    this.container = container;
    this.timerText = timerText;
    this.phoneInput = phoneInput;
  }

  @Override
  public LinearLayout getRoot() {
    return container;
  }
}

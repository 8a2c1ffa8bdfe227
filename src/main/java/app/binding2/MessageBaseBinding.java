/*
 * Base binding for the message-reading screen. It holds the send button, the included toolbar
 * binding and six text views. inflate() inflates actv_read_garnet without a parent and returns a
 * MessageBinding built with a null binding component. That subclass maps the views and passes them
 * into this constructor in the parameter order shown.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ToolbarContentBinding;

import com.tortario.qandateacher.R;

public abstract class MessageBaseBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarContentBinding toolbarInclude;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  public static final int toolbarIndex;

  static {
    toolbarIndex = 0;
  }

  public MessageBaseBinding(Object _bindingComponent, View _root,
      Button sendButton, ToolbarContentBinding toolbarInclude, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
      TextView sixthText) {
    // Passes 1, matching the single local field id 0 that MessageBinding's onFieldChange handles for the
    // toolbar include.
    super(_bindingComponent, _root, 1);
    this.sendButton = sendButton;
    this.toolbarInclude = toolbarInclude;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  /**
   * Declared after the constructor but still assigned in it, which Java allows for a final field.
   */
  @NonNull
  public final Button sendButton;

  @NonNull
  public static MessageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the base type. Because no parent is given, the inflated root is not attached to any
    // view group.
    return new MessageBinding(null, inflater.inflate(R.layout.actv_read_garnet, null, false));
  }
}

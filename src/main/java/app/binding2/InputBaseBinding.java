/*
 * Base binding for the reply screen. It holds the send button, the message edit field, the student
 * text and the included toolbar binding. inflate() inflates actv_reply_garnet without a parent and
 * returns an InputBinding built with a null binding component. That subclass maps the views and
 * passes them back into this constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ToolbarContentBinding;

import com.tortario.qandateacher.R;

public abstract class InputBaseBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarContentBinding toolbarInclude;

  @NonNull
  public final TextView studentText;

  public static final int inputIndex;

  static {
    inputIndex = 0;
  }

  public InputBaseBinding(Object _bindingComponent, View _root,
      Button sendButton, EditText messageEdit, ToolbarContentBinding toolbarInclude,
      TextView studentText) {
    // Passes 1 for the one local field id 0, the toolbar include handled in InputBinding's onFieldChange.
    super(_bindingComponent, _root, 1);
    this.sendButton = sendButton;
    this.messageEdit = messageEdit;
    this.toolbarInclude = toolbarInclude;
    this.studentText = studentText;
  }

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public static InputBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets the base type, and the nested toolbar binding is reached through
    // toolbarInclude.
    return new InputBinding(null, inflater.inflate(R.layout.actv_reply_garnet, null, false));
  }
}

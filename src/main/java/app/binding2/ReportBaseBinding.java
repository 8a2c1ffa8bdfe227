/*
 * Base binding for a report screen. It holds a toolbar with its title, a reason list, an
 * extra-text edit field, the illegalCheckBox inside reportLayout, and a report button. The
 * constructor stores each view in a final field and passes 0 to ViewDataBinding as its number of
 * observed local fields.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReportBaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etcEditText;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final CheckBox illegalCheckBox;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  public ReportBaseBinding(Object _bindingComponent, View _root,
      EditText etcEditText, RecyclerView reasonList, Button reportButton,
      ConstraintLayout reportLayout, CheckBox illegalCheckBox, Toolbar toolbar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, 0);
    this.etcEditText = etcEditText;
    this.reasonList = reasonList;
    this.reportButton = reportButton;
    this.reportLayout = reportLayout;
    this.illegalCheckBox = illegalCheckBox;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}

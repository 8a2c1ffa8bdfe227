/*
 * Abstract data binding for a step-two screen that stores twenty views. These are three card
 * groups (student, ID and certificate), each with container, text, center, image and remove views,
 * plus the ID/certificate container, an info text, a "no card" text and before and complete
 * buttons. Step2BindingImpl locates the views and passes them in, and this class only keeps them
 * in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class Step2Binding extends ViewDataBinding {
  /**
   * Zero, because this binding observes no local fields.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Step2BindingImpl fills this field and completeButton from the layout IDs step2BeforeButton and
   * step2CompleteButton.
   */
  public final Button beforeButton;

  public final CardView certCardContainer;

  public final ImageView certCardCenter;

  public final ImageView certCardImage;

  public final ImageView certCardRemove;

  public final TextView certCardText;

  public final Button completeButton;

  public final CardView idCardContainer;

  public final ImageView idCardCenter;

  public final ImageView idCardImage;

  public final ImageView idCardRemove;

  public final TextView idCardText;

  public final ConstraintLayout idCertCardContainer;

  public final TextView picInfoContent;

  public final ImageView studentCardCenter;

  public final CardView studentCardContainer;

  public final ImageView studentCardImage;

  public final ImageView studentCardRemove;

  public final TextView studentCardText;

  public final TextView studentNoCard;

  /**
   * The parameters follow their own order, not the field order: certificate views come first and
   * student views come near the end. Any caller must therefore supply the views in exactly this
   * positional sequence. Each view is stored unchanged in its matching field.
   */
  public Step2Binding(Object _bindingComponent, View _root, ImageView certCardCenter,
      CardView certCardContainer, ImageView certCardImage, ImageView certCardRemove,
      TextView certCardText, ImageView idCardCenter, CardView idCardContainer,
      ImageView idCardImage, ImageView idCardRemove, TextView idCardText,
      ConstraintLayout idCertCardContainer, TextView picInfoContent, Button beforeButton,
      Button completeButton, ImageView studentCardCenter, CardView studentCardContainer,
      ImageView studentCardImage, ImageView studentCardRemove, TextView studentCardText,
      TextView studentNoCard) {
    super(0, _root, _bindingComponent);
    this.beforeButton = beforeButton;
    this.certCardContainer = certCardContainer;
    this.certCardCenter = certCardCenter;
    this.certCardImage = certCardImage;
    this.certCardRemove = certCardRemove;
    this.certCardText = certCardText;
    this.completeButton = completeButton;
    this.idCardContainer = idCardContainer;
    this.idCardCenter = idCardCenter;
    this.idCardImage = idCardImage;
    this.idCardRemove = idCardRemove;
    this.idCardText = idCardText;
    this.idCertCardContainer = idCertCardContainer;
    this.picInfoContent = picInfoContent;
    this.studentCardCenter = studentCardCenter;
    this.studentCardContainer = studentCardContainer;
    this.studentCardImage = studentCardImage;
    this.studentCardRemove = studentCardRemove;
    this.studentCardText = studentCardText;
    this.studentNoCard = studentNoCard;
  }
}

/*
 * Holds the delete button, image card, content image and content text of a deletable post layout
 * as final fields, each set once in the constructor. bind() builds a DeletablePostBindingImpl with
 * no binding component, which finds these views by id and passes them in.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DeletablePostBinding extends ViewDataBinding {

  @SuppressWarnings("unused")
  public static final int LOCAL_FIELD_COUNT = 0;
  @NonNull
  public final android.widget.TextView deleteButton;
  @NonNull
  public final androidx.cardview.widget.CardView containerCard;
  @NonNull
  public final android.widget.ImageView contentImage;
  @NonNull
  public final android.widget.TextView contentText;

  public DeletablePostBinding(@Nullable final Object localFieldObjectArray,
      @NonNull final View root1
      , final android.widget.TextView deleteButton,
      final androidx.cardview.widget.CardView containerCard,
      final android.widget.ImageView contentImage, final android.widget.TextView contentText) {
    // localFieldObjectArray is forwarded as the binding component, with 0 observed local fields to
    // match LOCAL_FIELD_COUNT.
    super(localFieldObjectArray, root1, 0);
    this.deleteButton = deleteButton;
    this.containerCard = containerCard;
    this.contentImage = contentImage;
    this.contentText = contentText;
  }

  @NonNull
  public static DeletablePostBinding bind(@NonNull View view) {
    return new DeletablePostBindingImpl(null, view);
  }
}

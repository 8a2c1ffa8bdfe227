/*
 * Exposes a RatingBar and a TextView of a rating layout as final fields. bind() creates a
 * RatingBindingImpl, which locates both views by id and passes them to this constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RatingBinding extends ViewDataBinding {

  @SuppressWarnings("unused")
  public static final int LOCAL_FIELD_COUNT = 0;
  @NonNull
  public final android.widget.RatingBar ratingBar;
  @NonNull
  public final android.widget.TextView ratingText;

  public RatingBinding(@Nullable final Object localFieldObjectArray, @NonNull final View root1
      , final android.widget.RatingBar ratingBar, final android.widget.TextView ratingText) {
    // The component is forwarded, with 0 observed local fields as LOCAL_FIELD_COUNT states.
    super(localFieldObjectArray, root1, 0);
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
  }

  @NonNull
  public static RatingBinding bind(@NonNull View view) {
    return new RatingBindingImpl(null, view);
  }
}

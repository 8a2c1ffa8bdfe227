/*
 * Exposes seven views of a post layout: a card; the active, profile and role images; and the
 * content, nickname and time texts. The constructor only stores the views it is given. bind()
 * constructs a PostBindingImpl, which resolves each view by id before calling this constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PostBinding extends ViewDataBinding {

  @SuppressWarnings("unused")
  public static final int LOCAL_FIELD_COUNT = 0;
  /**
   * Card filled by PostBindingImpl from the container_image id.
   */
  @NonNull
  public final androidx.cardview.widget.CardView containerCard;
  @NonNull
  public final android.widget.ImageView activeImage;
  @NonNull
  public final android.widget.ImageView profileImage;
  @NonNull
  public final android.widget.ImageView roleImage;
  @NonNull
  public final android.widget.TextView contentText;
  @NonNull
  public final android.widget.TextView nicknameText;
  @NonNull
  public final android.widget.TextView timeText;

  public PostBinding(@Nullable final Object localFieldObjectArray, @NonNull final View root1
      , final androidx.cardview.widget.CardView containerCard,
      final android.widget.ImageView activeImage, final android.widget.ImageView profileImage,
      final android.widget.ImageView roleImage, final android.widget.TextView contentText,
      final android.widget.TextView nicknameText, final android.widget.TextView timeText) {
    // The 0 matches LOCAL_FIELD_COUNT. PostBindingImpl passes its DataBindingComponent as
    // localFieldObjectArray.
    super(localFieldObjectArray, root1, 0);
    // Every field is final, so it is set only here and keeps the same view object for the
    // binding's whole life.
    this.containerCard = containerCard;
    this.activeImage = activeImage;
    this.profileImage = profileImage;
    this.roleImage = roleImage;
    this.contentText = contentText;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
  }

  @NonNull
  public static PostBinding bind(@NonNull View view) {
    return new PostBindingImpl(null, view);
  }
}

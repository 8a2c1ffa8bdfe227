/*
 * Exposes ten views of a post layout as public final fields, including a RecyclerView. The
 * constructor stores the views it is handed and passes the component and root to ViewDataBinding
 * with zero observed local fields. bind() builds a PostWithCommentsBindingImpl with a null
 * component; that class looks up every view by id and then calls this constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PostWithCommentsBinding extends ViewDataBinding {

  @SuppressWarnings("unused")
  public static final int LOCAL_FIELD_COUNT = 0;
  /**
   * Filled by PostWithCommentsBindingImpl from the container_image id, slot 7.
   */
  @NonNull
  public final androidx.cardview.widget.CardView containerImage;
  @NonNull
  public final android.widget.ImageView activeImage;
  @NonNull
  public final android.widget.ImageView contentImage;
  @NonNull
  public final android.widget.ImageView profileImage;
  @NonNull
  public final android.widget.ImageView roleImage;
  /**
   * The only RecyclerView field. The implementation fills it from the recyclerView id, slot 10.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentsList;
  @NonNull
  public final android.widget.TextView contentText;
  @NonNull
  public final android.widget.TextView labelText;
  @NonNull
  public final android.widget.TextView nicknameText;
  @NonNull
  public final android.widget.TextView timeText;

  public PostWithCommentsBinding(@Nullable final Object localFieldObjectArray,
      @NonNull final View root1
      , final androidx.cardview.widget.CardView containerImage,
      final android.widget.ImageView activeImage, final android.widget.ImageView contentImage,
      final android.widget.ImageView profileImage, final android.widget.ImageView roleImage,
      final androidx.recyclerview.widget.RecyclerView commentsList,
      final android.widget.TextView contentText, final android.widget.TextView labelText,
      final android.widget.TextView nicknameText, final android.widget.TextView timeText) {
    // localFieldObjectArray is forwarded as the binding component.
    super(localFieldObjectArray, root1, 0);
    this.containerImage = containerImage;
    this.activeImage = activeImage;
    this.contentImage = contentImage;
    this.profileImage = profileImage;
    this.roleImage = roleImage;
    this.commentsList = commentsList;
    this.contentText = contentText;
    this.labelText = labelText;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
  }

  @NonNull
  public static PostWithCommentsBinding bind(@NonNull View view) {
    return new PostWithCommentsBindingImpl(null, view);
  }
}

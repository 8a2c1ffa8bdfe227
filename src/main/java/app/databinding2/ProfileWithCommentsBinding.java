/*
 * Exposes six views of a profile layout as final fields: the active, profile and role images, a
 * RecyclerView, and the nickname and time texts. The constructor keeps the views and passes the
 * component and root to ViewDataBinding with zero local fields. bind() creates a
 * ProfileWithCommentsBindingImpl, which finds the views by id.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileWithCommentsBinding extends ViewDataBinding {

  @SuppressWarnings("unused")
  public static final int LOCAL_FIELD_COUNT = 0;
  @NonNull
  public final android.widget.ImageView activeImage;
  @NonNull
  public final android.widget.ImageView profileImage;
  @NonNull
  public final android.widget.ImageView roleImage;
  /**
   * Filled from the recyclerView id, slot 6 in ProfileWithCommentsBindingImpl.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentsList;
  @NonNull
  public final android.widget.TextView nicknameText;
  @NonNull
  public final android.widget.TextView timeText;

  public ProfileWithCommentsBinding(@Nullable final Object localFieldObjectArray,
      @NonNull final View root1
      , final android.widget.ImageView activeImage, final android.widget.ImageView profileImage,
      final android.widget.ImageView roleImage,
      final androidx.recyclerview.widget.RecyclerView commentsList,
      final android.widget.TextView nicknameText, final android.widget.TextView timeText) {
    // The 0 matches LOCAL_FIELD_COUNT.
    super(localFieldObjectArray, root1, 0);
    this.activeImage = activeImage;
    this.profileImage = profileImage;
    this.roleImage = roleImage;
    this.commentsList = commentsList;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
  }

  @NonNull
  public static ProfileWithCommentsBinding bind(@NonNull View view) {
    return new ProfileWithCommentsBindingImpl(null, view);
  }
}

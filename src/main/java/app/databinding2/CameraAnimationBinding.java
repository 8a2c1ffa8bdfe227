/*
 * Exposes four views of a camera-animation layout as public final fields, so callers reach them
 * directly instead of looking them up by id. The abstract type only stores the views it is handed,
 * and bind() leaves construction and view lookup to CameraAnimationBindingImpl.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CameraAnimationBinding extends ViewDataBinding {

  @SuppressWarnings("unused")
  public static final int LOCAL_FIELD_COUNT = 0;
  @NonNull
  public final android.widget.ImageView activeImage;
  @NonNull
  public final android.widget.ImageView profileImage;
  @NonNull
  public final android.widget.ImageView roleImage;
  @NonNull
  public final android.widget.TextView nicknameText;

  public CameraAnimationBinding(@NonNull final View root1,
      final android.widget.ImageView activeImage,
      final android.widget.ImageView profileImage, final android.widget.ImageView roleImage,
      final android.widget.TextView nicknameText,
      final Object bindingComponent) {
    // The 0 is the count of observed local fields and matches LOCAL_FIELD_COUNT.
    super(bindingComponent, root1, 0);
    this.activeImage = activeImage;
    this.profileImage = profileImage;
    this.roleImage = roleImage;
    this.nicknameText = nicknameText;
  }

  @NonNull
  public static CameraAnimationBinding bind(@NonNull View view) {
    return new CameraAnimationBindingImpl(null, view);
  }
}

/*
 * Exposes seven views of a post layout as final fields: a RelativeLayout container; the content
 * and role images; and the content, label, nickname and time texts. The constructor stores them
 * and passes the component and root to ViewDataBinding with no observed local fields. bind()
 * creates a RatioPostBindingImpl to find the views by id.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RatioPostBinding extends ViewDataBinding {

  @SuppressWarnings("unused")
  public static final int LOCAL_FIELD_COUNT = 0;
  /**
   * A RelativeLayout, unlike the CardView used for the same container_image id in the other post
   * bindings.
   */
  @NonNull
  public final android.widget.RelativeLayout containerLayout;
  @NonNull
  public final android.widget.ImageView contentImage;
  @NonNull
  public final android.widget.ImageView roleImage;
  @NonNull
  public final android.widget.TextView contentText;
  @NonNull
  public final android.widget.TextView labelText;
  @NonNull
  public final android.widget.TextView nicknameText;
  @NonNull
  public final android.widget.TextView timeText;

  public RatioPostBinding(@Nullable final Object localFieldObjectArray,
      @NonNull final View root1
      , final android.widget.RelativeLayout containerLayout,
      final android.widget.ImageView contentImage, final android.widget.ImageView roleImage,
      final android.widget.TextView contentText, final android.widget.TextView labelText,
      final android.widget.TextView nicknameText, final android.widget.TextView timeText) {
    // The 0 matches LOCAL_FIELD_COUNT.
    super(localFieldObjectArray, root1, 0);
    this.containerLayout = containerLayout;
    this.contentImage = contentImage;
    this.roleImage = roleImage;
    this.contentText = contentText;
    this.labelText = labelText;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
  }

  @NonNull
  public static RatioPostBinding bind(@NonNull View view) {
    return new RatioPostBindingImpl(null, view);
  }
}

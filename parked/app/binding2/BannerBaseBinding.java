/*
 * Holds the four banner views that a concrete binding passes in at construction: the action
 * button, the image, and the subtitle and title texts. The fields are final, so each reference
 * stays fixed for the life of the binding.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BannerBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public static final int layoutIndex;

  static {
    layoutIndex = 0;
  }

  public BannerBaseBinding(Object _bindingComponent, View _root,
      Button actionButton, ImageView imageView, TextView subtitleText, TextView titleText) {
    super(0, _root, _bindingComponent);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}

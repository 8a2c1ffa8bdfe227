/*
 * Holds the views of an image viewer: a FrameLayout root, a SubsamplingScaleImageView for the
 * image and a progress bar, all passed to the constructor.
 */
package app.binding2;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  public ImageViewerBinding(@NonNull FrameLayout rootView,
      @NonNull SubsamplingScaleImageView imageView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout the constructor received, as the root of this binding.
    return rootView;
  }
}

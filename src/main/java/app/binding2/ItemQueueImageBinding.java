package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * View binding of item_queue_image: a question page of the full-screen viewer, either the zoomable
 * image over its progress spinner or the question text; infoButton shows and hides the info bar.
 */
public final class ItemQueueImageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SubsamplingScaleImageView photoView;
    public final ProgressBar progress;
    public final View infoButton;
    public final NestedScrollView textQuestionContainer;
    public final TextView textQuestionText;

    public ItemQueueImageBinding(FrameLayout rootView, SubsamplingScaleImageView photoView, ProgressBar progress,
            View infoButton, NestedScrollView textQuestionContainer, TextView textQuestionText) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.progress = progress;
        this.infoButton = infoButton;
        this.textQuestionContainer = textQuestionContainer;
        this.textQuestionText = textQuestionText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}

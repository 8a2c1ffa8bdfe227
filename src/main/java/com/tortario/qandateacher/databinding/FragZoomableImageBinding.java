/*
 * View binding for the zoomable image page. bind finds the SubsamplingScaleImageView and the
 * progress bar in the given view, and the private constructor stores them beside the root.
 */
package com.tortario.qandateacher.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tortario.qandateacher.R;

/**
 * View binding of frag_zoomable_image: the zoomable image over a progress spinner.
 */
public final class FragZoomableImageBinding implements ViewBinding {
    private final View rootView;
    public final SubsamplingScaleImageView photoView;
    public final ProgressBar progress;

    private FragZoomableImageBinding(View rootView, SubsamplingScaleImageView photoView,
            ProgressBar progress) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.progress = progress;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragZoomableImageBinding bind(@NonNull View view) {
        // Either field is null if its id is missing from the view, since no check is made.
        return new FragZoomableImageBinding(view, view.findViewById(R.id.photo_view),
                view.findViewById(R.id.progress));
    }
}

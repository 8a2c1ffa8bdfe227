/*
 * View binding for one tutorial page. bind finds the title, subtitle, image and start button in
 * the given view and hands them to the private constructor, which only stores them.
 */
package com.tortario.qandateacher.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tortario.qandateacher.R;

/**
 * View binding of frag_tutorial: one tutorial page.
 */
public final class FragTutorialBinding implements ViewBinding {
    /**
     * The view that was passed to bind, returned as is by getRoot.
     */
    private final View rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView imageView;
    public final Button btnStart;

    private FragTutorialBinding(View rootView, TextView titleText, TextView subtitleText,
            ImageView imageView, Button btnStart) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.btnStart = btnStart;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragTutorialBinding bind(@NonNull View view) {
        // findViewById returns null for a missing id, so a field can be null; nothing checks this
        // here.
        return new FragTutorialBinding(view, view.findViewById(R.id.title_text),
                view.findViewById(R.id.subtitle_text), view.findViewById(R.id.image_view),
                view.findViewById(R.id.btn_start));
    }
}

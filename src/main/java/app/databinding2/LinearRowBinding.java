/*
 * Holds a row layout's root LinearLayout together with its image and title views. The constructor
 * stores the views as given, and getRoot returns the root.
 */
package app.databinding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView imageView;

    public final TextView titleText;

    public LinearRowBinding(LinearLayout linearLayout, ImageView imageView2, TextView textView) {
        this.rootView = linearLayout;
        this.imageView = imageView2;
        this.titleText = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

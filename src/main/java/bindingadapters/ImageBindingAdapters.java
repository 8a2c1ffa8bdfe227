package bindingadapters;

import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;

/** Image loading for views (Coil). */
public final class ImageBindingAdapters {
    /** data is a Uri or a url string. */
    public static void loadImage(ImageView view, Object data) {
        Coil.imageLoader(view.getContext()).enqueue(new ImageRequest.Builder(view.getContext()).data(data).target(view).build());
    }
}

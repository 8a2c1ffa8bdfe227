/*
 * Holds the AssetManager from the host view's context, along with empty image, font and typeface
 * caches and a default font extension of ".ttf". When the drawable callback is not a View, it logs
 * a warning and assets stays null.
 */
package app.animation.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;

public final class AssetCache {

    public final AssetManager assets;
    public final MutablePair<String> imageCache = new MutablePair<>();
    public final HashMap fontCache = new HashMap<>();
    public final HashMap typefaceCache = new HashMap<>();
    /**
     * Stays mutable so the extension can be changed after construction.
     */
    public String fontFileExtension = ".ttf";

    public AssetCache(Drawable.Callback delegate) {
        if (!(delegate instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) delegate).getContext().getAssets();
    }
}

/*
 * Keeps the image folder, the context of the host view and a map from asset id to
 * LottieImageAsset, and putBitmap attaches decoded bitmaps to those assets.
 */
package app.animation.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetManager {

    public static final Object bitmapLock = new Object();

    public final Context context;
    public final String imageFolder;
    public final Map<String, LottieImageAsset> imageMap;

    public ImageAssetManager(Drawable.Callback callback, String imageFolder, ImageAssetDelegate delegate, Map<String, LottieImageAsset> imageMap) {
        // Appends a slash when it is missing, so "images" becomes "images/", while a null or empty
        // folder is left as it is.
        if (!TextUtils.isEmpty(imageFolder) && imageFolder.charAt(imageFolder.length() - 1) != '/') {
            imageFolder += '/';
        }
        this.imageFolder = imageFolder;

        // When the callback is not a View, the context is null and a new empty map is used in
        // place of the supplied one.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageMap = new HashMap<>();
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        this.imageMap = imageMap;
    }

    public final void putBitmap(Bitmap bitmap, String id) {
        // The lock is static, so putBitmap calls from every instance are serialized with each
        // other.
        synchronized (bitmapLock) {
            // The id must already be in the map, otherwise get returns null and the call throws a
            // NullPointerException.
            imageMap.get(id).setBitmap(bitmap);
        }
    }
}

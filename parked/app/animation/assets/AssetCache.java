package app.animation.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import g6.e;

import java.util.HashMap;

import k4.m_2;

public final class AssetCache {

    public final AssetManager assets;
    public final m_2 imageCache = new m_2(2);
    public final HashMap fontCache = new HashMap<>();
    public final HashMap typefaceCache = new HashMap<>();
    public String fontFileExtension = ".ttf";

    public AssetCache(Drawable.Callback delegate) {
        // Assets are reached through the view's Context. Any other callback leaves assets null,
        // and callers must cope with that.
        if (!(delegate instanceof View)) {
            e.b("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) delegate).getContext().getAssets();
    }
}

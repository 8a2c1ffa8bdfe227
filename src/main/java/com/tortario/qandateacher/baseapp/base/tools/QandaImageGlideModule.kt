/*
 * Configures Glide for the app by sizing the memory cache from the heap limit, setting a disk
 * cache and registering a loader for any TextFormatter model. To load a model, the loader asks it
 * to format a URL string for the target width and height. It then hands the fetch to the
 * GlideUrl-to-InputStream loader taken from Glide's registry. A shared ModelCache keeps the built
 * GlideUrls so that repeated requests skip formatting.
 */
package com.tortario.qandateacher.baseapp.base.tools

import android.content.Context
import app.dialog.action.TextFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

class QandaImageGlideModule : AppGlideModule() {
    /**
     * The heap limit divided by 1024. For example, a 256 MB limit gives 262144.
     */
    private val maxMemoryKb = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    /**
     * One eighth of the value above, so 262144 gives 32768.
     */
    private val memoryCacheSize = maxMemoryKb / 8
    /**
     * 100 × 1024 × 1024 = 104857600 bytes.
     */
    private val diskCacheSize = 100 * 1024 * 1024

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setMemoryCache(LruResourceCache(memoryCacheSize.toLong()))
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "cache", diskCacheSize.toLong()))
        // This factory prefers the external cache directory, falls back to internal storage, and
        // uses the same size limit.
        builder.setDiskCache(ExternalPreferredCacheDiskCacheFactory(context, diskCacheSize.toLong()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Because append is used, this loader is tried after any loaders already registered for
        // the same model and data types.
        registry.append(TextFormatter::class.java, InputStream::class.java, UrlModelLoaderFactory())
    }

    class WidthAwareUrlModel(var url: String) : TextFormatter {
        /**
         * For example, url "img/a.png" with width 320 gives "img/a.png?width=320". The height is
         * ignored.
         */
        override fun format(width: Int, height: Int) = "$url?width=$width"
    }

    private inner class UrlModelLoaderFactory : ModelLoaderFactory<TextFormatter, InputStream> {
        /**
         * Holds up to 500 entries, each keyed by model, width and height.
         */
        private val urlCache = ModelCache<TextFormatter, GlideUrl>(500)
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<TextFormatter, InputStream> {
            // The URL fetch itself is left to whichever loader the registry has for GlideUrl to
            // InputStream.
            val concreteLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            return UrlModelLoader(concreteLoader, urlCache)
        }

        override fun teardown() {}
    }

    private inner class UrlModelLoader(concreteLoader: ModelLoader<GlideUrl, InputStream>,
                                       urlCache: ModelCache<TextFormatter, GlideUrl>?)
        : BaseGlideUrlLoader<TextFormatter>(concreteLoader, urlCache) {

        /**
         * BaseGlideUrlLoader calls this only when the cache has no GlideUrl for this model and
         * size, then wraps the returned string.
         */
        override fun getUrl(model: TextFormatter, width: Int, height: Int, options: Options) = model.format(width, height)

        /**
         * Claims every TextFormatter, whatever its URL looks like.
         */
        override fun handles(model: TextFormatter): Boolean = true
    }
}

package com.tortario.qandateacher.baseapp.base.tools

import android.content.Context
import app.dialog.action.TextFormatter
import f.e.a.e
import f.e.a.o.m.c0.h
import f.e.a.o.n.g
import f.e.a.o.n.m
import f.e.a.o.n.n
import f.e.a.o.n.o
import f.e.a.o.n.r
import java.io.InputStream

class QandaImageGlideModule : f.e.a.q.a() {
    /**
     * Heap limit in KB. For a 256 MB heap this is 262144, so memoryCacheSize is 32768.
     */
    private val maxMemoryKb = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    private val memoryCacheSize = maxMemoryKb / 8
    /**
     * 100 * 1024 * 1024 = 104857600.
     */
    private val diskCacheSize = 100 * 1024 * 1024

    override fun a(context: Context, builder: f.e.a.f) {
        builder.e = f.e.a.o.m.c0.i(memoryCacheSize.toLong())
        builder.h = f.e.a.o.m.c0.f(context, "cache", diskCacheSize.toLong())
        builder.h = h(context, diskCacheSize.toLong())
    }

    override fun b(context: Context, glide: e, registry: f.e.a.i) {
        registry.c(TextFormatter::class.java, InputStream::class.java, UrlModelLoaderFactory())
    }

    private class WidthAwareUrlModel(var url: String) : TextFormatter {
        /**
         * The height is ignored. For url "a/b.png" and width 320 this gives "a/b.png?width=320".
         */
        override fun format(width: Int, height: Int) = "$url?width=$width"
    }

    private inner class UrlModelLoaderFactory : o<TextFormatter, InputStream> {
        private val urlCache = m<TextFormatter, g>(500)
        override fun b(multiFactory: r): n<TextFormatter, InputStream> {
            val concreteLoader = multiFactory.b(g::class.java, InputStream::class.java)
            return UrlModelLoader(concreteLoader, urlCache)
        }
    }

    private inner class UrlModelLoader(concreteLoader: n<g, InputStream>,
                                       urlCache: m<TextFormatter, g>?)
        : f.e.a.o.n.y.a<TextFormatter>(concreteLoader, urlCache) {

        /**
         * Returns true for every model, so every TextFormatter model goes through this loader.
         */
        override fun b(model: TextFormatter): Boolean = true
    }
}

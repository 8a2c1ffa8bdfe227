/*
 * Shows pictures in a zoomable PhotoView through Glide, using either a drawable pipeline or a
 * full-size bitmap pipeline, chosen by a flag read from styled attributes. Image keys and URLs go
 * through loadImage, which turns them into a URL and then either passes it to loadKeyImage, which
 * wraps it in a width-aware model, or loads the string directly. The setImage overloads and
 * setImageWithUri skip that conversion, the transitions and the error placeholder.
 * errorPlaceHolder and asBitmap are public and read on each load, so changing them affects only
 * later requests.
 */
package com.tortario.qandateacher.presentation.queue

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import app.core.teacher.QandaStyleable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.tools.QandaImageGlideModule
import java.util.Locale

class QandaPhotoView(context: Context, attrs: AttributeSet) : PhotoView(context, attrs, 0) {
    /**
     * Zero until init sets it to the styled value or the default profile drawable; only the
     * drawable pipelines apply it on failure.
     */
    var errorPlaceHolder: Int = 0
    var asBitmap: Boolean = false

    /**
     * @return baseUrl by current locale
     */
    private val url: String
        get() {
            // Computed on every access, so a change of the default locale applies to the next
            // load.
            val lang = Locale.getDefault().language

            // The first host is chosen only when both the hash comparison and equals("ko") pass;
            // every other language gets the second host.
            return if (lang != null && lang.hashCode() == 3428 && lang.equals("ko")) {
                "https://cdn.pictures.example/picture-bucket/"
            } else {
                "http://cdn-intl.pictures.example/picture-bucket/"
            }
        }

    init {
        // Index 2 holds the error placeholder, index 0 the as-bitmap flag
        val a = context.obtainStyledAttributes(attrs, QandaStyleable.ATTRS)
        a.getResourceId(7, 0)
        errorPlaceHolder = a.getResourceId(2, R.drawable.img_profileno)
        asBitmap = a.getBoolean(0, false);
        // Releases the TypedArray, so no attribute may be read after this line.
        a.recycle()
    }

    /**
     * Drawable mode cross-fades and falls back to errorPlaceHolder; bitmap mode first shows a 10%
     * thumbnail, decodes at original size and sets no error drawable.
     */
    fun loadKeyImage(url: String?) {
        if (!asBitmap) {
            Glide.with(context)
                .load(QandaImageGlideModule.WidthAwareUrlModel(url))
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(errorPlaceHolder)
                .into(this)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(QandaImageGlideModule.WidthAwareUrlModel(url))
                .thumbnail(0.1f)
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                )
                .into(this)
        }
    }

    fun loadImage(image: String?, key: Boolean) {
        // Null, empty and whitespace-only input return without any request, so the view keeps
        // whatever image it already shows.
        if (image == null || image.isBlank()) return

        // This image id is never requested; an empty key image is loaded instead
        if (image.contains("e45d466c-f171-44e2-9622-a6b81e298916")) {
            loadKeyImage(null)
            return
        }

        val url =
            if (image.startsWith("http")) {
                    // Known storage hosts are rewritten to the thumbnail host
                    image.replace("s3.amazonaws.com/picture-bucket/", "cdn.pictures.example/picture-bucket/")
                        .replace("picture-bucket.s3.amazonaws.com/", "cdn.pictures.example/picture-bucket/")
                        .replace("origin.pictures.example/picture-bucket/", "cdn.pictures.example/picture-bucket/")
                        .replace("mirror.pictures.example/", "cdn.pictures.example/picture-bucket/")
            } else {
                this.url + image + ".jpg"
            }
        // Key loads use the width-aware model; otherwise the plain URL string goes to Glide in the
        // same two modes.
        if (key) {
            loadKeyImage(url)
        } else if (!asBitmap) {
                Glide.with(context)
                    .load(url)
                    .error(errorPlaceHolder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this)
            } else {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .thumbnail(0.1f)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    )
                    .into(this)
            }
    }

    /**
     * Same as loadImage with key true, so bare keys and full URLs both end in loadKeyImage.
     */
    fun setImageWithKey(key: String?) {
        loadImage(key, true)
    }

    /**
     * These direct loaders add no transition, thumbnail, size override or error placeholder;
     * asBitmap only picks the pipeline.
     */
    fun setImageWithUri(uri: Uri?) {
        if (!asBitmap) {
            Glide.with(context)
                .load(uri)
                .into(this)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(this)
        }
    }

    fun setImage(drawable: Drawable) {
        if (!asBitmap) {
            Glide.with(context)
                .load(drawable)
                .into(this)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(drawable)
                .into(this)
        }
    }

    fun setImage(drawable: Int?) {
        if (!asBitmap) {
            Glide.with(context)
                .load(drawable)
                .into(this)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(drawable)
                .into(this)
        }
    }

    fun setImage(bitmap: Bitmap?) {
        if (!asBitmap) {
            Glide.with(context)
                .load(bitmap)
                .into(this)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(bitmap)
                .into(this)
        }
    }

    /**
     * Loads the string as given, without the host rewriting or ".jpg" suffix that loadImage
     * applies.
     */
    fun setImage(string: String?) {
        if (!asBitmap) {
            Glide.with(context)
                .load(string)
                .into(this)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(string)
                .into(this)
        }
    }
}

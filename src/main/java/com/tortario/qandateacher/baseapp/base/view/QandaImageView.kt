/*
 * Shows images through Glide, with the request shape fixed once at construction from XML
 * attributes: bitmap or drawable loading, optional cross-fade, one crop transform and optional
 * rounded corners. Every setImage overload sends its source through that same builder into this
 * view. The String overload also skips repeat URLs, maps a small set of keys to the placeholder,
 * rewrites remote addresses to thumbnail hosts, and can wrap the URL in a Glide model.
 */
package com.tortario.qandateacher.baseapp.base.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.annotation.Nullable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.tortario.qandateacher.R
import com.tortario.qandateacher.baseapp.base.tools.QandaImageGlideModule
import java.io.File
import java.util.Locale

open class QandaImageView(context: Context, attrs: AttributeSet?) :
    androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    /**
     * Last URL given to setImage(String); used together with the current drawable to skip
     * reloading the same address.
     */
    var key: String? = null

    /**
     * Called from requestDrawableListener, which only normalGlide attaches, so it never fires when
     * qivLoadBitmap selects bitmapGlide.
     */
    var doOnSuccess: ((Drawable) -> Unit)? = null
    private var crossFade: Boolean = true

    val requestDrawableListener: RequestListener<Drawable> =
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                @Nullable e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide handle the failure itself, for example by keeping the
                // placeholder.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                doOnSuccess?.invoke(resource)
                // False lets Glide still put the resource into the view after the callback has
                // run.
                return false
            }
        }

    /**
     * SIZE_ORIGINAL in both dimensions decodes at the source's full size rather than at the view's
     * size.
     */
    val bitmapGlide: RequestBuilder<Bitmap> = Glide.with(context.applicationContext).asBitmap()
        .apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))

    private var placeholderRes: Int = 0

    /**
     * Lazy so that placeholderRes is read on first access, which happens in init after the
     * attribute has been read; an eager initializer would capture the default 0.
     */
    val normalGlide: RequestBuilder<Drawable> by lazy {
        Glide.with(context.applicationContext).asDrawable()
            .placeholder(placeholderRes)
            .listener(requestDrawableListener)
    }

    /**
     * Has no initializer; init always assigns it before any setImage call can run.
     */
    var glide: RequestBuilder<*>

    private var loadBitmap: Boolean = false

    private var skipGlideModule: Boolean = false

    private var circleCrop: Boolean = false

    private var centerCrop: Boolean = true

    private var fitCenter: Boolean = true

    private var cornerRadius: Int = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.QandaImageView, 0, 0)
        a.getResourceId(R.styleable.QandaImageView_qivImageError, 0)

        placeholderRes =
            a.getResourceId(R.styleable.QandaImageView_qivImagePlaceholder, R.drawable.img_nophoto)

        loadBitmap = a.getBoolean(R.styleable.QandaImageView_qivLoadBitmap, false)

        skipGlideModule = a.getBoolean(R.styleable.QandaImageView_qivSkipGlideModule, false)

        crossFade = a.getBoolean(R.styleable.QandaImageView_qivCrossFade, true)

        circleCrop = a.getBoolean(R.styleable.QandaImageView_qivCircleCrop, false)
        centerCrop = a.getBoolean(R.styleable.QandaImageView_qivCenterCrop, false)
        fitCenter = a.getBoolean(R.styleable.QandaImageView_qivFitCenter, false)

        cornerRadius =
            a.getDimensionPixelSize(R.styleable.QandaImageView_qivCornerRadius, 0)

        // Bitmap loading takes precedence over the drawable path, and cross-fade only picks which
        // transition is added to that base builder.
        glide = if (loadBitmap && crossFade) {
            bitmapGlide.transition(BitmapTransitionOptions.withCrossFade())
        } else if (loadBitmap) {
            bitmapGlide
        } else if (crossFade) {
            normalGlide.transition(DrawableTransitionOptions.withCrossFade())
        } else {
            normalGlide
        }

        // Only the first true flag applies, so with both qivCircleCrop and qivCenterCrop set, only
        // circle crop is used.
        var requestOptions = when {
            circleCrop -> RequestOptions.circleCropTransform()
            centerCrop -> RequestOptions.centerCropTransform()
            fitCenter -> RequestOptions.fitCenterTransform()
            else -> RequestOptions()
        }

        // The attribute is read as a pixel size, so a radius of 0 or an absent attribute adds no
        // rounding.
        if (cornerRadius > 0) {
            requestOptions = requestOptions.transform(RoundedCorners(cornerRadius))
        }

        glide = glide.apply(requestOptions)

        // TypedArray must be recycled once all attributes have been read.
        a.recycle()
    }

    fun setImage(url: String?) {
        if (url.isNullOrBlank()) return
        // Setting key before loading means a second call with the same URL while an image is shown
        // does nothing.
        if (key == url && drawable != null) return
        key = url

        // Keys containing this id show the placeholder instead of a remote image
        if (url.contains("e45d466c-f171-44e2-9622-a6b81e298916")) {
            // Goes through the resource overload, so the configured crop and transition also apply
            // to the placeholder.
            setImage(placeholderRes)

        } else {
            // Full URLs are pointed at the thumbnail host, bare keys get the locale's thumbnail prefix
            var replaceUrl = if (url.startsWith("http")) {
                url.replace("s3.amazonaws.com/app-storage/", "thumb.images.example/app-storage/")
                    .replace(
                        "app-storage.s3.amazonaws.com/",
                        "thumb.images.example/app-storage/"
                    ).replace("image.images.example/", "thumb.images.example/")
                    .replace(
                        "cdn.images.example/",
                        "thumb.images.example/app-storage/"
                    )
            } else {

                val prefix = when (Locale.getDefault().language) {
                    "ko" -> "https://thumb.images.example/app-storage/"
                    else -> "http://thumb-fl.images.example/app-storage/"
                }
                "$prefix$url${".jpg"}"
            }

            // With qivSkipGlideModule, the plain string is loaded; otherwise it is wrapped in
            // QandaImageGlideModule.WidthAwareUrlModel.
            if (skipGlideModule) {
                glide.load(replaceUrl).into(this)
            } else {
                glide.load(QandaImageGlideModule.WidthAwareUrlModel(replaceUrl)).into(this)
            }
        }
    }

    fun setImage(integer: Int?) {
        glide.load(integer).into(this)
    }

    fun setImage(drawable: Drawable?) {
        glide.load(drawable).into(this)
    }

    fun setImage(bitmap: Bitmap?) {
        glide.load(bitmap).into(this)
    }

    fun setImage(file: File?) {
        glide.load(file).into(this)
    }

    /**
     * Open so that subclasses can change how URIs are loaded.
     */
    open fun setImage(uri: Uri?) {
        glide.load(uri).into(this)
    }
}

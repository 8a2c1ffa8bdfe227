/*
 * Hands out a Coil ImageLoader on the application context; each get() builds a new loader, because
 * nothing here keeps one.
 */
package imageloader

import android.content.Context
import coil.ImageLoader
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Builds the app's Coil ImageLoader. */
class ImageLoaderModule @Inject constructor(@ApplicationContext private val context: Context) {
    fun get(): ImageLoader = ImageLoader(context)
}

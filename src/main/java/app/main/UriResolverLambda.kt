/*
 * Adapts BitmapLoader.getFile to a (Uri) -> File function bound to one context; CameraResultLambda
 * hands it to uploadImage.
 */
package app.main

import android.content.Context
import android.net.Uri
import app.camera.BitmapLoader
import java.io.File

class UriResolverLambda(private val context: Context) : (Uri) -> File {
    override fun invoke(uri: Uri): File = BitmapLoader.getFile(context, uri)
}

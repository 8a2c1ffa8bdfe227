package app.main

import android.content.Context
import android.net.Uri
import imagedecoder.BitmapLoader

class UriResolverLambda(private val context: Context) : (Uri) -> Any? {
    override fun invoke(uri: Uri) = BitmapLoader.load(context, uri)
}

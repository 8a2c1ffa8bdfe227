package app.media.mapper

import android.content.ContentResolver
import android.content.res.Resources
import androidx.core.net.toUri
import coil.request.Options

internal class ResourceIdMapper : Mapper<Any, Any> {

    override fun map(input: Any, params: Options): Any? {
        val input = input as Int
        val context = params.context
        // getResourceEntryName throws NotFoundException for unknown ids, so the catch turns that
        // case into no resource.
        val hasAndroidResource = try {
            context.resources.getResourceEntryName(input) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        return when {
            hasAndroidResource -> "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${params.context.packageName}/$input".toUri()
            else -> null
        }
    }
}

/*
 * Uploads an image file to a signed URL issued by the server and returns the resulting CardInfo.
 * Results are cached by absolute file path for the life of the repository. upload turns the file
 * into a URI, resolving content URIs to a path through the "_data" column. It then passes the file
 * that BitmapLoader.getFile returns to uploadImage. uploadImage first asks uriApi for an upload
 * target for the given type, then sends the bytes to its signed URI, then builds CardInfo from
 * that same target.
 */
package app.repository

import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.data.ImageUploadRepository
import app.entity.CardInfo
import app.camera.BitmapLoader
import app.upload.ImageUploadType
import com.tortario.qanda.data.network.ImageUploadApi
import com.tortario.qanda.data.network.ImageUploadUriApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.await
import timber.log.Timber
import java.io.File

class ImageUploadRepositoryImpl(
        private var context: Context,
        private val uriApi: ImageUploadUriApi,
        private val uploadApi: ImageUploadApi
) : ImageUploadRepository {

    /**
     * A second upload of the same path returns the first result with no network calls, even if the
     * file content has changed.
     */
    private val uploadCache = mutableMapOf<String, CardInfo>()

    override suspend fun upload(file: File, type: ImageUploadType): CardInfo {
        var uri: Uri? = Uri.fromFile(file)
        // Content URIs are resolved to their file path through the "_data" column
        if (uri!!.toString().startsWith("content://")) {
            var cursor: Cursor? = null
            try {
                // Only the first row of the query result is read.
                cursor = context.contentResolver.query(uri, null, null, null, null)
                cursor!!.moveToNext()
                val path = cursor.getString(cursor.getColumnIndex("_data"))
                uri = Uri.fromFile(File(path))
            } catch (e: Exception) {
                cursor?.let {
                    try {
                        it.close()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
        
        val compressed = if (uri != null) BitmapLoader.getFile(context, uri) else null
        // requireNotNull throws IllegalArgumentException if BitmapLoader returns null.
        return uploadImage(requireNotNull(compressed), type)
    }

    suspend fun uploadImage(f: File, type: ImageUploadType): CardInfo {
        val cached = uploadCache[f.absolutePath]
        if (cached != null) {
            return cached
        }

        // The target must be fetched first because its signedUri is where the bytes are sent.
        val uploadUri = uriApi.getUploadUri(type.value).await()

        // The body is always labelled image/jpeg, whatever the file holds.
        val requestFile = f.asRequestBody("image/jpeg".toMediaType())
        uploadApi.upload(uploadUri.signedUri, requestFile).await()

        val cardInfo = CardInfo(
                uploadUri.objectUuid,
                uploadUri.objectUri,
                uploadUri.signedUri,
                uploadUri.originUri
        )

        // A failed await throws before this line, so only successful uploads are cached.
        uploadCache[f.absolutePath] = cardInfo
        return cardInfo
    }
}

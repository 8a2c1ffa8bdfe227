/*
 * Answers font requests as a read-only content provider shaped for Android's font provider
 * contract. A query picks a font from FONTS by language and style. It then downloads the font into
 * the fonts data folder unless a file of the expected size already exists, verifies its SHA-256
 * and returns a one-row cursor. openFile later opens the same path by the id in the URI, so it
 * relies on an earlier query.
 */
package com.tortario.qanda.design.fonts

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.content.ContextCompat
import font.Font
import font.FONTS
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.HashingSink
import okio.sink
import java.io.File
import java.io.IOException

internal class FontsProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        return true
    }

    /**
     * The mode argument is ignored; the file is always opened read-only from the path that
     * downloadFont writes.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = ContentUris.parseId(uri)
        val font = requireNotNull(FONTS.firstOrNull { it.id == id })
        Log.d("FontsProvider", "openFile uri: $uri, font: $font")
        val context = requireNotNull(context)
        val folder = File(ContextCompat.getDataDir(context), "fonts")
        return ParcelFileDescriptor.open(File(folder, font.path), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String {
        throw UnsupportedOperationException()
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The first selection argument holds the request as a query string, and a null array
        // throws here.
        val query = requireNotNull(selectionArgs)[0]

        Log.d("FontsProvider", "uri: $uri, query=$query")

        // UrlQuerySanitizer parses only the text after a question mark; a missing key gives null,
        // which these non-null declarations reject with an exception.
        val sanitizer = UrlQuerySanitizer("?$query")
        val language: String = sanitizer.getValue("language")
        val style: String = sanitizer.getValue("style")

        val font = requireNotNull(FONTS.firstOrNull { it.language == language && it.style == style })

        // runCatching turns any download error, including an unset downloadBaseUrlProvider, into a
        // null cursor.
        val result = runCatching {
            downloadFont(font)
        }
        result.exceptionOrNull()?.let { exception ->
            Log.e("FontsProvider", "Download failed", exception)
            return null
        }

        // Column names follow the font provider contract, where a result_code of 0 means success
        // and font_italic is 1 or 0.
        return MatrixCursor(arrayOf(
            "_id",
            "font_weight",
            "font_italic",
            "result_code"
        )).apply {
            addRow(arrayOf(
                font.id,
                font.weight,
                if (font.italic) 1 else 0,
                0))
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    private fun downloadFont(font: Font) {
        val baseUrl = downloadBaseUrlProvider.getBaseUrl().trimEnd('/')
        // Trimming both sides keeps exactly one slash: a base ending in x/ and a path /f.ttf give
        // x/f.ttf.
        val downloadUrl = "$baseUrl/${font.path.trimStart('/')}"
        val context = requireNotNull(context)
        val folder = File(ContextCompat.getDataDir(context), "fonts")
        val destination = File(folder, font.path)
        destination.parentFile?.let { folder ->
            if (!folder.exists()) {
                folder.mkdirs()
            }
        }
        // Only the size is compared, so an existing file whose length matches font.size is reused
        // without rehashing.
        if (destination.length() == font.size.toLong()) {
            return
        }
        try {
            val call = client.value.newCall(Request.Builder()
                .url(downloadUrl)
                .build())
            val response = call.execute()
            // Streams the body into the file through a hashing sink, hashing exactly the bytes
            // written; a null body leaves sha256 null, which fails the check below.
            val sha256 = response.body?.source()?.use { source ->
                HashingSink.sha256(destination.sink()).use { sink ->
                    source.readAll(sink)
                    sink.flush()
                    sink.hash.hex()
                }
            }
            Log.d("FontsProvider", "Hash - $sha256")
            if (sha256 != font.sha256Checksum) {
                if (destination.exists()) {
                    destination.delete()
                }
                throw IOException("Checksum mismatch for ${font.path}")
            }
        } catch (e: IOException) {
            // The checksum exception above also lands here, so every failure is logged, its file
            // removed and the error rethrown to query.
            Log.e("FontsProvider", "Download failed", e)
            if (destination.exists()) {
                destination.delete()
            }
            throw e
        }
    }

    private val client: Lazy<OkHttpClient> = lazy(::OkHttpClient)

    fun interface BaseUrlProvider {
        fun getBaseUrl(): String
    }

    companion object {
        /**
         * Must be assigned before the first query; reading it unset throws, which query reports as
         * a failed download.
         */
        lateinit var downloadBaseUrlProvider: BaseUrlProvider
    }
}

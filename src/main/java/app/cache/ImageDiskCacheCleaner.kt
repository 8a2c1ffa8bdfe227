/*
 * Clears the image disk cache: the one task in tasks, when run, deletes the
 * image_manager_disk_cache directory and everything under it inside the application's cache
 * directory.
 */
package app.cache

import android.app.Application
import appinfo.AppInfo
import app.prefs.AppInfoPrefs
import java.io.File
import javax.inject.Inject

/**
 * Holds the cache cleanup tasks; the only one deletes the "image_manager_disk_cache"
 * directory inside the application's cache directory.
 */
class ImageDiskCacheCleaner @Inject constructor(
    private val application: Application,
    val appInfo: AppInfo,
    val appInfoLocalStore: AppInfoPrefs
) {

    val tasks: List<CleanupTask> = listOf(
        object : CleanupTask() {
            override fun run() {
                application.cacheDir?.let { file ->
                    val imageCacheDirectory = File(file, "image_manager_disk_cache")
                    // False when the folder is absent or is a plain file, so only an existing
                    // directory gets deleted.
                    val isPath = imageCacheDirectory.isDirectory()
                    if (isPath) {
                        imageCacheDirectory.deleteRecursively()
                    }
                }
            }
        }
    )
}

/*
 * Reads the installed package's version from the package manager once, when the object is built.
 */
package appinfo

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The installed package's version. */
class AppInfo @Inject constructor(@ApplicationContext context: Context) {
    /**
     * Flags of 0 request only the basic package fields.
     */
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    /**
     * versionCode is deprecated, and this suppression keeps its Int form.
     */
    @Suppress("DEPRECATION")
    val versionCode: Int = packageInfo.versionCode
    /**
     * versionName can be null, in which case an empty string is stored.
     */
    val versionName: String = packageInfo.versionName ?: ""
}

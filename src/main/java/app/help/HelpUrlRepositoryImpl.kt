/*
 * Builds the help landing URL for the signed-in user. It reads the base URL from configuration,
 * loads the current user and appends query parameters with fixed names describing the user, app
 * version, OS, device, model and stored locale. A support page, when given, is added first as the
 * origin parameter.
 */
package app.help

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import appinfo.AppInfo
import app.model2.UserRepository
import app.model3.WebUrl
import app.prefs.TeacherPrefs
import app.qanda.api.ConfigRepository

class HelpUrlRepositoryImpl(
    private val configRepository: ConfigRepository,
    private val meRepository: UserRepository,
    private val context: Context,
    private val localStore: TeacherPrefs,
    private val appInfo: AppInfo
) : HelpUrlRepository {
    /**
     * Silences the lint warning about reading ANDROID_ID below.
     */
    @SuppressLint("HardwareIds")
    override suspend fun getHelpUrl(supportPage: SupportPage?): String {
        val helpWebLandingUrl = configRepository.getWebUrl(WebUrl.HELP_WEB_LANDING_URL)
        // Suspends until the current user is loaded; its id becomes the member parameter.
        val me = meRepository.getMe()
        // The builder keeps any query already on the landing URL, and appendQueryParameter adds
        // without replacing, so a key already there would appear twice.
        val uri = Uri.parse(helpWebLandingUrl).buildUpon()
        if (supportPage != null) {
            // Omitted when no page is given; SupportPage.COIN_MEMBERSHIP adds
            // origin=coin_membership.
            uri.appendQueryParameter(KEY_ORIGIN, supportPage.key)
        }
        return uri.appendQueryParameter(KEY_TEACHER, TYPE_TEACHER)
            .appendQueryParameter(KEY_MEMBER, me.id.toString())
            .appendQueryParameter(KEY_PROD_VERSION, appInfo.versionName)
            .appendQueryParameter(KEY_PROD_OS_TYPE, TYPE_ANDROID)
            .appendQueryParameter(
                KEY_PROD_OS_VERSION,
                Build.VERSION.RELEASE
            )
            .appendQueryParameter(
                KEY_PROD_DEVICE_ID,
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            )
            .appendQueryParameter(
                KEY_PROD_LANG,
                localStore.locale
            )
            .appendQueryParameter(KEY_PROD_MODEL, Build.MODEL)
            .build()
            .toString()
    }

    /**
     * Keys are sent exactly as written, and the builder percent-encodes the values.
     */
    companion object {
        private const val KEY_ORIGIN = "origin"
        private const val KEY_TEACHER = "tf_4413918787993"
        private const val KEY_MEMBER = "tf_4413911403929"
        private const val KEY_PROD_VERSION = "tf_4413911428121"
        private const val KEY_PROD_OS_TYPE = "tf_4413911443609"
        private const val KEY_PROD_OS_VERSION = "tf_4416879519129"
        private const val KEY_PROD_DEVICE_ID = "tf_4416864665753"
        private const val KEY_PROD_LANG = "tf_4416879606297"
        private const val KEY_PROD_MODEL = "tf_5148966336665"
        private const val TYPE_TEACHER = "teacher"
        private const val TYPE_ANDROID = "android"
    }
}

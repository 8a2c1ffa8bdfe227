/*
 * Handles notification settings and server-side notification actions. Each setter writes through
 * PrefsStore, and its getter reads back from the same NotificationPrefs under a matching string
 * key, so every pair must keep its key in step. Suspend methods await a Retrofit call on
 * NotificationRestApi and log any thrown error with Timber. They then return the error as a Result
 * or as null instead of throwing it.
 */
package data.repository

import app.notification.NotificationSelection
import app.notification.NotificationUnreadCheck
import app.prefs.NotificationPrefs
import app.prefs.PrefsStore
import app.qanda.api.NotificationRepository
import com.tortario.qanda.data.network.NotificationRestApi
import notification.toDto
import retrofit2.await
import timber.log.Timber

internal class NotificationRepositoryImpl(
    private val preference: NotificationPrefs,
    private val restApi: NotificationRestApi,
) : NotificationRepository {
    /**
     * Success carries Unit. Any exception from the request, including a non-2xx response raised by
     * await, becomes a failed Result after it is logged.
     */
    override suspend fun notificationLog(notificationId: Int): Result<Unit> {
        return runCatching {
            restApi.notificationLog(notificationId).await()
        }.onFailure {
            Timber.e(it)
        }
    }

    override fun setNotificationOn(value: Boolean) {
        PrefsStore.setBoolean(preference, "notificationOn", value)
    }

    /**
     * An unwritten key reads as true, so notifications count as enabled until turned off. The
     * other Boolean toggles below use this same default.
     */
    override fun isNotificationOn(): Boolean {
        return preference.getBoolean("notificationOn", true)
    }

    override fun setNotiEvent(value: Boolean) {
        PrefsStore.setBoolean(preference, "notiEvent", value)
    }

    override fun isNotiEventOn(): Boolean {
        return preference.getBoolean("notiEvent", true)
    }

    override fun setNotiShop(value: Boolean) {
        PrefsStore.setBoolean(preference, "notiShop", value)
    }

    override fun isNotiShopOn(): Boolean {
        return preference.getBoolean("notiShop", true)
    }

    override fun setSoundOn(value: Boolean) {
        PrefsStore.setBoolean(preference, "soundOn", value)
    }

    override fun isSoundOn(): Boolean {
        return preference.getBoolean("soundOn", true)
    }

    override fun setVibrationOn(value: Int) {
        PrefsStore.setInt(preference, "vibrationOn", value)
    }

    /**
     * This stores an Int rather than a Boolean. It is read through preference.prefs directly and
     * falls back to 0 when nothing was stored.
     */
    override fun getVibrationOn(): Int {
        return preference.prefs.getInt("vibrationOn", 0)
    }

    override fun setNotiAnswer(value: Boolean) {
        PrefsStore.setBoolean(preference, "notiAnswer", value)
    }

    override fun isNotiAnswerOn(): Boolean {
        return preference.getBoolean("notiAnswer", true)
    }

    override fun setNotiContact(value: Boolean) {
        PrefsStore.setBoolean(preference, "notiContact", value)
    }

    override fun isNotiContactOn(): Boolean {
        return preference.getBoolean("notiContact", true)
    }

    /**
     * A failed request yields null rather than a failed Result. On success, only unreadCheck is
     * copied from the response into the domain model.
     */
    override suspend fun getNotificationUnreadCheck(): NotificationUnreadCheck? {
        return runCatching {
            restApi.getNotificationUnreadCheck().await()
        }.onFailure {
            Timber.e(it)
        }.getOrNull()?.run {
            NotificationUnreadCheck(unreadCheck = unreadCheck)
        }
    }

    override suspend fun readNotification(
        notificationId: Int,
        read: Boolean?
    ): Result<Unit> {
        return runCatching {
            restApi.readNotification(
                notificationId,
                read
            ).await()
        }.onFailure { Timber.e(it) }
    }

    /**
     * The selection is converted with toDto before sending. readMultiNotification differs only in
     * the endpoint it calls.
     */
    override suspend fun removeMultiNotification(selection: NotificationSelection): Result<Unit> {
        return runCatching {
            restApi.removeMultiNotification(
                selection.toDto()
            ).await()
        }.onFailure { Timber.e(it) }
    }

    override suspend fun readMultiNotification(selection: NotificationSelection): Result<Unit> {
        return runCatching {
            restApi.readMultiNotification(
                selection.toDto()
            ).await()
        }.onFailure { Timber.e(it) }
    }
}

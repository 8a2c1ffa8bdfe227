package com.tortario.qandateacher.baseapp.core.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.teacher.base.di.InjectionSupport
import app.notification.TeacherNotificationData
import app.teacher.data.setting.NotificationRepository
import app.data.user.StatisticsRepository
import app.update.UpdateCodeLists
import com.tortario.qandateacher.R
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows pushes passed on by QandaFirebaseMessagingService. Dependencies are injected on every
 * onReceive, since each broadcast gets a fresh receiver instance.
 */
class NotificationReceiver : BroadcastReceiver() {
    @Inject
    lateinit var meRepository: StatisticsRepository

    @Inject
    lateinit var notificationRepository: NotificationRepository

    val notificationIcon: Int
        get() {
            // API 24 (N) and later use small_noti. Earlier versions use the white variant.
            val onAndroidM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            return if (onAndroidM) {
                R.drawable.small_noti
            } else {
                R.drawable.small_noti_white
            }
        }

    override fun onReceive(context: Context, intent: Intent) {
        val application = context.applicationContext as Application

        // Fails fast because the injected lateinit fields would otherwise throw on first access
        // instead.
        if (application !is HasAndroidInjector) {
            throw RuntimeException(
                    String.format("%s does not implement %s",
                            application.javaClass.canonicalName,
                            HasAndroidInjector::class.java.canonicalName))
        }

        InjectionSupport.inject(this, application as HasAndroidInjector)

        val priority = intent.getIntExtra("priority", 0)
        // A missing or non-TeacherNotificationData extra, or a null action, drops the broadcast
        // before any repository call.
        val notificationData = intent.getSerializableExtra("notification") as? TeacherNotificationData ?: return
        val action = notificationData.action ?: return

        // These two checks are independent, so a code in both lists triggers both calls. They run
        // even when no notification is shown below.
        if (notificationData.logicIntCode in UpdateCodeLists.retryableCodes)
            meRepository.reset()
        if (notificationData.logicIntCode in UpdateCodeLists.ignoredCodes)
            meRepository.refreshStatistics()

        // Only actions of 1000 or more produce a notification. Lower actions only get the
        // repository updates above.
        if (action >= 1000) {
            // On failure the notification is shown without a large icon
            val handler = CoroutineExceptionHandler { _, _ ->
                showNotification(this, context, notificationData, null, priority)
            }
            // The coroutine outlives onReceive. The icon is loaded on IO and the notification is
            // built back on Main.
            GlobalScope.launch(Dispatchers.Main + handler) {
                val largeIcon = withContext(Dispatchers.IO) {
                    context.packageManager.getApplicationIcon(context.packageName).toBitmap()
                }
                showNotification(this@NotificationReceiver, context, notificationData, largeIcon, priority)
            }
        }
    }

    companion object {
        private const val CHANNEL_ID = "Default_Channel"
        private const val NOTIFICATION_ID = "notification_id"

        @JvmStatic
        fun showNotification(nr: NotificationReceiver, context: Context, notificationData: TeacherNotificationData, icon: Bitmap?, priority: Int) {
            val i = (if (notificationData.link != null)
                Intent(Intent.ACTION_VIEW).setData(Uri.parse(notificationData.link))
            else
                context.packageManager.getLaunchIntentForPackage(context.packageName))

            // With no link and no launch intent there is nothing to open, so no notification is
            // posted and the unread count is not stored.
            if (i != null) {
                i.putExtra(NOTIFICATION_ID, notificationData.id)
                val b = TaskStackBuilder.create(context)
                b.addNextIntent(i)
                // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
                // PendingIntent. Its extras always hold the latest notification id.
                val resultPendingIntent = b.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

                // The unread count is stored before the enabled and category checks, so suppressed
                // notifications still update it.
                nr.notificationRepository.setUnreadCount(notificationData.count)
                val mPidPath = nr.notificationRepository.isNotificationEnabled()
                val isVibrate = nr.notificationRepository.isVibrationEnabled()
                val mSoundPath = nr.notificationRepository.isSoundEnabled()
                val mEachLessonPath = nr.notificationRepository.isLessonNotificationEnabled()
                val mQuestionTalkPath = nr.notificationRepository.isQuestionTalkNotificationEnabled()
                val mNoticePath = nr.notificationRepository.isNoticeNotificationEnabled()
                val mEventPath = nr.notificationRepository.isEventNotificationEnabled()

                if (mPidPath) {
                    // Pattern is delay then vibrate in ms. {0,0} means no vibration, and
                    // {100,1000} waits 100 ms and vibrates for 1 s.
                    var vibrate = longArrayOf(0, 0)
                    val isPlagiarized = notificationData.logicIntCode in intArrayOf(1202, 1203)
                    val isBanend = notificationData.logicIntCode in intArrayOf(1201, 1205)
                    // Only codes 1201, 1202, 1203 and 1205 vibrate, and only when vibration is
                    // enabled.
                    val shouldVibrate = (isPlagiarized || isBanend) && isVibrate
                    if (shouldVibrate)
                        vibrate = longArrayOf(100, 1000)

                    val defaultSetting = if (mSoundPath)
                        Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND
                    else
                        Notification.DEFAULT_LIGHTS

                    // Each category setting mutes its own codes: 1101 lesson, 1201/1205 question
                    // talk, 1402 notice, 1202/1203 event.
                    if (!mEachLessonPath && notificationData.logicIntCode in intArrayOf(1101))
                        return
                    if (!mQuestionTalkPath && notificationData.logicIntCode in intArrayOf(1201, 1205))
                        return
                    if (!mNoticePath && notificationData.logicIntCode in intArrayOf(1402))
                        return
                    if (!mEventPath && notificationData.logicIntCode in intArrayOf(1202, 1203))
                        return

                    val notifColor = ContextCompat.getColor(context, R.color.colorPrimary)
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    val builder: Notification
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val name = context.getString(R.string.channel_name)
                        val description = context.getString(R.string.channel_description)
                        val importance = NotificationManager.IMPORTANCE_DEFAULT
                        // createNotificationChannel on an existing id does not change its
                        // vibration or importance. The shouldVibrate of the first creation sticks.
                        // On O+, these channel settings govern over setDefaults/setVibrate.
                        val channel = NotificationChannel(CHANNEL_ID, name, importance)

                        channel.enableLights(true)
                        channel.enableVibration(shouldVibrate)

                        channel.description = description
                        channel.lightColor = Color.RED

                        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                        notificationManager.createNotificationChannel(channel)

                        builder = NotificationCompat.Builder(context, CHANNEL_ID)
                                .setSmallIcon(nr.notificationIcon)
                                .setLargeIcon(icon)
                                .setContentTitle(notificationData.title)
                                .setChannelId(CHANNEL_ID)
                                .setColor(notifColor)
                                .setPriority(priority)
                                .setContentText(notificationData.content)
                                .setLocalOnly(true)
                                .setNumber(notificationData.count)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setDefaults(defaultSetting)
                                .setVibrate(vibrate)
                                .build()
                    } else {
                        val legacyBuilder = Notification.Builder(context)
                                .setSmallIcon(nr.notificationIcon)
                                .setLargeIcon(icon)
                                .setContentTitle(notificationData.title)
                                .setContentText(notificationData.content)
                                .setNumber(notificationData.count)
                                .setPriority(priority)
                                .setAutoCancel(true)
                                .setContentIntent(resultPendingIntent)
                                .setDefaults(defaultSetting)
                                .setVibrate(vibrate)

                        // BigTextStyle only for code 1101 content longer than 19 characters.
                        // content must be non-null here.
                        if (notificationData.logicIntCode in intArrayOf(1101) && notificationData.content.length > 19) {
                            legacyBuilder.setStyle(Notification.BigTextStyle().bigText(notificationData.content))
                                    .setContentTitle(notificationData.title)
                        }
                        // Color is set from API 21, where setColor exists.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            legacyBuilder.setColor(notifColor)
                        }
                        builder = legacyBuilder.build()
                    }
                    // Fixed id 0 means each new notification replaces the previous one.
                    notificationManager.notify(0, builder)
                }
            }
        }
    }
}

/*
 * Receives push data, runs its action through the injected executor and, for action ids of 1000 or
 * more, shows a system notification from a background coroutine. notify first broadcasts a
 * launcher badge update and then checks the repository's master and per-category switches. Only
 * then does it call buildAndShowNotification, which suspends until the image loader returns a
 * large icon, builds the tap intent and vibration pattern, and posts either a channel-based
 * notification (API 26+) or a legacy one. Both lateinit properties must be assigned before notify
 * is first called.
 */
package notification2

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.qanda.api.NotificationRepository
import badge.getLauncherClassName
import coil.imageLoader
import coil.request.ImageRequest
import com.tortario.qandateacher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import notification.TeacherNotificationDataDto as TeacherNotificationData

/**
 * NotificationHandler 구현체
 *
 * 책임:
 * 1. 알림 설정 확인 (repository 기반)
 * 2. 알림 UI 빌드
 * 3. NotificationManager에 표시
 */
class QandaNotificationManagerImpl(
    val context: Context
) : NotificationHandler {

    /**
     * This is read on the IO coroutine for the on/off switches, the sound setting and the
     * vibration mode.
     */
    lateinit var notificationRepository: NotificationRepository

    /**
     * The executor runs for every non-null action id, including ids below 1000, which never
     * produce a visible notification.
     */
    lateinit var notificationActionExecutor: NotificationActionExecutor

    /**
     * The companion's buildNotification reads this through its notifier parameter, so both build
     * paths use the same small icon.
     */
    val smallIconRes: Int = R.drawable.qds_ic_system_notification

    override fun notify(notificationData: TeacherNotificationData, priority: Int) {
        // When the action is null the message is dropped entirely: no action runs and nothing is
        // shown.
        val actionId = notificationData.action ?: return

        // 액션 실행 (업무 로직)
        notificationActionExecutor.execute(actionId)

        // 1000 이상의 액션만 알림으로 표시
        if (actionId >= 1000) {
            // launch returns at once, so notify finishes before the badge, the settings checks and
            // the notification happen, and errors inside this block don't reach the caller.
            GlobalScope.launch(Dispatchers.IO) {
                // 런처 배지 갱신
                val launcherClassName = getLauncherClassName(context)
                // When no launcher class is found, only the badge broadcast is skipped and the
                // settings checks still run.
                if (launcherClassName != null) {
                    val badgeIntent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                    badgeIntent.putExtra("badge_count", notificationData.count)
                    badgeIntent.putExtra("badge_count_package_name", context.packageName)
                    badgeIntent.putExtra("badge_count_class_name", launcherClassName)
                    context.sendBroadcast(badgeIntent)
                }

                // 알림 설정 확인
                val settingActionId = requireNotNull(notificationData.action)
                // The master switch comes first. For example, action 1203 is shown only when
                // isNotificationOn and isNotiAnswerOn both return true. An id in none of the
                // lists, such as 1300, needs only the master switch.
                val shouldShowNotification = when {
                    !notificationRepository.isNotificationOn() -> false
                    settingActionId in intArrayOf(1101) -> notificationRepository.isNotiContactOn()
                    settingActionId in intArrayOf(1201, 1205) -> notificationRepository.isNotiShopOn()
                    settingActionId in intArrayOf(1402) -> notificationRepository.isNotiEventOn()
                    settingActionId in intArrayOf(1202, 1203) -> notificationRepository.isNotiAnswerOn()
                    else -> true
                }

                // This leaves only the coroutine, so the badge broadcast above has already been
                // sent.
                if (!shouldShowNotification) return@launch

                // 알림 빌드 및 표시
                buildAndShowNotification(notificationData, priority)
            }
        }
    }

    /**
     * This is called only from notify's coroutine once the settings allow it. It suspends on the
     * image load and then posts the notification.
     */
    private suspend fun buildAndShowNotification(notificationData: TeacherNotificationData, priority: Int) {
        // 알림 이미지 로드
        val pendingBitmap = suspendCoroutine<Bitmap> { continuation ->
            val imageWidth = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
            // The image is requested at the platform's large-icon size, so the bitmap fits the
            // notification without further scaling.
            val imageHeight = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)

            // The continuation is resumed by NotificationIconTarget, either with the loaded image
            // or, on error, with the app icon.
            val request = ImageRequest.Builder(context)
                .data(notificationData.image)
                .size(imageWidth, imageHeight)
                .target(NotificationIconTarget(continuation, this, continuation))
                .build()

            // enqueue returns immediately, and the coroutine stays suspended until a target
            // callback resumes it.
            context.imageLoader.enqueue(request)
        }

        // PendingIntent 생성
        val intent = if (notificationData.link != null) {
            // A link takes precedence. Without one, the app's launch intent is used, and when that
            // is null the notification gets no tap action.
            Intent(Intent.ACTION_VIEW).setData(Uri.parse(notificationData.link))
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        }

        val pendingIntent = if (intent == null) {
            null
        } else {
            // The notification id travels as an Int extra so the opened screen can read it.
            intent.putExtra("notification_id", notificationData.id.toInt())

            val pendingIntents = ArrayList<Intent>()
            pendingIntents.add(intent)

            if (pendingIntents.isEmpty()) {
                throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
            }
            val intents = pendingIntents.toTypedArray()
            // The first intent is copied before the flags are added. The flags start a fresh task,
            // cleared of earlier activities, that returns to home.
            intents[0] = Intent(intents[0]).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            )
            // With request code 0 and FLAG_UPDATE_CURRENT, intents that differ only in their
            // extras share one PendingIntent, whose extras are replaced by the newest.
            // FLAG_IMMUTABLE keeps the receiver from altering it.
            PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, null)
        }

        // 진동 설정
        val vibrationActionId = requireNotNull(notificationData.action)
        // Only actions 1201, 1202, 1203 and 1205 can vibrate, and every other action gets the zero
        // pattern.
        val isVibrationAction = vibrationActionId in intArrayOf(1202, 1203) ||
                vibrationActionId in intArrayOf(1201, 1205)
        // 진동 모드 0: 항상 진동, 1: 기기가 진동 모드일 때만 진동
        val canVibrate = if (notificationRepository.getVibrationOn() != 0) {
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode == AudioManager.RINGER_MODE_VIBRATE &&
                    notificationRepository.getVibrationOn() == 1
        } else {
            // For example, a setting of 0 always allows vibration, and 1 allows it only while the
            // ringer is in vibrate mode. Any other value yields false, because the == 1 check
            // fails.
            true
        }
        val vibrationPattern = when {
            // Pairs are read as off/on durations in ms: {100, 1000} waits 100 ms and then vibrates
            // for 1 s, while {0, 0} does not vibrate.
            isVibrationAction && canVibrate -> longArrayOf(100, 1000)
            else -> longArrayOf(0, 0)
        }

        // NotificationManager 및 Notification 생성
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // API 26+ requires a channel. There, the channel rather than the builder decides sound,
        // vibration and importance.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildNotification(
                this, notificationData, pendingBitmap, pendingIntent,
                ContextCompat.getColor(context, R.color.notification_color),
                vibrationPattern, notificationManager,
                priority
            )
        } else {
            // On older versions the priority, sound default and vibration pattern set on the
            // builder below take effect directly.
            val color = ContextCompat.getColor(context, R.color.notification_color)
            // 레거시 방식
            val builder = Notification.Builder(context)
                .setSmallIcon(smallIconRes)
                .setLargeIcon(pendingBitmap)
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.content)
                .setNumber(notificationData.count)
                .setPriority(priority)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(if (notificationRepository.isSoundOn()) Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS else Notification.DEFAULT_LIGHTS)
                .setVibrate(vibrationPattern)

            val styleActionId = requireNotNull(notificationData.action)
            // Expanded text applies only to action 1101 with a body longer than 19 characters, so
            // a 20-character body expands and a 19-character one does not.
            if (styleActionId in intArrayOf(1101) &&
                notificationData.content.length > 19
            ) {
                builder.setStyle(Notification.BigTextStyle().bigText(notificationData.content)).setContentTitle(notificationData.title)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setColor exists only from API 21 (Lollipop), so earlier versions show the
                // default color.
                builder.setColor(color)
            }

            builder.build()
        }

        // The fixed id 0 means each new notification replaces the one currently shown.
        notificationManager.notify(0, notification)
    }

    companion object {
        /**
         * This runs on every notification, and re-creating an existing channel id keeps the
         * importance, lights and vibration chosen at first creation, so only the name and
         * description follow later changes here.
         */
        @TargetApi(Build.VERSION_CODES.O)
        private fun buildNotification(
            notifier: QandaNotificationManagerImpl,
            notificationData: TeacherNotificationData,
            pendingBitmap: Bitmap,
            pendingIntent: PendingIntent?,
            color: Int,
            vibrationPattern: LongArray,
            notificationManager: NotificationManager,
            priority: Int
        ): Notification {
            val channelName = notifier.context.getString(R.string.channel_name)
            val channelDescription = notifier.context.getString(R.string.channel_description)

            // Create the channel.
            val channel = NotificationChannel("Qanda_Channel", channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.description = channelDescription
            channel.lightColor = Color.RED
            // On a secure lock screen the notification's contents are hidden.
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            // Initialize the channel.
            notificationManager.createNotificationChannel(channel)

            val builder = NotificationCompat.Builder(notifier.context, "Qanda_Channel")
            builder.setChannelId("Qanda_Channel")
            builder.setSmallIcon(notifier.smallIconRes)

            builder.setContentTitle(notificationData.title)
            builder.setLargeIcon(pendingBitmap)
            builder.setColor(color)
            builder.setPriority(priority)
            builder.setContentText(notificationData.content)
            builder.setAutoCancel(true)
            builder.setNumber(notificationData.count)
            builder.setShowWhen(true)
            builder.setContentIntent(pendingIntent)

            // Only devices below API 26 play these defaults, and on API 26+ the channel's settings
            // govern sound and lights.
            val defaults = if (notifier.notificationRepository.isSoundOn()) Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS else Notification.DEFAULT_LIGHTS
            builder.setDefaults(defaults)

            builder.setVibrate(vibrationPattern)

            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(notificationData.content)
            // Unlike the legacy path, the big-text style applies here to every action regardless
            // of content length.
            builder.setStyle(bigTextStyle)

            return builder.build()
        }
    }
}

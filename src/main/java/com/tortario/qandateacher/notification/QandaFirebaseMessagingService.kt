/*
 * Handles incoming push messages: it decodes the JSON in the "param" data entry into a teacher
 * notification, adds the count, action and receipt time, and passes it to the injected
 * NotificationHandler only when "is_notifiable" is exactly "True". Any failure while decoding or
 * building the notification is logged and swallowed, so a bad message never crashes the service. A
 * new token goes to UserRepository.updateNickname on an IO coroutine.
 */
package com.tortario.qandateacher.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import app.serialization.defaultJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.serialization.decodeFromString
import logging.Logs
import notification2.NotificationHandler
import notification.TeacherNotificationDataDto as TeacherNotificationData
import timber.log.Timber
import app.model2.UserRepository
import javax.inject.Inject

@AndroidEntryPoint(FirebaseMessagingService::class)
class QandaFirebaseMessagingService : Hilt_QandaFirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {  //fcm 데이터 메시지 수신시 기기에 메세지 표시
        val remoteNotification = message.notification

        Logs.logMessage(remoteNotification?.notificationCount.toString())

        Timber.tag(TAG).d("ShortMessage data payload: ${message.data}")

        message.notification?.let {
            Timber.tag(TAG).d("ShortMessage NotificationData Body: ${it.body}")
        }

        try {
            val json = defaultJson()
            // A missing "param" entry throws here, and the catch below turns that into a logged
            // error with no notification shown.
            val data = message.data["param"] ?: throw IllegalArgumentException("Should Not Input Empty")
            val notification = json.decodeFromString<TeacherNotificationData>(data)
            notification.count = message.notification?.notificationCount ?: 0
            // A non-numeric "action" makes toInt throw, which drops the whole notification, not
            // just the action; a missing key leaves the action null.
            notification.action = message.data["action"]?.toInt()
            notification.createdAt = Clock.System.now()
            // This is a case-sensitive string match, so "true" or "1" never shows a notification.
            if (message.data["is_notifiable"] == "True") {
                // Falls back to priority 1 when the message has no notification payload or no
                // priority.
                val priority = message.notification?.notificationPriority ?: 1
                qandaNotificationManager.notify(notification, priority)
            }
        } catch (e: Exception) {
            Logs.logThrowable(e)
        }
    }

    override fun onSendError(s: String, error: Exception) {
        Logs.logThrowable(error)
    }

    override fun onNewToken(token: String) {  //새토큰 생성시 저장
        // Runs the repository call off the main thread, because onNewToken is a plain callback
        // that cannot suspend.
        CoroutineScope(Dispatchers.IO).launch {
            meRepository.updateNickname(token)
        }
    }

    /**
     * Both repositories are field-injected by Hilt through the generated base class.
     */
    @Inject
    lateinit var meRepository: UserRepository

    @Inject
    lateinit var qandaNotificationManager: NotificationHandler

    companion object {
        val TAG = "QFMService"
    }
}

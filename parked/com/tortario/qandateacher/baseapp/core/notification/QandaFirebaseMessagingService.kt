/*
 * Receives Firebase Cloud Messaging messages, turns the JSON in the "param" data field into a
 * TeacherNotificationData, and adds the count, action and receive time to it. When "is_notifiable"
 * is "True", it delivers that data two ways: an explicit ordered broadcast to each matching
 * receiver in this app, and a package-limited in-app broadcast. New tokens go to the injected
 * repository, which onCreate fills before any message callback runs.
 */
package com.tortario.qandateacher.baseapp.core.notification

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import app.teacher.base.di.InjectionSupport
import app.crashlytics.CrashReporter
import app.notification.TeacherNotificationData
import app.data.user.StatisticsRepository
import app.teacher.network.common.util.createGson
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.HasAndroidInjector
import java.util.Date
import javax.inject.Inject

class QandaFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set by injection in onCreate; onNewToken reads it, so injection must finish first.
     */
    @Inject
    lateinit var meRepository: StatisticsRepository

    /**
     * Called when a new FCM registration token is generated.
     */
    override fun onNewToken(token: String) {
        meRepository.updateNickname(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Logs the string "null" when the message has no notification block.
        CrashReporter.log(message.notification?.notificationCount.toString())
        Log.d(TAG, "ShortMessage data payload: " + message.data)

        val notificationBody = message.notification
        if (notificationBody != null) {
            Log.d(TAG, "ShortMessage NotificationData Body: ${notificationBody!!.body}")
        }

        // Any exception thrown while parsing or filling in the data is recorded, and then nothing
        // is broadcast.
        try {
            val notificationDataInJson = message.data["param"]
            val notificationData = createGson().fromJson(notificationDataInJson, TeacherNotificationData::class.java)
            Log.d(TAG, notificationData.toString() + " zz")

            notificationData.count = message.notification?.notificationCount ?: 0
            // A missing key gives null; a non-numeric value throws NumberFormatException, which
            // the catch below records.
            notificationData.action = message.data["action"]?.toInt()
            notificationData.createdAt = Date()

            // Exact, case-sensitive match, so "true" or a missing key means no broadcast.
            val isNotifiable = message.data["is_notifiable"] == "True"
            // Falls back to PRIORITY_HIGH when there is no notification block or it has no
            // priority.
            val priority = message.notification?.notificationPriority ?: NotificationCompat.PRIORITY_HIGH

            if (isNotifiable) {
                val mNotificationReceiver = Intent("ACTION_NOTIFICATION")
                mNotificationReceiver.putExtra("notification", notificationData)
                mNotificationReceiver.putExtra("priority", priority)
                broadcastToReceivers(mNotificationReceiver)

                val mNotificationInappReceiver = Intent("ACTION_NOTIFICATION_INAPP")
                // Limits delivery to receivers in this app.
                mNotificationInappReceiver.setPackage(packageName)
                mNotificationInappReceiver.putExtra("notification", notificationData)
                sendBroadcast(mNotificationInappReceiver)
            }
        } catch (e: Exception) {
            CrashReporter.recordException(e)
        }
    }

    override fun onSendError(s: String, e: Exception) {
        CrashReporter.recordException(e)
    }

    fun broadcastToReceivers(mNotificationReceiver: Intent) {
        // Queries with a package-limited copy, so only this app's receivers match and the passed
        // intent is left unchanged.
        val intentReceivers = packageManager.queryBroadcastReceivers(Intent(mNotificationReceiver).setPackage(packageName), 0)

        for (resolveInfo in intentReceivers) {
            val receiverActivityInfo = resolveInfo.activityInfo
            val receiverIntent = Intent(mNotificationReceiver)
            receiverIntent.component = ComponentName(receiverActivityInfo.applicationInfo.packageName, receiverActivityInfo.name)
            // Each receiver gets its own explicit copy as an ordered broadcast, starting with
            // result code RESULT_OK and using no permission or result receiver.
            applicationContext.sendOrderedBroadcast(receiverIntent, null, null, null, Activity.RESULT_OK, null, null)
        }

    }

    override fun onCreate() {
        super.onCreate()

        val application = getApplication()

        // Fails at service start, not later at the first use of meRepository.
        if (application !is HasAndroidInjector) {
            throw RuntimeException(
                    String.format("%s does not implement %s",
                            application.javaClass.canonicalName,
                            HasAndroidInjector::class.java.canonicalName))
        }

        InjectionSupport.inject(this, application as HasAndroidInjector)
    }

    companion object {
        private const val TAG = "QFMService"
    }
}

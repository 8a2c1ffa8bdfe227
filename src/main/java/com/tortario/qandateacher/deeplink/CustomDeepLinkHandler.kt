/*
 * Receives deep-link intents, logs and tracks the URI, and hands routing to routeDeepLink. If the
 * launching intent carries a notification id, that notification is also marked read. Both the
 * routing and the read-marking run in lifecycleScope, so they are cancelled with the activity.
 */
package com.tortario.qandateacher.deeplink

import accounts.dto.AuthTokenStore
import app.deeplink.routeDeepLink
import app.qanda.api.RemoteConfigCache
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.airbnb.deeplinkdispatch.DeepLinkHandler
import dagger.hilt.android.AndroidEntryPoint
import deeplinkbase.BaseDeepLinkActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logs
import app.prefs.TeacherPrefs
import app.qanda.api.NotificationRepository
import tracking.AdjustTracker
import usecase.FetchRemoteConfigsUseCase

@DeepLinkHandler(AppDeepLinkModule::class)
@AndroidEntryPoint(BaseDeepLinkActivity::class)
class CustomDeepLinkHandler : Hilt_CustomDeepLinkHandler() {

    @Inject
    lateinit var authTokenStore: AuthTokenStore

    @Inject
    lateinit var teacherPrefs: TeacherPrefs

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var firebaseTracker: AdjustTracker

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigCache

    @Inject
    lateinit var fetchRemoteConfigsUseCase: FetchRemoteConfigsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            if (remoteConfigRepository.isEmpty()) {
                // This fetch uses its own Main scope rather than lifecycleScope, so it outlives
                // the activity, and routing starts without waiting for it.
                CoroutineScope(Dispatchers.Main).launch {
                    fetchRemoteConfigsUseCase()
                }
            }

            Logs.logMessage(it.toString())
            firebaseTracker.logEvent("DEEPLINK", "DEEPLINK_URI" to it.toString())

            lifecycleScope.launch {
                routeDeepLink()
            }
        }

        intent?.let {
            // -1 stands for a missing extra; any other id, including 0, is marked read on the IO
            // dispatcher.
            val notificationId = it.getIntExtra("notification_id", -1)

            if (notificationId != -1) {
                lifecycleScope.launch(Dispatchers.IO) {
                    notificationRepository.readNotification(notificationId, true)
                }
            }
        }
    }

    val linkResolvers = DeepLinkDelegate(AppDeepLinkModuleLoader())
}
